/*
 * Reads guide-related values from a BusinessGuideConstantApiGen, found through
 * CommunicationManager's singleton proxy anew on each call. A missing provider yields null for the
 * property key, -1 for the menu value and false for the recommend switch.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BusinessGuideConstantCaller {

    public static String getGuidePropertyKey() {
        BusinessGuideConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        return provider != null ? provider.getGuidePropertyKey() : null;
    }

    /**
     * A result of -1 signals that no provider was found, not a menu value read from one.
     */
    public static int getVideoUploadHomepageMenu() {
        BusinessGuideConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        return provider != null ? provider.getVideoUploadHomepageMenu() : -1;
    }

    public static boolean isRecommendSwitchOn() {
        BusinessGuideConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        return provider != null && provider.isRecommendSwitchOn();
    }

}
