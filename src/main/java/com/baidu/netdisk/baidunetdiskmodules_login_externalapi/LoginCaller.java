/*
 * Static facade for login and registration. Each method asks CommunicationManager's proxy to
 * create a LoginRegisterGen and forwards its arguments to the matching method there. The class
 * keeps no state, so the lookup is repeated on every call. When create returns null, object
 * results fall back to null, booleans to false and the int result to -1, and void calls, including
 * the callback registrations, become no-ops.
 */
package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class LoginCaller {

    public static AuthBean saveAuthBean(AuthBean authBean) {
        // The result is the component's return value, not the argument passed in. Null covers both
        // the case of no implementation and a null from the component.
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            return loginRegisterGen.saveAuthBean(authBean);
        }
        return null;
    }

    /**
     * 注册登录
     */
    public static void startLoginRegister(Activity activity,int requestCode, QuickSettingExtra extra) {
        // This overload also passes a QuickSettingExtra. The two-argument form below forwards to
        // the LoginRegisterGen overload without it.
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.startLoginRegister(activity,requestCode,extra);
        }
    }

    /**
     * 注册登录
     */
    public static void startLoginRegister(Activity activity,int requestCode) {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.startLoginRegister(activity,requestCode);
        }
    }

    /**
     * 退出登录
     */
    public static void startLogout() {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.startLogout();
        }
    }

    /**
     * Adds the callback only when create returns non-null. Otherwise none of its login, onFailed
     * or onSuccess methods is called through this registration.
     */
    public static void addLoginCallBack(LoginRegisterCallBack callback) {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.addLoginCallBack(callback);
        }
    }

    /**
     * Forwards the given instance for removal, and drops the call when no implementation exists.
     */
    public static void removeLoginCallBack(LoginRegisterCallBack callback) {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.removeLoginCallBack(callback);
        }
    }

    /**
     * 加载账号中心
     *
     */
    public static void loadAccountCenter() {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.loadAccountCenter();
        }
    }


    /***
     * 微信登录
     * @param activity
     * @param authCode
     * @param state
     * @param errCode
     */
    public static void handleWXLoginResp(Activity activity, String authCode, String state, int errCode) {
        // Arguments are passed by position: authCode, state and errCode arrive in
        // LoginRegisterGen.handleWXLoginResp as resultCode, errStr and code.
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.handleWXLoginResp(activity,authCode,state,errCode);
        }
    }

    public static void loadQrLogin(QrCallback qrCallback, String referer) {
        // With no implementation, qrCallback.onfinish is never called from here, so a caller
        // waiting for it receives nothing.
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.loadQrLogin(qrCallback,referer);
        }
    }

    /**
     * 通知vip状态变更
     */
    public static void addVipChangeCallback(VipChangeCallBack callBack) {
        // Registration of the VipChangeCallBack is dropped when create returns null.
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.addVipChangeCallback(callBack);
        }
    }

    public static boolean isLoginActivityFront() {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            return loginRegisterGen.isLoginActivityFront();
        }
        // With the false fallback, an unavailable component reads as the login screen not being in
        // front.
        return false;
    }

    public static boolean isSamsungBindBaidu() {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            return loginRegisterGen.isSamsungBindBaidu();
        }
        return false;
    }

    public static JSONObject getActiveExtJson(){
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            return loginRegisterGen.getActiveExtJson();
        }
        // Null is returned when no LoginRegisterGen was created, so callers reading fields from
        // the JSONObject need a null check.
        return null;
    }

    public static JSONObject getActiveJson(String platform, String activityStr){
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            return loginRegisterGen.getActiveJson(platform,activityStr);
        }
        return null;
    }

    public static void checkRealNameCertification(boolean isSkip) {
        // isSkip is passed through unchanged, and nothing happens without an implementation.
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.checkRealNameCertification(isSkip);
        }
    }

    public static int getWeixinLoginSuccessResultCode() {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            return loginRegisterGen.getWeixinLoginSuccessResultCode();
        }
        // -1 is returned when no implementation exists. This is the same value as
        // Activity.RESULT_OK, so a caller comparing an activity result code against it cannot tell
        // the two apart.
        return -1;
    }

}
