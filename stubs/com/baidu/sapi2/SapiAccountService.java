// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): face verification and the portrait upload are unavailable.
package com.baidu.sapi2;

import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.callback.SetPortraitCallback;
import com.baidu.sapi2.result.CheckUserFaceIdResult;
import com.baidu.sapi2.result.SetPortraitResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) account requests. The face id service is not
 * rebuilt: the account's face state cannot be read, so the check fails
 * (SapiResult.ERROR_CODE_UNAVAILABLE). Nor is the portrait service: a new portrait is not taken.
 */
public class SapiAccountService {

    @SuppressWarnings("unchecked")
    public void checkUserFaceId(SapiCallback callback, String bduss) {
        callback.onStart();
        callback.onFailure(new CheckUserFaceIdResult());
        callback.onFinish();
    }

    public void setPortrait(SetPortraitCallback callback, String bduss, byte[] portrait, String portraitType) {
        callback.onStart();
        callback.onFailure(new SetPortraitResult());
        callback.onFinish();
    }
}
