package com.baidu.netdisk.document.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * A web view that shows a document's pages; a back key goes first to its back callback.
 */
public class DocumentWebView extends WebView {

    private IWebViewBackCallback mBackCallback;

    public DocumentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setAllowFileAccess(true);
        getSettings().setJavaScriptEnabled(true);
    }

    /** The height of all the view's content. */
    int scrollRange() {
        return computeVerticalScrollRange();
    }

    public void setBackCallback(IWebViewBackCallback callback) {
        mBackCallback = callback;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mBackCallback != null && mBackCallback.onBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
