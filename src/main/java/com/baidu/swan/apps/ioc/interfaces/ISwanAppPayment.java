/*
 * Declares the host's payment entry points: a payment described by JSON, and payment by order
 * number or by token started from an Activity. Each reports through PayCallback, and a separate
 * check tells whether payment is supported for a context.
 */
package com.baidu.swan.apps.ioc.interfaces;

import android.app.Activity;
import android.content.Context;

import com.baidu.payment.callback.PayCallback;

import org.json.JSONObject;

public interface ISwanAppPayment {

    void pay(Context context, JSONObject params, PayCallback listener);

    void payByOrder(Activity activity, String orderNo, PayCallback listener);

    void payWithToken(Activity activity, String token, PayCallback listener);

    boolean isPaySupported(Context context);
}
