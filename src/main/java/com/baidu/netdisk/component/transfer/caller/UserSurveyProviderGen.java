/*
 * Returns a BaseFragment for a user-survey web view, built from UserSurveyCommonInfo, a url and a
 * from string, for the caller to host.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

@Caller(value = "com.baidu.netdisk.main.provider.UserSurveyProvider")
public interface UserSurveyProviderGen {

    BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo, String url, String from);
}
