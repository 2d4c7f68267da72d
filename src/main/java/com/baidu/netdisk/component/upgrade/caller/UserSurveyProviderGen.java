/*
 * Declares one call, for the provider named in its Caller annotation, that builds a BaseFragment
 * from common info, a link and a title.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

@Caller("com.baidu.netdisk.main.provider.UserSurveyProvider")
public interface UserSurveyProviderGen {
    BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo , String link , String title );

}
