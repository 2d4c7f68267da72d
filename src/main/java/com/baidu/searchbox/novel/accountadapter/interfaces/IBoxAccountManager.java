/*
 * Defines the login, session, credential and account queries the novel module calls.
 */
package com.baidu.searchbox.novel.accountadapter.interfaces;

import android.content.Context;

public interface IBoxAccountManager {
    void login(Context context, ILoginParams params, int loginType, ILoginResultListener listener);

    boolean isSessionValid();

    String getBduss2();

    IBoxAccount getAccount();

    boolean isLoggedIn(int loginType);
}
