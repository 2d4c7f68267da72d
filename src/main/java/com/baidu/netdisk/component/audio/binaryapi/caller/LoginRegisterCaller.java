/*
 * Forwards login, logout, account and activation requests to a LoginRegisterGen implementation
 * that is fetched from CommunicationManager's proxy on each call, and keeps no state. When the
 * lookup returns null, object results become null, boolean queries false and
 * getWeixinLoginSuccessResultCode -1, while void calls do nothing. In that case no callback passed
 * in is ever invoked.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class LoginRegisterCaller {

    /**
     * Returns whatever the implementation returns, which need not be the object passed in, and
     * returns null when the lookup fails.
     */
    public static AuthBean saveAuthBean(AuthBean authBean) {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            return ret.saveAuthBean(authBean);
        }
        return null;
    }

    /**
     * If the lookup fails, nothing starts, so a caller awaiting a result for requestCode will
     * receive none.
     */
    public static void startLoginRegister(Activity activity, int requestCode, QuickSettingExtra extra) {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            ret.startLoginRegister( activity,  requestCode,  extra);
        }
    }

    /**
     * This overload forwards without a QuickSettingExtra. Otherwise it behaves like the
     * three-argument version.
     */
    public static void startLoginRegister(Activity activity, int requestCode) {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            ret.startLoginRegister( activity,  requestCode);
        }
    }

    public static void startLogout() {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            ret.startLogout();
        }
    }

    /**
     * addLoginCallBack and removeLoginCallBack each do their own lookup. If either lookup fails,
     * that registration change is skipped without notice.
     */
    public static void addLoginCallBack(LoginRegisterCallBack callBack) {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            ret.addLoginCallBack( callBack);
        }
    }

    public static void removeLoginCallBack(LoginRegisterCallBack callBack) {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            ret.removeLoginCallBack( callBack);
        }
    }

    public static void loadAccountCenter() {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            ret.loadAccountCenter();
        }
    }

    /**
     * platForm, name and errorCode are forwarded untouched, and no validation of errorCode happens
     * here.
     */
    public static void handleWXLoginResp(Activity activity, String platForm, String name, int errorCode) {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            ret.handleWXLoginResp( activity,  platForm,  name,  errorCode);
        }
    }

    /**
     * qrCallback is handed on only when the lookup succeeds. Otherwise it is never called.
     */
    public static void loadQrLogin(QrCallback qrCallback, String platform) {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            ret.loadQrLogin( qrCallback,  platform);
        }
    }

    /**
     * false covers both a login screen that is not in front and an implementation that cannot be
     * found.
     */
    public static boolean isLoginActivityFront() {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            return ret.isLoginActivityFront();
        }
        return false;
    }

    public static boolean isSamsungBindBaidu() {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            return ret.isSamsungBindBaidu();
        }
        return false;
    }

    /**
     * Both JSON getters fall back to null, so callers must check the result before reading fields
     * from it.
     */
    public static JSONObject getActiveExtJson() {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            return ret.getActiveExtJson();
        }
        return null;
    }

    public static JSONObject getActiveJson(String from, String action) {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            return ret.getActiveJson( from,  action);
        }
        return null;
    }

    /**
     * isBackup is passed straight through, and a failed lookup skips the check entirely.
     */
    public static void checkRealNameCertification(boolean isBackup) {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            ret.checkRealNameCertification( isBackup);
        }
    }

    /**
     * Returns -1 when the implementation is unavailable. A result code compared against that value
     * then matches only a literal -1.
     */
    public static int getWeixinLoginSuccessResultCode() {
        LoginRegisterGen ret = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (ret != null) {
            return ret.getWeixinLoginSuccessResultCode();
        }
        return -1;
    }
}
