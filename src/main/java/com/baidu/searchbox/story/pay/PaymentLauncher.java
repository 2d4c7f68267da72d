/*
 * Starts a payment by parsing an order JSON string into parameters and adding the account's bduss
 * value. It hands them to a payment manager that is created on first use and kept in a static
 * field.
 */
package com.baidu.searchbox.story.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.api.BoxAccountDelegate;
import com.baidu.searchbox.novel.payadapter.factory.PaymentManagerFactory;
import com.baidu.searchbox.novel.payadapter.interfaces.IPayCallback;
import com.baidu.searchbox.novel.payadapter.interfaces.IPaymentManager;

import org.json.JSONObject;

public class PaymentLauncher {

    private static final String KEY_BDUSS = "bduss";
    private static IPaymentManager paymentManager;

    public static void startPayment(Activity context, String payModelStr, IPayCallback callback) {
        try {
            if (paymentManager == null) {
                paymentManager = PaymentManagerFactory.create();
            }
            JSONObject params = buildPayParams(payModelStr);
            // Empty or unparsable input returns here, so the payment never starts and the callback
            // is never called.
            if (params == null) {
                return;
            }
            paymentManager.pay(context, params, null, callback);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }

    private static JSONObject buildPayParams(String payModelStr) {
        if (TextUtils.isEmpty(payModelStr)) {
            return null;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(payModelStr);
            params.put(KEY_BDUSS, BoxAccountDelegate.getInstance().getBduss());
        } catch (Exception e) {
            NovelLog.e(e.toString());
            return null;
        }
        return params;
    }
}
