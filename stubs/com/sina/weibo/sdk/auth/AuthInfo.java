package com.sina.weibo.sdk.auth;

import android.content.Context;

/** Stands in for the Weibo SDK's AuthInfo (the SDK is not served): the app key, redirect address and scope. */
public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
