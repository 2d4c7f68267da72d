/*
 * Forwards login, logout, login-callback registration and account queries to a LoginRegisterGen
 * implementation fetched from the CommunicationManager proxy on each call. Nothing is stored here.
 * With no implementation, object-returning methods give null, the boolean checks give false, the
 * result-code getter gives -1, and void methods do nothing.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class LoginRegisterCaller {

    /**
     * Returns whatever the implementation returns, which need not be the argument itself; null
     * also covers the case where no implementation exists.
     */
    public static AuthBean saveAuthBean(AuthBean authBean) {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        return api == null ? null : api.saveAuthBean(authBean);
    }

    public static void startLoginRegister(Activity activity, int value, QuickSettingExtra extra) {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (api != null) {
            api.startLoginRegister(activity, value, extra);
        }
    }

    /**
     * This overload has no QuickSettingExtra and calls its own interface method, rather than
     * passing a null extra to the three-argument form.
     */
    public static void startLoginRegister(Activity activity, int value) {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (api != null) {
            api.startLoginRegister(activity, value);
        }
    }

    public static void startLogout() {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (api != null) {
            api.startLogout();
        }
    }

    /**
     * With no implementation the callback is dropped silently and will never fire; pair each add
     * with a remove using the same callback object.
     */
    public static void addLoginCallBack(LoginRegisterCallBack callBack) {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (api != null) {
            api.addLoginCallBack(callBack);
        }
    }

    public static void removeLoginCallBack(LoginRegisterCallBack callBack) {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (api != null) {
            api.removeLoginCallBack(callBack);
        }
    }

    public static void loadAccountCenter() {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (api != null) {
            api.loadAccountCenter();
        }
    }

    public static void handleWXLoginResp(Activity activity, String first, String second, int value) {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (api != null) {
            api.handleWXLoginResp(activity, first, second, value);
        }
    }

    public static void loadQrLogin(QrCallback callback, String value) {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (api != null) {
            api.loadQrLogin(callback, value);
        }
    }

    /**
     * The && short-circuits, so isLoginActivityFront runs only on a non-null api; a missing
     * implementation reads as false.
     */
    public static boolean isLoginActivityFront() {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        return api != null && api.isLoginActivityFront();
    }

    public static boolean isSamsungBindBaidu() {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        return api != null && api.isSamsungBindBaidu();
    }

    public static JSONObject getActiveExtJson() {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        return api == null ? null : api.getActiveExtJson();
    }

    public static JSONObject getActiveJson(String first, String second) {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        return api == null ? null : api.getActiveJson(first, second);
    }

    public static void checkRealNameCertification(boolean flag) {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (api != null) {
            api.checkRealNameCertification(flag);
        }
    }

    /**
     * Falls back to -1 when no implementation is available, so callers comparing a result code
     * against this value compare against -1 in that case.
     */
    public static int getWeixinLoginSuccessResultCode() {
        LoginRegisterGen api = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        return api == null ? -1 : api.getWeixinLoginSuccessResultCode();
    }
}
