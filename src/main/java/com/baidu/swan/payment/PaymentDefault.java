/*
 * Placeholder payment backend: the three payment entry points ignore their input and never call
 * the PayCallback.
 */
package com.baidu.swan.payment;

import android.app.Activity;
import android.content.Context;

import com.baidu.payment.callback.PayCallback;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppPayment;

import org.json.JSONObject;

public class PaymentDefault implements ISwanAppPayment {

    @Override
    public void startOrderPayment(Activity activity, String orderInfo, PayCallback payCallback) {

    }

    @Override
    public void startContractPayment(Activity activity, String orderInfo, PayCallback payCallback) {

    }

    /**
     * Returns true for any context, so callers that check availability go on to payment methods
     * that never answer.
     */
    @Override
    public boolean isPaymentAvailable(Context context) {
        return true;
    }

    @Override
    public void requestPayment(Context context, JSONObject moduleParam, PayCallback callback) {

    }
}
