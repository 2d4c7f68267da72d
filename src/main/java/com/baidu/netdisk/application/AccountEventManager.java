package com.baidu.netdisk.application;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.external.AccountChangeCallback;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.provider.LoginRegisterCallBack;
import com.baidu.netdisk.params.AccountLoginParams;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account module's event hub: the sign-in screens report here, and every registered
 * LoginRegisterCallBack (the app's handlers) and AccountChangeCallback hears of it.
 */
public class AccountEventManager {

    private static final AccountEventManager INSTANCE = new AccountEventManager();

    private final List<LoginRegisterCallBack> loginCallBacks = new CopyOnWriteArrayList<>();

    private final List<AccountChangeCallback> accountChangeCallbacks = new CopyOnWriteArrayList<>();

    public static AccountEventManager getInstance() {
        return INSTANCE;
    }

    public void addLoginCallBack(LoginRegisterCallBack callBack) {
        if (callBack != null && !loginCallBacks.contains(callBack)) {
            loginCallBacks.add(callBack);
        }
    }

    public void removeLoginCallBack(LoginRegisterCallBack callBack) {
        loginCallBacks.remove(callBack);
    }

    public void addAccountChangeCallback(AccountChangeCallback callback) {
        if (callback != null && !accountChangeCallbacks.contains(callback)) {
            accountChangeCallbacks.add(callback);
        }
    }

    public void removeAccountChangeCallback(AccountChangeCallback callback) {
        accountChangeCallbacks.remove(callback);
    }

    public List<AccountChangeCallback> getAccountChangeCallbacks() {
        return accountChangeCallbacks;
    }

    public AuthBean saveAuthBean(AuthBean bean) {
        AccountUtils.getInstance().saveAuthBean(bean);
        return bean;
    }

    /**
     * A finished sign-in. Without a bean (a passport login), the bean is the passport session's;
     * with no session there is nothing to hand on.
     */
    public void onSuccess(AuthBean bean, Activity activity) {
        if (bean == null) {
            SapiAccount session = SapiAccountManager.getInstance().getSession();
            if (session == null) {
                return;
            }
            bean = new AuthBean();
            bean.bduss = session.bduss;
            bean.bduid = session.uid;
            bean.passportUname = session.displayname;
            bean.pToken = session.ptoken;
        }
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.onSuccess(bean, activity);
        }
    }

    public void onSuccess() {
        AccountLoginParams params = new AccountLoginParams();
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.onSuccess(params);
        }
    }

    public void onFailed(int errorCode, String errorMsg) {
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.onFailed(errorCode, errorMsg);
        }
    }

    /** True when a handler took the forgotten-password request. */
    public boolean onForgetPwd() {
        boolean handled = false;
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            handled |= callBack.onForgetPwd();
        }
        return handled;
    }

    public void isNewDevice() {
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.isNewDevice();
        }
    }

    public void showPrivacyPolicy(Context context, boolean privacy) {
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.showPrivacyPolicy(context, privacy);
        }
    }

    public void showOperatorPolicy(Context context, String url) {
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.showOperatorPolicy(context, url);
        }
    }
}
