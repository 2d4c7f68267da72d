// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): the portrait upload is unavailable.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) callback of a portrait upload; also told when
 * the session (bduss) has expired.
 */
public abstract class SetPortraitCallback implements SapiCallback<SapiResult> {

    public abstract void onBdussExpired(SapiResult result);
}
