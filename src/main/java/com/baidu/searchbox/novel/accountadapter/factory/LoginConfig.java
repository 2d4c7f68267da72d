/*
 * Hands out the account manager and the app identity. createAccountManager builds a new
 * BoxAccountManagerWrapper on each call, with no caching. The two getters read that class's public
 * static fields at call time, so any reassignment of those fields shows up here.
 */
package com.baidu.searchbox.novel.accountadapter.factory;

import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccountManager;
import com.baidu.searchbox.novel.accountadapter.wrapper.BoxAccountManagerWrapper;

public class LoginConfig {

    public static IBoxAccountManager createAccountManager() {
        IBoxAccountManager manager = new BoxAccountManagerWrapper();
        return manager;
    }

    public static int getAppType() {
        return BoxAccountManagerWrapper.appType;
    }

    public static String getAppName() {
        return BoxAccountManagerWrapper.appName;
    }
}
