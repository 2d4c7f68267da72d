/*
 * Supplies an IBoxAccountManager that reports no account. Every query answers logged out or null,
 * and login does nothing, so its listener is never called. BoxAccountManagerWrapper extends it and
 * overrides all five methods.
 */
package com.baidu.searchbox.novel.accountadapter.defaults;

import android.content.Context;

import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccount;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccountManager;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginParams;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginResultListener;

public class NoOpBoxAccountManager implements IBoxAccountManager {

    /**
     * Does not start a login and never invokes listener, so a caller waiting on a result gets
     * none.
     */
    @Override
    public void login(Context context, ILoginParams params, int loginType, final ILoginResultListener listener) {

    }

    @Override
    public boolean isSessionValid() {
        return false;
    }

    @Override
    public String getBduss2() {
        return null;
    }

    @Override
    public IBoxAccount getAccount() {
        return null;
    }

    @Override
    public boolean isLoggedIn(int loginType) {
        return false;
    }
}
