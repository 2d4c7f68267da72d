/*
 * Builds a BaseFragment from survey info, a module page and a log id, for the class named in its
 * @Caller annotation.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.main.provider.UserSurveyProvider
 */
@Caller("com.baidu.netdisk.main.provider.UserSurveyProvider")
public interface UserSurveyProviderGen {

    BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo info, String modulePage, String logId);

}
