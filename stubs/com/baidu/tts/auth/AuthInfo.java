/*
 * Stand-in for the speech SDK's licence answer (the SDK can't be had). With no licence server to
 * ask, every check is refused.
 */
package com.baidu.tts.auth;

import com.baidu.tts.aop.tts.TtsError;

public class AuthInfo {
    private final TtsError mError;

    public AuthInfo(TtsError error) {
        mError = error;
    }

    public boolean isSuccess() {
        return mError == null;
    }

    public TtsError getTtsError() {
        return mError;
    }
}
