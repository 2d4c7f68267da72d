// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): face verification is unavailable.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) callback of the face registration page.
 */
public abstract class RegisterUserFaceIDCallback {

    public abstract void onSuccess(SapiResult result);

    public abstract void onFailure(SapiResult result);
}
