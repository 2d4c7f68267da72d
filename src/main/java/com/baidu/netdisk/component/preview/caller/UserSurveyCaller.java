/*
 * Obtains the user-survey WebView fragment from a UserSurveyProviderGen created through
 * CommunicationManager's proxy, passing commonInfo, productLine and specialKey straight through.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

/**
 * 用户调研相关API的通信Caller
 *
 */
public final class UserSurveyCaller {

    /**
     * 获取用户调研WebView的Fragment
     *
     * @param commonInfo   CommonInfo信息
     * @param productLine  产品线
     * @param specialKey   调研的唯一标识
     * @return
     */
    public static BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo, String productLine, String specialKey) {
        UserSurveyProviderGen userSurveyProviderGen = CommunicationManager.getInstance().getProxy().create(UserSurveyProviderGen.class);
        if (userSurveyProviderGen != null) {
            return userSurveyProviderGen.getUserSurveyWebViewFragment(commonInfo, productLine, specialKey);
        } else {
            // Null here means no provider was created, so callers must check before adding the
            // fragment to a FragmentManager transaction.
            return null;
        }
    }
}
