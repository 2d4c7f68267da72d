/*
 * Declares account operations: starting login or registration, handling a WX login response, QR
 * login, saving an AuthBean, building activation JSON, real-name checks, the account center and
 * logout. Listeners are attached with addLoginCallBack and detached with removeLoginCallBack. QR
 * login reports back through a QrCallback.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller(value = "com.baidu.netdisk.account.provider.LoginRegister")
public interface LoginRegisterGen {

    void handleWXLoginResp(Activity activity, String code, String state, int errCode);

    boolean isLoginActivityFront();

    /**
     * 登录注册
     */
    void startLoginRegister(@NonNull final Activity activity, int code, @NonNull QuickSettingExtra mExtra);


    /**
     * The outcome arrives later through QrCallback.onfinish as a success flag and an int result.
     */
    void loadQrLogin(QrCallback callback, String lvsSocketUrl);

    void addLoginCallBack(LoginRegisterCallBack callBack);

    void removeLoginCallBack(LoginRegisterCallBack callBack);
    AuthBean saveAuthBean(AuthBean bean);
    /**
     * This overload takes only a request code, while the other form needs a non-null
     * QuickSettingExtra.
     */
    void startLoginRegister(Activity activity, int requestCode);
    JSONObject getActiveJson(String uk, String uid);
    JSONObject getActiveExtJson();
    void checkRealNameCertification(boolean showRealNameDialog);
    boolean isSamsungBindBaidu();
    void loadAccountCenter();
    void startLogout();

    /**
     * Exposes the result code of a successful WX login, so callers can compare an Activity result
     * against it.
     */
    int getWeixinLoginSuccessResultCode();

}
