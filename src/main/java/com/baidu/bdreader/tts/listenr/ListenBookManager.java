/*
 * Engine-level contract behind listen mode. It covers lifecycle (init, pause, resume, stop,
 * release), speaking the current or a given text, and choosing speed and voice. Synthesis events
 * are reported through ListenEngineCallback.
 */
package com.baidu.bdreader.tts.listenr;

import com.baidu.bdreader.manager.ICallback;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

public interface ListenBookManager {

    void init();

    boolean isListenMode();

    boolean isSpeaking();

    void pause();

    void resume();

    void stop();

    void release();

    void speak();

    boolean speak(String text);

    boolean hasLocal();

    void setSpeed( int speed );

    ConfigManager.SpeedItem getSpeed();

    String getSpeakSex();

    void useModel(ConfigManager.Speaker speaker, ICallback iCallback);

    void set(String id, String path);

    void setListenEngineCallback( ListenEngineCallback callback );

    /**
     * Events are keyed by an utterance index string; progress also carries the word index reached.
     */
    interface ListenEngineCallback {
        void onSpeechStart( String utteranceIndex );

        void onSpeechProgressChanged( String utteranceIndex , int wordIndex );

        void onSpeechFinish( String utteranceIndex );
        void onSpeechError( String utteranceIndex, Exception e);
    }
}
