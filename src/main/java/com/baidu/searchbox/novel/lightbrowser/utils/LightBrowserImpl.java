/*
 * Implements ILightBrowser by launching LightBrowserActivity with the url and display options as
 * intent extras. The shorter open overloads fill in a null app id, a null slog and false for
 * append, then pass on to the full one. The overload taking toolbar and title bar strings builds
 * its own intent. Both launching methods set the top-right menu extra to "1" and create_menu_key
 * to true, and start the activity through ActivityUtils.startActivitySafely.
 */
package com.baidu.searchbox.novel.lightbrowser.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.util.android.ActivityUtils;
import com.baidu.searchbox.browser.ILightBrowser;
import com.baidu.searchbox.novel.lightbrowser.LightBrowserActivity;

/**
 * 轻浏览器ilightbrowser服务，作为通用服务提供给业务方调用
 */
public class LightBrowserImpl implements ILightBrowser {

    private static final String KEY_TOP_RIGHT_MENU = "toprightmenu";
    private static final String VALUE_FALSE = "0";
    private static final String VALUE_TRUE = "1";

    @Override
    public void open(Context context, String url) {
        open(context, url, null, false);
    }

    @Override
    public void open(Context context, String url, String appId, boolean append) {
        open(context, url, appId, null, append);
    }

    @Override
    public void open(Context context, String url, String appId, String slog, boolean append) {
        Intent intent = new Intent();
        intent.setClass(context, LightBrowserActivity.class);
        intent.putExtra("url", url);
        // A null or empty appId or slog adds no extra, so the activity sees that key as absent.
        if (!TextUtils.isEmpty(appId)) {
            intent.putExtra("bdsb_wallet_appid", appId);
        }
        if (!TextUtils.isEmpty(slog)) {
            intent.putExtra("slog", slog);
        }

        // append is passed twice: as "1" or "0" text under append, and as a boolean under
        // bdsb_append_param.
        intent.putExtra("append", append ? VALUE_TRUE : VALUE_FALSE);
        intent.putExtra("bdsb_append_param", append);
        intent.putExtra(KEY_TOP_RIGHT_MENU, VALUE_TRUE);
        intent.putExtra("create_menu_key", true);
        ActivityUtils.startActivitySafely(context, intent);
    }

    @Override
    public void openExt(Context context, String url, String appId, boolean append) {

    }

    @Override
    public void open(Context context, String url, String showToolbar, String showTitleBar) {
        Intent intent = new Intent();
        intent.setClass(context, LightBrowserActivity.class);
        intent.putExtra("url", url);
        // A null or empty showToolbar or showTitleBar leaves that extra unset.
        if (!TextUtils.isEmpty(showToolbar)) {
            intent.putExtra("showtoolbar", showToolbar);
        }

        if (!TextUtils.isEmpty(showTitleBar)) {
            intent.putExtra("showtitlebar", showTitleBar);
        }

        intent.putExtra(KEY_TOP_RIGHT_MENU, VALUE_TRUE);
        intent.putExtra("create_menu_key", true);
        ActivityUtils.startActivitySafely(context, intent);
    }

}
