/*
 * Declares four load callbacks, for start, finish, failure and success, where the last two receive
 * the origin JSONObject; it is annotated with @CallbackParam rather than @Caller.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import org.json.JSONObject;

@CallbackParam("com.baidu.netdisk.account.external.OpenBdussCallback")
public interface OpenBdussCallback {
    void openBdussLoadStart();
    void openBdussLoadFinish();
    void openBdussLoadFailure(JSONObject origin);
    void openBdussLoadSuccess(JSONObject origin);
}
