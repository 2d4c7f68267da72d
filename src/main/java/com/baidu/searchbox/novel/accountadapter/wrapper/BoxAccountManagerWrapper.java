/*
 * Backs IBoxAccountManager with BoxAccountDelegate. Each method fetches the delegate, and when it
 * is null falls back to a logged-out answer, an empty token string, a null account, or no login at
 * all. Login adapts the caller's listener and params through LoginListenerWrapper and
 * LoginParamsWrapper. It then starts a native login whose callback passes the result code back.
 */
package com.baidu.searchbox.novel.accountadapter.wrapper;

import android.content.Context;

import com.baidu.searchbox.novel.accountadapter.defaults.NoOpBoxAccountManager;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccount;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginParams;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginResultListener;
import com.baidu.searchbox.novel.api.BoxAccountDelegate;
import com.baidu.searchbox.novel.api.account.OnLoginResultCallback;

public class BoxAccountManagerWrapper extends NoOpBoxAccountManager {
	
    /**
     * These fields are public and mutable, and LoginConfig reports them as the app type and app
     * name.
     */
    public static int appType = 2;
    public static String appName = "novel";
    private static BoxAccountManagerWrapper sInstance = null;

    @Override
    public boolean isLoggedIn(int loginType) {
        // Answers from the delegate's isLogin() whatever loginType is passed.
        if (BoxAccountDelegate.getInstance() != null) {
            return BoxAccountDelegate.getInstance().isLogin();
        }
        return false;
    }

    @Override
    public boolean isSessionValid() {
        if (BoxAccountDelegate.getInstance() != null) {
            return BoxAccountDelegate.getInstance().isLogin();
        }
        return false;
    }

    @Override
    public void login(Context context, ILoginParams params, int loginType, final ILoginResultListener listener) {
        // With no delegate nothing runs and listener is never called. LoginParamsWrapper reads
        // params in its constructor, so params must not be null here.
        if (BoxAccountDelegate.getInstance() != null) {
            final com.baidu.searchbox.account.ILoginResultListener accountListener = new LoginListenerWrapper(listener).getAccountListener();
            com.baidu.searchbox.account.params.LoginParams accountParams = new LoginParamsWrapper(params).getAccountParams();
            BoxAccountDelegate.getInstance().loginWithNative(context, new OnLoginResultCallback() {
				@Override
				public void onResult(int resultCode) {
					// The native login's result code reaches the caller's listener unchanged
					// through LoginListenerWrapper.
					if (accountListener != null) {
						accountListener.onResult(resultCode);
					}
				}
			});
        }
    }
    
    @Override
    public String getBduss2() {
        if (BoxAccountDelegate.getInstance() != null) {
            return BoxAccountDelegate.getInstance().getBduss();
        }
        // Returns an empty string, not null as NoOpBoxAccountManager does, when no delegate
        // exists.
        return "";
    }

    @Override
    public IBoxAccount getAccount() {
        if (BoxAccountDelegate.getInstance() != null) {
            // Each call returns a new BoxAccountWrapper, which asks the delegate for the uid again
            // on every getUid call.
            return new BoxAccountWrapper();
        }
        return null;
    }
}
