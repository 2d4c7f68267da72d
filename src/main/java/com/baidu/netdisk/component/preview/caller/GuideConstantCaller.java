/*
 * Reads a guide property key, a video-upload menu value and the recommendation switch from a
 * BusinessGuideConstantApiGen, fetched through the CommunicationManager proxy on every call. With
 * no provider the fallbacks are null for the key, -1 for the menu value and false for the switch,
 * so an absent component reads as recommendations off.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class GuideConstantCaller {

    public static String getGuidePropertyKey() {
        BusinessGuideConstantApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        if (router != null) {
            return router.getGuidePropertyKey();
        }
        return null;
    }

    /**
     * -1 is the only sign here that no provider answered.
     */
    public static int getVideoUploadHomepageMenu() {
        BusinessGuideConstantApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        if (router != null) {
            return router.getVideoUploadHomepageMenu();
        }
        return -1;
    }

    public static boolean isRecommendSwitchOn() {
        BusinessGuideConstantApiGen router = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        if (router != null) {
            return router.isRecommendSwitchOn();
        }
        return false;
    }
}
