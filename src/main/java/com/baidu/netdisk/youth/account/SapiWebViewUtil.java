/*
 * Gives a SapiWebView a thin horizontal progress bar. initProgressBar forwards to
 * attachProgressBar, which builds a horizontal-style ProgressBar that is full width, 2 dp tall and
 * placed at (0, 0) of an AbsoluteLayout, then sets it on the web view.
 */
package com.baidu.netdisk.youth.account;

import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.SapiUtils;

public class SapiWebViewUtil {

    private static final String TAG = "SapiWebViewUtil";

    public static void initProgressBar(Context context, SapiWebView webView) {
        attachProgressBar(context, webView);
    }

    public static void attachProgressBar(Context context, SapiWebView sapiWebView) {
        try {
            ProgressBar progressBar;
            progressBar = new ProgressBar(context, null,
                    android.R.attr.progressBarStyleHorizontal);
            progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.MATCH_PARENT, SapiUtils.dip2px(context, 2), 0, 0));

            sapiWebView.setProgressBar(progressBar);
        } catch (Exception ex) {
            Logger2.w(TAG, "setProgressBar", ex);
        }

    }

}
