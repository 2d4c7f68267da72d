/*
 * Declares three no-argument getters returning a String key, an int menu value and a boolean
 * switch state.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.main.business.provider.BusinessGuideConstantApi")
public interface BusinessGuideConstantApiGen {

    String getGuidePropertyKey();

    int getVideoUploadHomepageMenu();

    boolean isRecommendSwitchOn();
}
