// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): face verification is unavailable.
package com.baidu.sapi2;

import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.CheckUserFaceIdResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) account requests. The face id service is not
 * rebuilt: the account's face state cannot be read, so the check fails
 * (SapiResult.ERROR_CODE_UNAVAILABLE).
 */
public class SapiAccountService {

    @SuppressWarnings("unchecked")
    public void checkUserFaceId(SapiCallback callback, String bduss) {
        callback.onStart();
        callback.onFailure(new CheckUserFaceIdResult());
        callback.onFinish();
    }
}
