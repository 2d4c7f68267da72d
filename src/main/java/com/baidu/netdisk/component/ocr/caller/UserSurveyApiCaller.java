/*
 * Gets a survey web-view fragment from a UserSurveyProviderGen looked up through
 * CommunicationManager's proxy on each call.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

public final class UserSurveyApiCaller {

    /**
     * Returns null when the provider lookup fails; the three arguments are forwarded unchanged.
     */
    public static BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo userSurveyCommonInfo, String url, String eventKey) {
        UserSurveyProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(UserSurveyProviderGen.class);
        if(apiGen != null){
            return apiGen.getUserSurveyWebViewFragment(userSurveyCommonInfo, url, eventKey);
        }
        return null;
    }
}
