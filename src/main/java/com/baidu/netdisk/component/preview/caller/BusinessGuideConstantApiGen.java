/*
 * Supplies a guide key, a menu int and a switch flag by method call through the class named in
 * @Caller.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.business.provider.BusinessGuideConstantApi")
public interface BusinessGuideConstantApiGen {
    String getGuidePropertyKey();

    int getVideoUploadHomepageMenu();

    boolean isRecommendSwitchOn();
}
