/*
 * Lets page JavaScript in a BdSailorWebView start a payment through PayDelegate and be called back
 * by function name. dopay takes the names of a success function and a failure function plus the
 * payment info. The result code from PayDelegate decides which function runs via
 * askToExecuteJavaScript, and each call passes an empty JSON object.
 */
package com.baidu.searchbox.story.pay;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.api.PayDelegate;
import com.baidu.searchbox.novel.api.pay.OnPayResultCallback;
import com.baidu.searchbox.novel.core.utils.NovelToastUtils;
import com.baidu.searchbox.novel.core.utils.Utility;
import com.baidu.searchbox.novel.lightbrowser.jsbridge.BaseJavaScriptInterface;

import org.json.JSONObject;

public class PayJavaScriptInterface extends BaseJavaScriptInterface {
    private static final String TAG = "PayJavaScriptInterface";

    public static final String JAVASCRIPT_INTERFACE_NAME = "BLightApp";

    public PayJavaScriptInterface(Context context, BdSailorWebView webView) {
        super(context, webView);
    }

    @JavascriptInterface
    public void dopay(final String onSuccess, final String onFailure, final String payInfo, final boolean isJumpScheme) {
        // An empty payInfo shows the recharge toast and calls the failure function at once,
        // without reaching PayDelegate.
        if (TextUtils.isEmpty(payInfo)) {
            NovelToastUtils.showToast(mContext, R.string.novel_pay_recharge);
            JSONObject errorObj = new JSONObject();
            askToExecuteJavaScript(errorObj, onFailure);
            return;
        }
        // PayDelegate.pay is started from the UI thread, while the early failure path above runs
        // on the calling thread.
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayDelegate.getInstance().pay(payInfo, new OnPayResultCallback() {
                    @Override
                    public void onPayResult(int resultCode, String message) {
                        // Only code 0 counts as success; every other code runs the failure
                        // function.
                        if (resultCode == 0) {
                            JSONObject successObj = new JSONObject();
                            askToExecuteJavaScript(successObj, onSuccess);
                        } else {
                            JSONObject errorObj = new JSONObject();
                            askToExecuteJavaScript(errorObj, onFailure);
                        }
                    }
                });
            }
        });
    }

}
