/*
 * Base for add-ons kept by a FeatureHolder. The holder builds each subclass through its
 * no-argument constructor, passes itself in through init, and calls onDestroy on removal.
 * destroy() starts that removal from inside the feature.
 */
package com.baidu.searchbox.ng.browser.feature;

import android.view.KeyEvent;

import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.ng.browser.client.NgWebClient;

public abstract class Feature {

    private FeatureHolder mHolder;

    protected Feature() {

    }

    protected abstract void onCreate();

    protected abstract void onDestroy();

    protected boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public NgWebView getWebView() {
        return mHolder.webView;
    }

    public NgWebClient getNgClient() {
        return getWebView().getWebNgClient();
    }

    /* package */ void init(FeatureHolder holder) {
        this.mHolder = holder;
    }

    protected void destroy() {
        mHolder.removeFeature(this.getClass());
    }

}
