// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.baidu.sapi2.dto.PassNameValuePair;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) web view: the page options the app adds to a
 * login request, and the web view that shows the SDK's pages. The sign-in service's pages are not
 * rebuilt: a page the app asks for (the forgotten-password page) finishes at once, as every other
 * flow of this stand-in does, and the view's finish callback hears it.
 */
public class SapiWebView extends WebView {

    public static final PassNameValuePair EXTRA_SMS_LOGIN_SHOW_SOCIAL_LOGIN = new PassNameValuePair("smsLoginShowSocial", "1");

    public static final PassNameValuePair EXTRA_SUPPORT_OVERSEAS_PHONE_NUMBER = new PassNameValuePair("overseas", "1");

    public interface OnBackCallback {
        void onBack();
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface ChangePwdCallback {
        void onSuccess();
    }

    private OnFinishCallback mFinishCallback;

    public SapiWebView(Context context) {
        super(context);
    }

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackCallback(OnBackCallback callback) {
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        mFinishCallback = callback;
    }

    public void setChangePwdCallback(ChangePwdCallback callback) {
    }

    /** The progress bar is shown above the page. */
    public void setProgressBar(ProgressBar progressBar) {
        addView(progressBar);
    }

    /** The forgotten-password page: not rebuilt, so it finishes at once. */
    public void loadForgetPwd() {
        if (mFinishCallback != null) {
            mFinishCallback.onFinish();
        }
    }
}
