/*
 * Reads three guide settings through the named provider: a property key String, an int menu value
 * and a boolean switch.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.business.provider.BusinessGuideConstantApi")
public interface BusinessGuideConstantApiGen {
    String getGuidePropertyKey();

    int getVideoUploadHomepageMenu();

    boolean isRecommendSwitchOn();

}
