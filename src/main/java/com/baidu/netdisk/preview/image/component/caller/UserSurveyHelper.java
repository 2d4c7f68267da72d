/*
 * Gets a survey web-page fragment from a survey provider found through the communication layer,
 * passing on the survey info, source page and error URL unchanged.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

public final class UserSurveyHelper {

    /**
     * 获取调研web fragment
     *
     * @param commonInfo 调研信息
     *
     * @return BaseFragment 网页Fragment，接口不可用时返回 null
     */
    public static BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo,
                                                            String fromPage, String errorUrl) {

        UserSurveyProviderGen userSurveyProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (UserSurveyProviderGen.class);

        if (userSurveyProviderGen != null) {
            return userSurveyProviderGen.getUserSurveyWebViewFragment(commonInfo, fromPage, errorUrl);
        }

        // A null fragment must be checked before it is added in a fragment transaction, since no
        // placeholder fragment is supplied.
        return null;
    }

}
