/*
 * Asks the named provider for a survey web-view BaseFragment, built from common info, a file path
 * and a page-from string.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

@Caller("com.baidu.netdisk.main.provider.UserSurveyProvider")
public interface UserSurveyProviderGen {

    BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo, String filePath, String filePageFrom);
}
