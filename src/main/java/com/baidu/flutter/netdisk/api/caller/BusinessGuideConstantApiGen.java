/*
 * Exposes three read-only values through the @Caller-bound provider: a boolean switch, a String
 * key and an int.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.business.provider.BusinessGuideConstantApi")
public interface BusinessGuideConstantApiGen {
    boolean isRecommendSwitchOn();
    String getGuidePropertyKey();
    int getVideoUploadHomepageMenu();
}
