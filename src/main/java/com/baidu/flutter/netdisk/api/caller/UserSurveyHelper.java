/*
 * Obtains a survey web-view fragment from the UserSurveyProviderGen implementation supplied by the
 * CommunicationManager proxy. It returns null when no implementation resolves, so callers must
 * check the result before adding the fragment to a screen.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

public final class UserSurveyHelper {

        public static BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo baseParams, String json, String resultScheme) {
            
            UserSurveyProviderGen api = CommunicationManager.getInstance().getProxy().create(UserSurveyProviderGen.class);
            if (api != null) return api.getUserSurveyWebViewFragment(baseParams, json, resultScheme);
            return null;
        }
}
