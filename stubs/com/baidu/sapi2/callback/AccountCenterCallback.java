// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.AccountCenterResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) account center callback.
 */
public interface AccountCenterCallback {

    void onFinish(AccountCenterResult result);

    void onSocialBind(String socialType);
}
