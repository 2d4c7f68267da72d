/*
 * Static helpers for guide-related values. Each looks up a BusinessGuideConstantApiGen through
 * CommunicationManager's proxy on every call and returns a fixed fallback (null, -1 or false) when
 * the lookup yields null.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 新手引导业务门面类
 */
public final class BusinessGuideFacade {

    public static String getGuidePropertyKey() {
        BusinessGuideConstantApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        if (initiativeApi == null) {
            return null;
        }
        return initiativeApi.getGuidePropertyKey();
    }

    /**
     * -1 is the fallback when no implementation is available. A caller must treat -1 as "no value"
     * rather than as a real menu setting.
     */
    public static int getVideoUploadHomepageMenu() {
        BusinessGuideConstantApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        if (initiativeApi == null) {
            return -1;
        }
        return initiativeApi.getVideoUploadHomepageMenu();
    }

    public static boolean isRecommendSwitchOn() {
        BusinessGuideConstantApiGen initiativeApi = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        if (initiativeApi == null) {
            return false;
        }
        return initiativeApi.isRecommendSwitchOn();
    }
}
