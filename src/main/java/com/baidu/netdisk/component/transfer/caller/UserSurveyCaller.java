/*
 * Passes a survey fragment request to the UserSurveyProviderGen implementation from the
 * CommunicationManager proxy, forwarding commonInfo, from and item unchanged, and returns null
 * when none is available, so the fragment must be null-checked before it is shown.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

public final class UserSurveyCaller {

    public static BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo commonInfo, String from, String item) {
        UserSurveyProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UserSurveyProviderGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getUserSurveyWebViewFragment(commonInfo, from, item);
        }
        return null;
    }



}
