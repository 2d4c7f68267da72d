package com.baidu.searchbox.novelui.animview.praise.ioc;

import android.content.Context;

/**
 * Define the functions that the combo praise feature has to use.
 * Inject an IComboPraiseContext to help complete these functions.
 */
public interface IComboPraiseContext {

    boolean isEnabled();

    boolean canShowGuide();

    boolean canShowPraise();

    /**
     * The host reports the login state. If this returns false, login can be requested through
     * login().
     */
    boolean isLogin();       // whether user has login.

    void praise(Context context, String key, String value);

    /**
     * The host should report the outcome through the listener's success or cancel callback.
     */
    void login(Context context, ILoginStatusListener listener);  // Login entrance

}
