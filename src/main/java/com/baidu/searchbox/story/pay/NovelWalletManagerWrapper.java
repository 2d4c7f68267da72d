/*
 * Runs a full purchase as a chain of asynchronous steps. prePay asks NovelPayRepository for an
 * order, and startPay hands that order to PaymentLauncher on the current top activity. A
 * successful payment is then reported back with updatePayOrderResult. The caller hears the outcome
 * only through the two string callbacks, either of which may be null.
 */
package com.baidu.searchbox.story.pay;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.frameworkadapter.NovelActivityHelper;
import com.baidu.searchbox.novel.payadapter.interfaces.IPayCallback;
import com.google.gson.Gson;

public class NovelWalletManagerWrapper {

    private static final String TAG = "NovelWalletManagerWrapper";

    public interface ErrorCallback {
        void onError(String errorMsg);
    }

    public interface StringCallback {
        void onSuccess(String result);
    }

    /**
     * 请求支付订单，成功后发起支付
     */
    public static void prePay(String productId, String productName, final Float price, final String appCode,
            final StringCallback successCallback, final ErrorCallback errorCallback) {
        NovelLog.d(TAG, "prePay: productId:$productId,desc:$desc,money:$money,appCode:$appCode");
        NovelPayRepository.getInstance().requestPayOrder(
                productId, productName, price, appCode,
                new NovelPayRepository.PayOrderApiResultCallback() {
                    @Override
                    public void onPayOrderApiResult(PayOrderApiResult result) {
                        // isLogin is a Gson int, so a response without is_login leaves it at 0.
                        // That counts as NOT_LOGIN and ends with the "user no login" error.
                        if (result != null && result.isLogin == PayOrderApiResult.LoginStatus.NOT_LOGIN) {
                            NovelLog.d(TAG, "prepay: user is no login");
                            if (errorCallback != null) {
                                errorCallback.onError("user no login");
                            }
                            return;
                        }
                        NovelLog.d(TAG, "prePay onSuccess");

                        // A null result reaches neither callback, so the caller gets no answer.
                        if (result != null) {
                            startPay(result.order, appCode, successCallback, errorCallback);
                        }
                    }
                },
                new NovelPayRepository.ErrorCallback() {
                    @Override
                    public void onError() {
                        NovelLog.d(TAG, "prePay onError");
                        if (errorCallback != null) {
                            // Failures on the repository side, such as an empty productId or
                            // productName, carry no message, so the caller gets an empty string.
                            errorCallback.onError("");
                        }
                    }
                });
    }

    public static void startPay(final PayOrder payOrder, final String appCode, final StringCallback successCallback,
            final ErrorCallback errorCallback) {
        // Gson writes the order using its SerializedName keys. PaymentLauncher extends that JSON
        // and passes it to the payment manager as the payment parameters.
        final String json = new Gson().toJson(payOrder);
        PaymentLauncher.startPayment(NovelActivityHelper.getRealTopActivity(), json,
                new IPayCallback() {

                    @Override
                    public void onPayResult(int payStatusCode, String payMsg) {
                        NovelLog.d(TAG, "onPayResult, arg0:$payStatusCode,arg1:$payMsg");
                        // Status codes 0 and 1 both count as success. Any other code goes to
                        // errorCallback with the message, or with "" when the message is null.
                        if (payStatusCode == 0 || payStatusCode == 1) {
                            String resultStr = payMsg != null ? payMsg : "";
                            if (successCallback != null) {
                                // The caller is told of success before the result is reported to
                                // the server. The outcome of that report is ignored by the empty
                                // callbacks below.
                                successCallback.onSuccess(resultStr);
                            }
                            NovelPayRepository.getInstance().updatePayOrderResult(payOrder.tpOrderId, appCode,
                                    payStatusCode, resultStr,
                                    new NovelPayRepository.PayOrderCallback() {
                                        @Override
                                        public void onPayOrder(PayOrder result) {

                                        }
                                    }, new NovelPayRepository.ErrorCallback() {
                                        @Override
                                        public void onError() {

                                        }
                                    });
                        } else {
                            String resultStr = payMsg != null ? payMsg : "";
                            if (errorCallback != null) {
                                errorCallback.onError(resultStr);
                            }
                        }
                    }
                });
    }
}
