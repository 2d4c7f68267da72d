/*
 * Declares one call that returns a BaseFragment for a user-survey web view, built from survey
 * info, a URL and a from tag. The @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

@Caller("com.baidu.netdisk.main.provider.UserSurveyProvider")
public interface UserSurveyProviderGen {
    BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo info, String url, String from);
}
