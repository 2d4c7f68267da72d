/*
 * Drives a text-to-speech player through a TTSPlayerProviderGen proxy obtained from
 * CommunicationManager on every call. It covers listener registration, init, playback control,
 * speed, the sleep timer, speaker selection and speaker downloads. The class has no fields, so
 * speed, speaker id and timer are not stored here; a setter and its getter agree only if the
 * provider keeps the value. With no proxy, void methods do nothing, init and isSpeakerHasLocal
 * return false, int getters return -1 and getCurrentSpeakerId returns null.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TtsPlayerCaller {

    /**
     * The listener is handed to the provider and not kept here, so registering while no provider
     * exists is lost and is not replayed on later calls.
     */
    public static void setModelDownloadListener(ITTSModelDownloadListener listener) {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.setModelDownloadListener(listener);
        }
    }

    public static void setSpeechListener(ITTSPlayerListener listener) {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.setSpeechListener(listener);
        }
    }

    /**
     * Returns false both when the provider reports false and when there is no provider, so false
     * alone does not say which case occurred.
     */
    public static boolean init() {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            return provider.init();
        }
        return false;
    }

    public static void resume() {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.resume();
        }
    }

    public static void pause() {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.pause();
        }
    }

    public static void stop() {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.stop();
        }
    }

    public static void quit() {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.quit();
        }
    }

    public static void update(boolean load) {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.update(load);
        }
    }

    /**
     * Overload without a speed argument. The two-argument form passes speed through unchanged, and
     * this class does not check it against getCurrentSpeed.
     */
    public static void play(String content) {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.play(content);
        }
    }

    public static void play(String content, int speed) {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.play(content, speed);
        }
    }

    public static void release() {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.release();
        }
    }

    /**
     * Returns -1 when no provider is available. Writing that value back through setCurrentSpeed
     * would pass -1 to whichever provider answers the next call.
     */
    public static int getCurrentSpeed() {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            return provider.getCurrentSpeed();
        }
        return -1;
    }

    public static void setCurrentSpeed(int speed) {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.setCurrentSpeed(speed);
        }
    }

    /**
     * duration goes to the provider unchanged. Without a provider, this call does nothing and
     * getSleepTimer returns -1.
     */
    public static void setSleepTimer(int duration) {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.setSleepTimer(duration);
        }
    }

    public static int getSleepTimer() {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            return provider.getSleepTimer();
        }
        return -1;
    }

    public static void setSpeakerId(String speakerIds) {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.setSpeakerId(speakerIds);
        }
    }

    public static String getCurrentSpeakerId() {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            return provider.getCurrentSpeakerId();
        }
        return null;
    }

    /**
     * false means either the provider reports no local copy or there is no provider. In the second
     * case downloadSpeaker would also do nothing.
     */
    public static boolean isSpeakerHasLocal(String speakerId) {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            return provider.isSpeakerHasLocal(speakerId);
        }
        return false;
    }

    /**
     * The listener travels with the request. When no provider exists the download never starts and
     * the listener receives no call.
     */
    public static void downloadSpeaker(String speakerId, ITTSModelDownloadListener listener) {
        TTSPlayerProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (provider != null) {
            provider.downloadSpeaker(speakerId, listener);
        }
    }
}
