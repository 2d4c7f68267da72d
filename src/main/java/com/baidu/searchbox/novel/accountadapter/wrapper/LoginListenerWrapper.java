/*
 * Bridges the novel login listener to the searchbox account listener type. The constructor builds
 * one account listener that forwards each result code unchanged, and getAccountListener returns
 * that same instance every time.
 */
package com.baidu.searchbox.novel.accountadapter.wrapper;

public class LoginListenerWrapper{
	
    private com.baidu.searchbox.account.ILoginResultListener accountListener;
    
    public LoginListenerWrapper(final com.baidu.searchbox.novel.accountadapter.interfaces.ILoginResultListener listener) {
    	
        accountListener = new com.baidu.searchbox.account.ILoginResultListener() {
            @Override
            public void onResult(int resultCode) {
                // A null listener is accepted by the constructor but throws NullPointerException
                // here once a result arrives.
                listener.onResult(resultCode);
            }
        };
    }
    
    public com.baidu.searchbox.account.ILoginResultListener getAccountListener() {
        return accountListener;
    }
}
