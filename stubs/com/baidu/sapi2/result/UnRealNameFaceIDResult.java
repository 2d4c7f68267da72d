// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): face verification is unavailable.
package com.baidu.sapi2.result;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) passed face check of an account without a real
 * name.
 */
public class UnRealNameFaceIDResult extends SapiResult {

    public String callBackKey;
}
