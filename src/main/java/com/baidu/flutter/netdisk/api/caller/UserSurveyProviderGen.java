package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.usersurvey.UserSurveyCommonInfo;

/**
 * com.baidu.netdisk.main.provider.UserSurveyProvider
 */
@Caller("com.baidu.netdisk.main.provider.UserSurveyProvider")
public interface UserSurveyProviderGen {

    /**
     *  对应 {@link UserSurveyProvider#getUserSurveyWebViewFragment(UserSurveyCommonInfo, String, String)}
     *
     * @param userSurveyCommonInfo
     * @param hybridPath
     * @param type
     * @return
     */
    BaseFragment getUserSurveyWebViewFragment(UserSurveyCommonInfo userSurveyCommonInfo, String hybridPath, String type);

}
