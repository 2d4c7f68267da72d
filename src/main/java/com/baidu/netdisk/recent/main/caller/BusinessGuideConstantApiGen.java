/*
 * Exposes a guide property key, a homepage-menu value and the recommend switch from the class
 * named in @Caller.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.business.provider.BusinessGuideConstantApi")
public interface BusinessGuideConstantApiGen {
    String getGuidePropertyKey();

    int getVideoUploadHomepageMenu();

    boolean isRecommendSwitchOn();
}
