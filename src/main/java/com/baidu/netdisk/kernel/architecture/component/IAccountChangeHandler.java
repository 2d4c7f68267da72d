/*
 * Declares the account hooks a component supplies: logout with or without a record, login and
 * logout notices, cleanup, a ban-appeal screen and login-mode changes.
 */
package com.baidu.netdisk.kernel.architecture.component;

import android.app.Activity;
import android.content.Context;

public interface IAccountChangeHandler {

    void logoutWithRecord(Activity activity, boolean cancelNoti);

    void logoutWithoutRecord(Activity activity, boolean cancelNoti);

    void onAccountLogout();

    void onAccountLogin();

    void onCleanup(Context context);

    void startNewServerBanAppealActivity(Activity activity, int requestCode,
                                         String appID, String authBduss, String path);

    void onLoginChanged(Activity activity, int mode, int etmaLimitFlag);
}
