/*
 * Routes login, logout, account and registration calls to a LoginRegisterGen proxy, fetched from
 * CommunicationManager on each call, and forwards arguments unchanged. Nothing is cached here, so
 * pairing addLoginCallBack with removeLoginCallBack is left to the caller. When the proxy is null,
 * void methods do nothing, booleans become false, objects become null and the result code becomes
 * -1.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class LoginRegisterCaller {

    public static void startLogout(){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            apiClass.startLogout();
        }
    }

    /**
     * The proxy is looked up per call, so the callback goes to whichever implementation exists at
     * that moment. When none exists, the callback is silently not added and will never fire.
     */
    public static void addLoginCallBack(LoginRegisterCallBack callBack){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            apiClass.addLoginCallBack(callBack);
        }
    }
    public static void removeLoginCallBack(LoginRegisterCallBack callBack){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            apiClass.removeLoginCallBack(callBack);
        }
    }


    public static void loadAccountCenter(){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            apiClass.loadAccountCenter();
        }
    }

    /**
     * code, state and errorCode are passed through as received. No check on errorCode is made here
     * before forwarding.
     */
    public static void handleWXLoginResp(Activity activity, String code,String state,int errorCode){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            apiClass.handleWXLoginResp(activity,code, state, errorCode);
        }
    }

    /**
     * Results reach the QrCallback rather than a return value. With no proxy, the callback is
     * never called.
     */
    public static void loadQrLogin(QrCallback callback,String opId){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            apiClass.loadQrLogin(callback,opId);
        }
    }

    /**
     * false is also the no-proxy fallback, so it means "not known to be in front" rather than a
     * confirmed answer.
     */
    public static boolean isLoginActivityFront(){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            return apiClass.isLoginActivityFront();
        }
        return false;
    }

    /**
     * The && short-circuits: the proxy method runs only when apiClass is non-null, and the result
     * is false otherwise.
     */
    public static boolean isSamsungBindBaidu(){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        return apiClass != null && apiClass.isSamsungBindBaidu();
    }


    /**
     * Both JSON getters return null when the proxy is missing, so callers must null-check before
     * reading fields.
     */
    public static JSONObject getActiveExtJson(){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            return apiClass.getActiveExtJson();
        }
        return null;
    }

    public static JSONObject getActiveJson(String gid,String bduid){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            return apiClass.getActiveJson(gid,bduid);
        }
        return null;
    }

    /**
     * Returns the implementation's AuthBean rather than the argument. A null result means the
     * proxy lookup failed.
     */
    public static AuthBean saveAuthBean(AuthBean authBean){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            return apiClass.saveAuthBean(authBean);
        }
        return null;
    }

    public static void checkRealNameCertification(boolean isDoNext){
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            apiClass.checkRealNameCertification(isDoNext);
        }
    }

    /**
     * This overload adds a QuickSettingExtra, which the two-argument form below omits.
     */
    public static void startLoginRegister(Activity context, int resultCode, QuickSettingExtra extra) {
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            apiClass.startLoginRegister(context, resultCode, extra);
        }
    }

    public static void startLoginRegister(Activity context, int resultCode) {
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            apiClass.startLoginRegister(context, resultCode);
        }
    }

    /**
     * -1 is this method's fallback when no proxy exists. Compare against it before treating the
     * value as a real result code.
     */
    public static int getWeixinLoginSuccessResultCode() {
        LoginRegisterGen apiClass = CommunicationManager.getInstance().getProxy().create(LoginRegisterGen.class);
        if (apiClass != null) {
            return apiClass.getWeixinLoginSuccessResultCode();
        }
        return -1;
    }
}
