/*
 * Single-method @Caller interface that returns a survey page as a BaseFragment built from
 * UserSurveyCommonInfo, a title and the h5Editor string.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

@Caller(value = "com.baidu.netdisk.main.provider.UserSurveyProvider")
public interface UserSurveyProviderGen {

    /**
     * 正式实现接口，返回一个WebViewFragment
     */
    BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo, String title, String h5Editor);
}
