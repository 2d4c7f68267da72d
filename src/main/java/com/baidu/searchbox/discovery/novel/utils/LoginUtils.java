/*
 * Static helpers that read login state from the account manager returned by
 * LoginConfig.createAccountManager. Each getter null-checks the manager, and the uid getters also
 * check the account, so the results are false or null instead of exceptions. getUidOrDefault adds
 * a fallback for a missing uid.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.novel.accountadapter.factory.LoginConfig;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccount;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccountManager;

public class LoginUtils {

    private LoginUtils() {
    }

    public static boolean isLoggedIn(Context context) {

        IBoxAccountManager accountManager = getAccountManager(context);
        // Login is checked for the app type that LoginConfig reports, not for any account type.
        return accountManager != null && accountManager.isLoggedIn(LoginConfig.getAppType());
    }

    public static boolean hasAccountSession(Context context) {
        IBoxAccountManager accountManager = getAccountManager(context);
        return accountManager != null && accountManager.isSessionValid();
    }

    /**
     * Every helper here obtains its manager through this method, so changing how the manager is
     * created changes all of them.
     */
    public static IBoxAccountManager getAccountManager(Context context) {
        return LoginConfig.createAccountManager();

    }

    public static IBoxAccount getAccount(Context context) {
        IBoxAccount account = null;
        IBoxAccountManager accountManager = getAccountManager(context);
        if (accountManager != null) {
            account = accountManager.getAccount();
        }
        return account;
    }

    public static String getUid(Context context) {
        String uid = null;
        IBoxAccount account = getAccount(context);
        if (account != null) {
            uid = account.getUid();
        }
        return uid;
    }

    /**
     * Both null and "" fall back; e.g. an account whose uid is "" yields defaultValue.
     */
    public static String getUidOrDefault(Context context, String defaultValue) {
        String uid = getUid(context);
        if (TextUtils.isEmpty(uid)) {
            uid = defaultValue;
        }
        return uid;
    }

    /**
     * Null when no manager is available; otherwise whatever getBduss2 returns, which may itself be
     * null.
     */
    public static String getSessionToken(Context context) {
        String sessionToken = null;
        IBoxAccountManager accountManager = getAccountManager(context);
        if (accountManager != null) {
            sessionToken = accountManager.getBduss2();
        }
        return sessionToken;
    }
}
