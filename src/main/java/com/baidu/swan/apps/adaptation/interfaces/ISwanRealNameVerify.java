/*
 * Real-name verification contract. Every method returns void and delivers its outcome through a
 * TypedCallback of String, Integer or Boolean, depending on the call.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import com.baidu.swan.apps.util.typedbox.TypedCallback;

public interface ISwanRealNameVerify {
    /**
     * start real-name verify
     */
    void startVerify(Context context, TypedCallback<String> callback);

    void getVerifyState(TypedCallback<Integer> callback);

    void getRealNameToken(String appKey, TypedCallback<String> callback);

    void requestVerify(boolean needRealnameToken, TypedCallback<String> callback);

    void checkRealName(Context context, TypedCallback<Boolean> callback);
}
