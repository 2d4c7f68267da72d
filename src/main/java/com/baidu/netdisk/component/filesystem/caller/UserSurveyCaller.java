/*
 * Fetches a user-survey web view fragment from a UserSurveyProviderGen implementation found
 * through CommunicationManager's proxy, passing the survey info, fileType and type through
 * unchanged.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

/**
 * 调用用户调查
 */

public final class UserSurveyCaller {

    public static BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo userSurveyCommonInfo, String fileType, String type) {
        UserSurveyProviderGen userSurveyProviderGen = CommunicationManager.getInstance().getProxy().create(UserSurveyProviderGen.class);
        if (userSurveyProviderGen != null) {
            return userSurveyProviderGen.getUserSurveyWebViewFragment(userSurveyCommonInfo, fileType, type);
        }
        // Null when no implementation is available, so the caller must check it before adding the
        // fragment.
        return null;
    }

}
