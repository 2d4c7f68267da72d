/*
 * Drives a text-to-speech player through the provider named in @Caller. It covers init, play with
 * an optional speed, pause, resume, stop, release and quit. Listeners for speech and model
 * downloads are set separately. Speed, speaker id and sleep timer each have a setter and a getter.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.bdreader.main.provider.TTSPlayerProvider")
public interface TTSPlayerProviderGen {
    /**
     * Returns a boolean, so a caller can check whether setup succeeded before calling play.
     */
    boolean init();

    void play(String content);

    void play(String content, int speed);

    void stop();

    void pause();

    void resume();

    void release();

    int getCurrentSpeed();

    void setCurrentSpeed(int speedValue);

    void setSpeakerId(String speaker);

    String getCurrentSpeakerId();

    /**
     * Takes its own listener, while setModelDownloadListener installs one without starting a
     * download.
     */
    void downloadSpeaker(String speaker, ITTSModelDownloadListener listener);

    void setModelDownloadListener(ITTSModelDownloadListener downloadListener);

    void setSpeechListener(ITTSPlayerListener speechListener);

    void setSleepTimer(int value);

    int getSleepTimer();

    void quit();

    /**
     * The only argument is whether mobile data may be used.
     */
    void update(boolean viaMobile);

    boolean isSpeakerHasLocal(String speakerId);
}
