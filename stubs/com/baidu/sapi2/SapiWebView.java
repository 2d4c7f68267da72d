// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2;

import com.baidu.sapi2.dto.PassNameValuePair;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) web view: the page options the app adds to a
 * login request.
 */
public class SapiWebView {

    public static final PassNameValuePair EXTRA_SMS_LOGIN_SHOW_SOCIAL_LOGIN = new PassNameValuePair("smsLoginShowSocial", "1");

    public static final PassNameValuePair EXTRA_SUPPORT_OVERSEAS_PHONE_NUMBER = new PassNameValuePair("overseas", "1");
}
