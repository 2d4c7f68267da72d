/*
 * Static helpers that report whether the webkit engine has loaded and return the Context behind a
 * browser wrapper.
 */
package com.baidu.searchbox.novel.browseradapter;

import android.content.Context;
import android.content.MutableContextWrapper;

import com.baidu.searchbox.ng.browser.util.NgWebViewUtils;

public class NovelBrowserUtils {

    public static boolean isFeatureEnabled() {
        boolean value = NgWebViewUtils.isWebkitLoaded();
        return value;
    }

    /**
     * A MutableContextWrapper is peeled one level to its base context, and any other context is
     * returned as is; bw must not be null.
     */
    public static Context unwrapContext(BrowserWebViewWrapper bw) {
        return bw.getContext() instanceof MutableContextWrapper ?
                ((MutableContextWrapper) bw.getContext()).getBaseContext()
                : bw.getContext();
    }


}
