/*
 * Declares a single call, bound through @Caller to the named provider. It returns a BaseFragment
 * built from the common survey info, a url and a source string.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

/**
 * 获取用户调研页面
 */
@Caller("com.baidu.netdisk.main.provider.UserSurveyProvider")
public interface UserSurveyProviderGen {
    BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo, String url, String from);
}
