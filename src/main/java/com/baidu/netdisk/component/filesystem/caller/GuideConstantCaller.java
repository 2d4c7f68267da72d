/*
 * Reads onboarding-guide constants from a BusinessGuideConstantApiGen implementation looked up on
 * each call, falling back to null, -1 or false when the lookup returns null.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 新手引导常量调用者
 * 提供新手引导常量
 */
public final class GuideConstantCaller {

    /**
     * 获取新手引导获取属性用的key
     *
     * @return
     */
    public static String getGuidePropertyKey() {
        BusinessGuideConstantApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        if (genApi != null) {
            return genApi.getGuidePropertyKey();
        }
        // Null fallback, so a caller using this as a property key must check it first.
        return null;
    }

    /**
     * 获取属性字段，首页显示系列功能大菜单
     *
     * @return
     */
    public static int getVideoUploadHomepageMenu() {
        BusinessGuideConstantApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        if (genApi != null) {
            return genApi.getVideoUploadHomepageMenu();
        }
        // -1 is the fallback when no implementation is found; callers comparing the menu value
        // should account for it.
        return -1;
    }

    /**
     * 是否有推荐开关开启
     */
    public static boolean isRecommendSwitchOn() {
        BusinessGuideConstantApiGen genApi = CommunicationManager.getInstance().getProxy().create(BusinessGuideConstantApiGen.class);
        if (genApi != null) {
            return genApi.isRecommendSwitchOn();
        }
        return false;
    }

}
