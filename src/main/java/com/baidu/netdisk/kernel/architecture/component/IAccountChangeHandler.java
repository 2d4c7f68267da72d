package com.baidu.netdisk.kernel.architecture.component;

import android.app.Activity;
import android.content.Context;

/**
 * Account events are delivered through this handler, which is registered with
 * BaseComponentManager.
 */
public interface IAccountChangeHandler {

    void onAccountStateChanged(Activity activity, boolean isLogin);

    void onAccountLogin(Activity activity, boolean isChangeUid);

    void onAccountLogout();

    void onAccountSwitch();

    void onAccountDataCleared(Context context);

    /**
     * requestCode identifies the result returned to the calling activity.
     */
    void startNewServerBanAppealActivity(Activity activity, int requestCode,
                                         String appID, String authBduss, String path);

    void handleAccountError(final Activity loginActivity, int autoSignInType, int stateCode);
}
