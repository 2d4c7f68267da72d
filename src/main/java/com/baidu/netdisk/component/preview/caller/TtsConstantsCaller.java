/*
 * Reads text-to-speech constants from a TTSConstantsProviderGen proxy obtained on every call: five
 * speaker ids as Strings and two timer values as ints. Speaker-id getters return null and timer
 * getters return -1 when the proxy is null.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TtsConstantsCaller {

    /**
     * These String ids can be handed to TtsPlayerCaller.setSpeakerId or isSpeakerHasLocal, which
     * take a String. When no provider exists the id is null, and those calls forward null as is.
     */
    public static String getSpeakerIdMagneticMale() {
        TTSConstantsProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (provider != null) {
            return provider.getSpeakerIdMagneticMale();
        }
        return null;
    }

    public static String getSpeakerIdKongFuBoy() {
        TTSConstantsProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (provider != null) {
            return provider.getSpeakerIdKongFuBoy();
        }
        return null;
    }

    public static String getSpeakerIdMagneticWoman() {
        TTSConstantsProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (provider != null) {
            return provider.getSpeakerIdMagneticWoman();
        }
        return null;
    }

    public static String getSpeakerIdCityGirl() {
        TTSConstantsProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (provider != null) {
            return provider.getSpeakerIdCityGirl();
        }
        return null;
    }

    public static String getSpeakerIdChild() {
        TTSConstantsProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (provider != null) {
            return provider.getSpeakerIdChild();
        }
        return null;
    }

    /**
     * Both timer getters fall back to -1, so with no provider getTimerCloseValue() and
     * getTimerCurrentChapter() are equal. TtsPlayerCaller.getSleepTimer also yields -1 in that
     * case.
     */
    public static int getTimerCloseValue() {
        TTSConstantsProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (provider != null) {
            return provider.getTimerCloseValue();
        }
        return -1;
    }

    public static int getTimerCurrentChapter() {
        TTSConstantsProviderGen provider = CommunicationManager.getInstance().getProxy().create(TTSConstantsProviderGen.class);
        if (provider != null) {
            return provider.getTimerCurrentChapter();
        }
        return -1;
    }
}
