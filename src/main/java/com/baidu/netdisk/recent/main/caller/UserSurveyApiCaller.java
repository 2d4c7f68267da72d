/*
 * One static method that gets a survey web-view fragment from a UserSurveyProviderGen
 * implementation fetched through the CommunicationManager proxy.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

public final class UserSurveyApiCaller {
    /**
     * Returns null when no implementation is available, so callers must check before attaching the
     * fragment.
     */
    public static BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo param, String wapUrl, String from) {
        BaseFragment fragment = null;
        UserSurveyProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(UserSurveyProviderGen.class);
        if (createObjectApiGen != null) {
            fragment =
                    createObjectApiGen.getUserSurveyWebViewFragment(param, wapUrl, from);
        }
        return fragment;
    }

}
