/*
 * Declares text-to-speech playback control: init, play, pause, resume, stop, quit and release. It
 * also covers speaker, speed and sleep-timer settings and the listeners. The @Caller value names
 * the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.bdreader.main.provider.TTSPlayerProvider")
public interface TTSPlayerProviderGen {
    /**
     * ITTSModelDownloadListener is used without a qualifier or an import, so it resolves from this
     * same package.
     */
    void downloadSpeaker(String speakerId, ITTSModelDownloadListener listener);

    String getCurrentSpeakerId();

    int getCurrentSpeed();

    int getSleepTimer();

    boolean init();

    boolean isSpeakerHasLocal(String speakerId);

    void pause();

    void play(String text);

    void play(String text, int position);

    void quit();

    void release();

    void resume();

    void setCurrentSpeed(int speed);

    void setModelDownloadListener(ITTSModelDownloadListener listener);

    void setSleepTimer(int timer);

    void setSpeakerId(String speakerId);

    void setSpeechListener(ITTSPlayerListener listener);

    void stop();

    void update(boolean force);
}
