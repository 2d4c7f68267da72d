/*
 * Declares one factory that returns a BaseFragment built from UserSurveyCommonInfo, a String named
 * s and a target URL.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

@Caller("com.baidu.netdisk.main.provider.UserSurveyProvider")
public interface UserSurveyProviderGen {
    BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo, String s, String targetUrl);
}
