// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): face verification is unavailable.
package com.baidu.sapi2.result;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) passed face check of a real-name account.
 */
public class RealNameFaceIDResult extends SapiResult {

    public String callBackKey;

    public String authSid;
}
