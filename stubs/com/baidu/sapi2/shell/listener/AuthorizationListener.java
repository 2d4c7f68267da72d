package com.baidu.sapi2.shell.listener;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) authorization listener.
 */
public abstract class AuthorizationListener {

    public abstract void onSuccess();

    public abstract void onFailed(int resultCode, String resultMsg);

    public boolean onForgetPwd() {
        return false;
    }
}
