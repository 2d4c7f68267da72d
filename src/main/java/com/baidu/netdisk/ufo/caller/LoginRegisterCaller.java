/*
 * Exposes account and login operations as static calls that each look up a LoginRegisterGen
 * implementation through the CommunicationManager proxy and forward their arguments to it
 * unchanged. The lookup is repeated on every call and nothing is cached, so the methods share no
 * state and can be called in any order. When create yields null, void methods do nothing and
 * value-returning methods fall back to a fixed default: null for objects, false for booleans and
 * -1 for the result code.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

/**
 * 账户相关外部api
 */
public final class LoginRegisterCaller {

    /**
     * 保存AuthBean
     */
    public static AuthBean saveAuthBean(AuthBean authBean) {
        // Stays null when no implementation is found, so callers get null rather than the saved
        // bean or an exception.
        AuthBean authBeanResult = null;
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            authBeanResult = loginRegisterGen.saveAuthBean(authBean);
        }
        return authBeanResult;
    }

    /**
     * Same forwarding as the two-argument overload, but it also hands over the QuickSettingExtra.
     * With no implementation nothing is started, so the activity gets no result for requestCode.
     */
    public static void startLoginRegister(Activity activity, int requestCode, QuickSettingExtra quickSettingExtra) {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            loginRegisterGen.startLoginRegister(activity, requestCode, quickSettingExtra);
        }
    }

    public static void startLoginRegister(Activity activity, int requestCode) {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            loginRegisterGen.startLoginRegister(activity, requestCode);
        }
    }

    public static void startLogout() {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            loginRegisterGen.startLogout();
        }
    }

    /**
     * Registration goes to whatever implementation create returns at that moment. If none is
     * found, addLoginCallBack drops the callback and removeLoginCallBack does nothing.
     */
    public static void addLoginCallBack(LoginRegisterCallBack loginRegisterCallBack) {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            loginRegisterGen.addLoginCallBack(loginRegisterCallBack);
        }
    }

    public static void removeLoginCallBack(LoginRegisterCallBack loginRegisterCallBack) {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            loginRegisterGen.removeLoginCallBack(loginRegisterCallBack);
        }
    }

    public static void loadAccountCenter() {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            loginRegisterGen.loadAccountCenter();
        }
    }

    /**
     * Passes code, state and errorcode through untouched; interpreting errorcode is left to the
     * implementation.
     */
    public static void handleWXLoginResp(Activity activity, String code, String state, int errorcode) {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            loginRegisterGen.handleWXLoginResp(activity, code, state, errorcode);
        }
    }

    public static void loadQrLogin(QrCallback qrCallback, String params) {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            loginRegisterGen.loadQrLogin(qrCallback, params);
        }
    }

    public static boolean isLoginActivityFront() {
        // Defaults to false, so with no implementation the login screen is reported as not in
        // front.
        boolean isFront = false;
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            isFront = loginRegisterGen.isLoginActivityFront();
        }
        return isFront;
    }

    public static boolean isSamsungBindBaidu() {
        // Same false fallback as isLoginActivityFront.
        boolean isSamsungBindBaidu = false;
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            isSamsungBindBaidu = loginRegisterGen.isSamsungBindBaidu();
        }
        return isSamsungBindBaidu;
    }

    public static JSONObject getActiveExtJson() {
        // Both JSON getters return null when no implementation is found, so callers must
        // null-check before reading fields.
        JSONObject activeExtJson = null;
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            activeExtJson = loginRegisterGen.getActiveExtJson();
        }
        return activeExtJson;
    }

    public static JSONObject getActiveJson(String fileChannel, String source) {
        JSONObject ActiveJson = null;
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            ActiveJson = loginRegisterGen.getActiveJson(fileChannel, source);
        }
        return ActiveJson;
    }

    /**
     * Forwards the isLogin flag as given; without an implementation no check runs.
     */
    public static void checkRealNameCertification(boolean isLogin) {
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            loginRegisterGen.checkRealNameCertification(isLogin);
        }
    }

    public static int getWeixinLoginSuccessResultCode() {
        // -1 is the fallback when no implementation is found; otherwise the value comes straight
        // from the implementation.
        int weixinLoginSuccessResultCode = -1;
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (null != loginRegisterGen) {
            weixinLoginSuccessResultCode = loginRegisterGen.getWeixinLoginSuccessResultCode();
        }
        return weixinLoginSuccessResultCode;
    }
}
