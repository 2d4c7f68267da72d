/*
 * Forwards account operations from the novel module to a host-supplied IBoxAccountContext held in
 * a lazily created singleton. Until setAccountContext supplies a non-null context, queries return
 * defaults: null uid and BDUSS, and false for login state. In that state logout and registerLogin
 * do nothing, and both login methods report -1 to a non-null callback. getCurrentUid adds a
 * fallback on top of getUid, so callers get "anonymous" rather than null or an empty string. The
 * native login and logout paths build an AccountActionItem tagged with the native type and the
 * novel source before handing off.
 */
package com.baidu.searchbox.novel.api;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.novel.api.account.AccountActionItem;
import com.baidu.searchbox.novel.api.account.AccountLoginParams;
import com.baidu.searchbox.novel.api.account.AccountLogoutParams;
import com.baidu.searchbox.novel.api.account.IBoxAccountContext;
import com.baidu.searchbox.novel.api.account.OnLoginResultCallback;

public class BoxAccountDelegate {

    private static final String TAG = "BoxAccountDelegate";
    private static final String ANONYMOUS_UID = "anonymous";

    private static BoxAccountDelegate instance;

    /**
     * Supplied by the host and null until setAccountContext runs; every method reads it at call
     * time, so replacing it takes effect on the next call.
     */
    private IBoxAccountContext accountContext;

    /**
     * Creates the instance on first use; the second null check inside the lock stops two racing
     * first callers from each creating one.
     */
    public static BoxAccountDelegate getInstance() {
        if (instance == null) {
            synchronized (BoxAccountDelegate.class) {
                if (instance == null) {
                    instance = new BoxAccountDelegate();
                }
            }
        }
        return instance;
    }

    public void setAccountContext(IBoxAccountContext accountContext) {
        this.accountContext = accountContext;
    }

    /**
     * Static shortcut over getUid: a context returning null or "" yields "anonymous", while a uid
     * such as "123" comes back unchanged.
     */
    public static String getCurrentUid() {
        String uid = BoxAccountDelegate.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return ANONYMOUS_UID;
        }
        return uid;
    }

    /**
     * 注册账号监听
     * @param context
     */
    public void registerLogin(Context context) {
        if (accountContext != null) {
            accountContext.registerLogin(context);
        }
    }

    public String getUid() {
        String uid = null;
        if (accountContext != null) {
            uid = accountContext.getUid();
        }

        return uid;
    }

    /**
     *
     * @param context
     * @param loginParams 登录所需参数
     * @param callback 登录结果回调
     */
    public void login(Context context, final AccountLoginParams loginParams, final OnLoginResultCallback callback) {
        if (accountContext != null) {
            accountContext.login(context, loginParams, callback);
        } else if (callback != null) {
            callback.onResult(-1);
        }
    }

    /**
     *
     * @param context
     * @param callback 登录结果回调
     */
    public void loginWithNative(Context context, OnLoginResultCallback callback) {
        // Wraps a LOGIN item with type native and source novel in login params, so the host can
        // see where the request came from.
        AccountActionItem accountActionItem = new AccountActionItem(AccountActionItem.UserAccountAction.LOGIN, AccountActionItem.LOGIN_TYPE_NATIVE,
                AccountActionItem.LOGIN_TYPE_NATIVE_SRC_NOVEL);
        AccountLoginParams loginParams = new AccountLoginParams.AccountLoginParamsBuilder().setActionItem(accountActionItem).build();
        if (accountContext != null) {
            accountContext.login(context, loginParams, callback);
        } else if (callback != null) {
            callback.onResult(-1);
        }
    }

    /**
     * 执行登出操作。
     *
     */
    public void logout() {
        // Pairs the LOGOUT action with the login-type native and novel-source constants; when no
        // context is set the call has no effect.
        AccountActionItem accountActionItem = new AccountActionItem(AccountActionItem.UserAccountAction.LOGOUT, AccountActionItem.LOGIN_TYPE_NATIVE,
                AccountActionItem.LOGIN_TYPE_NATIVE_SRC_NOVEL);
        AccountLogoutParams logoutParams = new AccountLogoutParams.AccountLogoutParamsBuilder().setActionItem(accountActionItem).build();
        if (accountContext != null) {
            accountContext.logout(logoutParams);
        }
    }

    public boolean isLogin() {
        boolean isLogin = false;
        if (accountContext != null) {
            isLogin = accountContext.isLogin();
        }

        return isLogin;
    }

    /**
     * Delegates to getAccountBduss and returns the same value, including null when no context is
     * set.
     */
    public String getBduss() {
        return getAccountBduss();
    }

    /**
     * 返回账号信息处理BDUSS。
     *
     * @return BDUSS
     */
    public String getAccountBduss() {
        String bduss = null;
        if (accountContext != null) {
            bduss = accountContext.getBduss();
        }

        return bduss;
    }

    /**
     * Constant false; the account context is not consulted.
     */
    public boolean isAccountSwitchable() {
        return false;
    }

}
