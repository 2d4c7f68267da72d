package com.baidu.searchbox.novelui.animview.praise.ioc;

/**
 * A listener to the status of user login.
 */
public interface ILoginStatusListener {

    /**
     * Called once login completes, so the pending praise action can continue.
     */
    void onLoginSuccess();

    void onLoginCancel();
    
}
