/*
 * One factory call, bound by @Caller to a provider named as a string, that returns a BaseFragment
 * built from an info object and two URL strings.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

@Caller("com.baidu.netdisk.main.provider.UserSurveyProvider")
public interface UserSurveyProviderGen {

    public abstract BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo info, String participationSurveyUrl, String url);


}
