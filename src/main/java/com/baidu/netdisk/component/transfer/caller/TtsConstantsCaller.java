/*
 * Fetches speaker identifiers and timer values from a TTSConstantsProviderGen proxy, created
 * through the CommunicationManager singleton each time. The five speaker getters return the
 * provider's string, or null when the proxy is null. The two timer getters return -1 in that case.
 * Nothing is cached, so each read reflects the provider available at that moment.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TtsConstantsCaller {
    /**
     * A null speaker id from here, if passed on to TtsPlayerCaller.setSpeakerId, reaches the
     * player provider unchanged, because that method does not check its argument either.
     */
    public static String getSpeakerIdMagneticMale(){
        TTSConstantsProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (providerGen != null) {
            return providerGen.getSpeakerIdMagneticMale();
        }
        return null;
    }

    public static String getSpeakerIdKongFuBoy(){
        TTSConstantsProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (providerGen != null) {
            return providerGen.getSpeakerIdKongFuBoy();
        }
        return null;
    }

    public static String getSpeakerIdMagneticWoman(){
        TTSConstantsProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (providerGen != null) {
            return providerGen.getSpeakerIdMagneticWoman();
        }
        return null;
    }

    public static String getSpeakerIdCityGirl(){
        TTSConstantsProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (providerGen != null) {
            return providerGen.getSpeakerIdCityGirl();
        }
        return null;
    }

    public static String getSpeakerIdChild(){
        TTSConstantsProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (providerGen != null) {
            return providerGen.getSpeakerIdChild();
        }
        return null;
    }

    /**
     * getTimerCloseValue and getTimerCurrentChapter both fall back to -1. Without a provider they
     * compare equal, so a choice between them cannot be distinguished.
     */
    public static int getTimerCloseValue(){
        TTSConstantsProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (providerGen != null) {
            return providerGen.getTimerCloseValue();
        }
        return -1;
    }

    public static int getTimerCurrentChapter(){
        TTSConstantsProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (providerGen != null) {
            return providerGen.getTimerCurrentChapter();
        }
        return -1;
    }
}
