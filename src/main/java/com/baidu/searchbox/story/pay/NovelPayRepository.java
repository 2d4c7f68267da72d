/*
 * Sends the two cashier requests of a purchase through the shared NovelHttpManager: one asks the
 * server for an order for a product, the other reports how the payment ended for an order. Each
 * method checks its required ids first. If they are empty it calls the error callback
 * synchronously and sends no request. Responses come back through NovelHttpManager's callbacks,
 * are cast to the class passed with the post, and are forwarded to the caller. One instance is
 * shared through getInstance.
 */
package com.baidu.searchbox.story.pay;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.story.net.base.NovelHttpManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PayRepository
 */
public class NovelPayRepository {

    /**
     * Path names passed to NovelHttpManager.post, one for ordering and one for reporting the
     * result.
     */
    private static final String PURCHASE_PATH = "polymercashierpurchase";
    private static final String RESULT_PATH = "polymercashierresult";

    private NovelPayRepository() {
    }

    public interface PayOrderApiResultCallback {
        void onPayOrderApiResult(PayOrderApiResult result);
    }

    public interface PayOrderCallback {
        void onPayOrder(PayOrder result);
    }

    public interface ErrorCallback {
        void onError();
    }

    /**
     * Requires both productId and productName, but only the id goes into the request body; price
     * and appCode are not sent.
     */
    public void requestPayOrder(String productId, String productName,
            Float price, String appCode, final PayOrderApiResultCallback callback, final ErrorCallback errorCallback) {
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productName)) {
            if (errorCallback != null) {
                errorCallback.onError();
            }
            return;
        }

        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("product_id", productId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NovelHttpManager.getInstance().post(PURCHASE_PATH, paramsJson, PayOrderApiResult.class,
                new NovelHttpManager.DataCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The cast relies on the response having been parsed as PayOrderApiResult,
                        // the class passed to post above.
                        onResult((PayOrderApiResult)response);
                    }

                    public void onResult(PayOrderApiResult result) {
                        callback.onPayOrderApiResult(result);
                    }
                }, new NovelHttpManager.ErrorCallback() {
                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Sends order_id, status, pay_msg and json_format 1, and adds app_code only when it is
     * non-null; either callback may be null.
     */
    public void updatePayOrderResult(String tpOrderId, String appCode, int status, String payMsg,
            final PayOrderCallback callback, final ErrorCallback errorCallback) {
        if (TextUtils.isEmpty(tpOrderId)) {
            if (errorCallback != null) {
                errorCallback.onError();
            }

            return;
        }

        JSONObject paramsJson = new JSONObject();

        try {
            paramsJson.put("order_id", tpOrderId);
            paramsJson.put("status", status);
            paramsJson.put("pay_msg", payMsg);
            paramsJson.put("json_format", 1);
            if (appCode != null) {
                paramsJson.put("app_code", appCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NovelHttpManager.getInstance().post(RESULT_PATH, paramsJson, PayOrder.class,
                new NovelHttpManager.DataCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        onResult((PayOrder)response);
                    }

                    public void onResult(PayOrder payOrder) {
                        if (callback != null) {
                            callback.onPayOrder(payOrder);
                        }
                        NovelLog.d("DownloadMediaHelper", "updatePayOrderResult success");
                    }
                }, new NovelHttpManager.ErrorCallback() {
                    @Override
                    public void onError(Exception e) {
                        if (errorCallback != null) {
                            errorCallback.onError();
                        }
                        NovelLog.d("DownloadMediaHelper", "updatePayOrderResult error");
                    }
                });
    }

    public static NovelPayRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE on first access to this holder class, which happens inside
     * getInstance. Class initialization guarantees the creation runs once.
     */
    private static class InstanceHolder {
        private static final NovelPayRepository INSTANCE = new NovelPayRepository();
    }
}
