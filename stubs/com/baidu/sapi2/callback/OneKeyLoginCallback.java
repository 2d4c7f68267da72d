// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.OneKeyLoginResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) one-key (operator) login callback.
 */
public abstract class OneKeyLoginCallback {

    public void available(OneKeyLoginResult result) {
    }

    public void unAvailable(OneKeyLoginResult result) {
    }

    public void onSuccess(OneKeyLoginResult result) {
    }

    public void onFail(OneKeyLoginResult result) {
    }
}
