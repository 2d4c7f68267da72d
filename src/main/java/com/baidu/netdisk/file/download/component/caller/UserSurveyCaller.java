/*
 * Gets a survey web-view fragment built by a UserSurveyProviderGen implementation from the
 * communication proxy.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

public final class UserSurveyCaller {

    public static BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo, String url, String questionId) {
        UserSurveyProviderGen userSurveyProviderGen = CommunicationManager.getInstance().getProxy().create(UserSurveyProviderGen.class);
        if (userSurveyProviderGen != null) {
            return userSurveyProviderGen.getUserSurveyWebViewFragment(commonInfo, url, questionId);
        }
        // Callers must handle null, which is also the result when no implementation is created,
        // before adding the fragment.
        return null;
    }
}
