/*
 * Drives text-to-speech playback through a TTSPlayerProviderGen proxy created from the
 * CommunicationManager singleton on every call. Listeners, speed, sleep timer and speaker id are
 * all handed to the provider, and this class keeps no fields. It enforces no order among init,
 * play, pause, resume, stop, quit and release, leaving any ordering to the provider. Without a
 * provider, the void calls do nothing, init and isSpeakerHasLocal return false, the int getters
 * return -1 and getCurrentSpeakerId returns null.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TtsPlayerCaller {
    /**
     * Listeners are forwarded, not stored here. If no provider exists at registration time, the
     * listener is lost and is not re-sent when a provider becomes available later.
     */
    public static void setModelDownloadListener(ITTSModelDownloadListener modelDownloadListener){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.setModelDownloadListener(modelDownloadListener);
        }
    }

    public static void setSpeechListener(ITTSPlayerListener speechListener){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.setSpeechListener(speechListener);
        }
    }

    /**
     * False can mean either a failure reported by the provider or no provider at all. Later calls
     * still forward if a provider has since become available.
     */
    public static boolean init(){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            return providerGen.init();
        }
        return false;
    }

    public static void resume(){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.resume();
        }
    }

    public static void pause(){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.pause();
        }
    }

    public static void stop(){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.stop();
        }
    }

    public static void quit(){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.quit();
        }
    }

    public static void update(boolean isCloud){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.update(isCloud);
        }
    }

    /**
     * This overload and play(text, slow) reach separate provider methods; no default value for
     * slow is filled in here.
     */
    public static void play(String text){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.play(text);
        }
    }

    public static void play(String text, int slow){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.play(text, slow);
        }
    }

    public static void release(){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.release();
        }
    }

    /**
     * Passing this -1 fallback back into setCurrentSpeed forwards -1 unchanged, since
     * setCurrentSpeed does not validate its argument.
     */
    public static int getCurrentSpeed(){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            return providerGen.getCurrentSpeed();
        }
        return -1;
    }

    public static void setCurrentSpeed(int speed){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.setCurrentSpeed(speed);
        }
    }

    /**
     * The timer value is not range-checked here. The -1 from getSleepTimer without a provider
     * would also be forwarded as-is if passed back in.
     */
    public static void setSleepTimer(int sleepTimer){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.setSleepTimer(sleepTimer);
        }
    }

    public static int getSleepTimer(){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            return providerGen.getSleepTimer();
        }
        return -1;
    }

    public static void setSpeakerId(String speakerId){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.setSpeakerId(speakerId);
        }
    }

    public static String getCurrentSpeakerId(){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            return providerGen.getCurrentSpeakerId();
        }
        return null;
    }

    /**
     * False can mean the speaker is not stored locally, or that no provider exists. In the second
     * case downloadSpeaker is a no-op too, so its listener never fires.
     */
    public static boolean isSpeakerHasLocal(String speakerId){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            return providerGen.isSpeakerHasLocal(speakerId);
        }
        return false;
    }

    /**
     * The listener is given per download, apart from setModelDownloadListener. With no provider it
     * receives no callbacks.
     */
    public static void downloadSpeaker(String speaker, ITTSModelDownloadListener downloadListener){
        TTSPlayerProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSPlayerProviderGen.class);
        if (providerGen != null) {
            providerGen.downloadSpeaker(speaker, downloadListener);
        }
    }
}
