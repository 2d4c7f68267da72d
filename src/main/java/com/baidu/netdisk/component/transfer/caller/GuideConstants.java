/*
 * Reads guide-related values from a BusinessGuideConstantApiGen provider, looked up on each call,
 * and each getter has its own fallback when none is found.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class GuideConstants {

    public static String getGuidePropertyKey() {
        BusinessGuideConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessGuideConstantApiGen.class);
        if (proxy != null) {
            return proxy.getGuidePropertyKey();
        }
        // The key falls back to null, so callers must check before using it.
        return null;
    }
    public static int getVideoUploadHomepageMenu() {
        BusinessGuideConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessGuideConstantApiGen.class);
        if (proxy != null) {
            return proxy.getVideoUploadHomepageMenu();
        }
        // -1 is the fallback, so callers cannot tell it apart from a provider that actually
        // returns -1.
        return -1;
    }

    public static boolean isRecommendSwitchOn() {
        BusinessGuideConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BusinessGuideConstantApiGen.class);
        if (proxy != null) {
            return proxy.isRecommendSwitchOn();
        }
        // Falls back to false, so the switch reads as off when there is no provider.
        return false;
    }

}
