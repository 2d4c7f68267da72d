/*
 * Lazily created singleton that hands payment requests to the host's IPayContext. pay passes the
 * parameter string and callback through unchanged once setPayContext has run. Before that, or
 * after the context was set to null, the request is dropped and the callback is never called.
 */
package com.baidu.searchbox.novel.api;

import com.baidu.searchbox.novel.api.pay.IPayContext;
import com.baidu.searchbox.novel.api.pay.OnPayResultCallback;

public final class PayDelegate {
    private static final String TAG = "PayDelegate";

    private static PayDelegate instance;

    private IPayContext payContext;

    public static PayDelegate getInstance() {
        if (instance == null) {
            synchronized (PayDelegate.class) {
                if (instance == null) {
                    instance = new PayDelegate();
                }
            }
        }
        return instance;
    }

    public void setPayContext(IPayContext payContext) {
        this.payContext = payContext;
    }

    public void pay(String payParameter, OnPayResultCallback callback) {
        if (payContext == null) {
            return;
        }

        payContext.pay(payParameter, callback);
    }
}
