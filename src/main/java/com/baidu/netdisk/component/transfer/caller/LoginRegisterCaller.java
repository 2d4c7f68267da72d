/*
 * Static forwarding helpers for login, logout, login callbacks, QR login, activation data and
 * identity checks. Each method obtains a LoginRegisterGen implementation from the
 * CommunicationManager singleton's proxy on every call and forwards its arguments unchanged. When
 * create yields null, void methods do nothing, while results fall back to null, false or -1. No
 * state is held, so callback registration lives entirely in the delegate.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class LoginRegisterCaller {
    /**
     * Returns whatever the delegate returns, which need not be the same object passed in; null
     * when no implementation is found.
     */
    public static AuthBean saveAuthBean(AuthBean authBean) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            return gen.saveAuthBean(authBean);
        }
        return null;
    }

    /**
     * Overload that also forwards a QuickSettingExtra; the requestCode reaches the delegate
     * unchanged.
     */
    public static void startLoginRegister(Activity activity, int requestCode, QuickSettingExtra extra) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.startLoginRegister(activity, requestCode, extra);
        }
    }

    public static void startLoginRegister(Activity activity, int requestCode) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.startLoginRegister(activity, requestCode);
        }
    }

    /**
     * No arguments; with no implementation, logout is skipped with no signal.
     */
    public static void startLogout() {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.startLogout();
        }
    }

    /**
     * Registration and removal both go through a fresh lookup, so whether a later remove matches
     * an earlier add depends on the delegate.
     */
    public static void addLoginCallBack(LoginRegisterCallBack loginCallBack) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.addLoginCallBack(loginCallBack);
        }
    }

    /**
     * Paired with addLoginCallBack; nothing is removed if lookup fails.
     */
    public static void removeLoginCallBack(LoginRegisterCallBack loginCallback) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.removeLoginCallBack(loginCallback);
        }
    }

    public static void loadAccountCenter() {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.loadAccountCenter();
        }
    }

    /**
     * All four values are forwarded in the same order; resultCode is a String here, not an int.
     */
    public static void handleWXLoginResp(Activity activity, String resultCode, String state, int requestCode) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.handleWXLoginResp(activity, resultCode, state, requestCode);
        }
    }

    /**
     * If no implementation is returned, the QR callback is never invoked.
     */
    public static void loadQrLogin(QrCallback qrCallback, String from) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.loadQrLogin(qrCallback, from);
        }
    }

    /**
     * False also when lookup fails, so it cannot prove the login screen is absent.
     */
    public static boolean isLoginActivityFront() {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            return gen.isLoginActivityFront();
        }
        return false;
    }

    /**
     * False is the fallback, which cannot be told apart from a real false answer.
     */
    public static boolean isSamsungBindBaidu() {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            return gen.isSamsungBindBaidu();
        }
        return false;
    }

    /**
     * Null when absent; callers must check before reading keys from the JSON.
     */
    public static JSONObject getActiveExtJson() {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            return gen.getActiveExtJson();
        }
        return null;
    }

    /**
     * Forwards pre_pc and uid unchanged; the fallback is null.
     */
    public static JSONObject getActiveJson(String pre_pc, String uid) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            return gen.getActiveJson(pre_pc, uid);
        }
        return null;
    }

    public static void checkRealNameCertification(boolean isNeedJump) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.checkRealNameCertification(isNeedJump);
        }
    }

    /**
     * The fallback -1 equals Android's Activity.RESULT_OK, so comparing a result code with this
     * value can match even when no implementation was found.
     */
    public static int getWeixinLoginSuccessResultCode() {
        LoginRegisterGen gen = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (gen != null) {
            return gen.getWeixinLoginSuccessResultCode();
        }
        return -1;
    }
}
