// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): face verification is unavailable.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) request callback.
 */
public interface SapiCallback<R extends SapiResult> {

    void onSuccess(R result);

    void onFailure(R result);

    void onStart();

    void onFinish();
}
