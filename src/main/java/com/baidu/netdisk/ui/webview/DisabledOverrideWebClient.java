package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams;
import com.baidu.netdisk.ui.webview.hybrid.parser.RequestParser;

/**
 * The app's web client: a url that names a native action (its authority is the action's key,
 * e.g. WPJS_device_client/callbackId/func?params=...) runs that action when the page it comes
 * from may call native actions; web pages load in the view; other schemes go to the app that
 * handles them. Each finished page's title goes to the title callback.
 */
public class DisabledOverrideWebClient extends WebViewClient {

    private static final String TAG = "DisabledOverrideWebClient";

    protected final Activity mActivity;

    private final ITitleChangeCallBack mTitleChangeCallBack;

    private final IActionManager mActionManager;

    public DisabledOverrideWebClient(Activity activity, ITitleChangeCallBack titleChangeCallBack,
                                     IActionManager actionManager) {
        mActivity = activity;
        mTitleChangeCallBack = titleChangeCallBack;
        mActionManager = actionManager;
    }

    protected void handleUrlLoading(WebView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        HybridCallParams params = new RequestParser().parse(url);
        if (mActionManager != null && params != null && params.key != null
                && mActionManager.isNativeActionAllowed(view.getUrl())) {
            HybridAction action = mActionManager.getActionHandler(params.key.rawKey);
            if (action != null) {
                action.handle(params);
                return;
            }
        }
        if (URLUtil.isNetworkUrl(url) || URLUtil.isAssetUrl(url)) {
            view.loadUrl(url);
            return;
        }
        handleOtherSchemeUrl(view, url);
    }

    /** Hands a url of another scheme to the app that opens it; false when none does. */
    protected boolean handleOtherSchemeUrl(WebView view, String url) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.d(TAG, "no app for " + url);
            return false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mTitleChangeCallBack != null && view != null) {
            mTitleChangeCallBack.onTitleChange(url, view.getTitle());
        }
    }
}
