/*
 * Returns the BaseFragment built by a UserSurveyProviderGen from the CommunicationManager proxy,
 * passing the info object and both mark codes unchanged. It returns null when no api is available,
 * so a caller adding the fragment must check for null first.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

public final class UserSurveyCaller {
    public static BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo, String commonMarkCode, String uniqueMarkCode) {
        UserSurveyProviderGen api = CommunicationManager.getInstance().getProxy().create(UserSurveyProviderGen.class);
        if(api == null) {
            return null;
        }
        return api.getUserSurveyWebViewFragment(commonInfo, commonMarkCode, uniqueMarkCode);
    }
}
