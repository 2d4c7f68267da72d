/*
 * Obtains the survey web-view fragment from a UserSurveyProviderGen proxy via
 * CommunicationManager, passing info, url and source through; returns null when no proxy exists,
 * so callers must check before using the fragment.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

/**
 * 问卷调查入口
 */
public final class UserSurveyCaller {
    public static BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo info, String url, String source) {
        UserSurveyProviderGen proxy = CommunicationManager.getInstance().getProxy().create(UserSurveyProviderGen.class);
        if (proxy != null) {
            return proxy.getUserSurveyWebViewFragment(info, url, source);
        }
        return null;
    }
}
