// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): face verification is unavailable.
package com.baidu.sapi2.result;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) face id state of the account: status 1
 * registered, 2 not registered (with the registration's auth sid and page), 3 other.
 */
public class CheckUserFaceIdResult extends SapiResult {

    public int status;

    public String livingUname;

    public String authsid;

    public String authWidgetURL;
}
