/*
 * Exposes one method to page JavaScript that returns the scheme descriptions pages may call, and
 * keeps an on/off switch for web-to-native calls in the default SharedPreferences.
 */
package com.baidu.searchbox.ng.browser;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.ng.browser.abtest.NgAbTestManager;
import com.baidu.searchbox.ng.browser.impl.BrowserSettingsManager;
import com.baidu.searchbox.unitedscheme.SchemeCollecter;

public class NgJsBridge {

    static private final boolean DEBUG = NgBrowserConfig.GLOBAL_DEBUG;
    public static final String JAVASCRIPT_INTERFACE_NAME = "_na";
    private final static String nativeSwitchKey = "baidu_js_native_switch_key";

    /**
     * 获取可供JS调用的scheme描述
     */
    @JavascriptInterface
    public String getAPIs(int category) {
        // When the ab-test switch is off, the empty description set with category 0 is returned,
        // whatever category the page asked for.
        if (!NgAbTestManager.AbTestSwitch.isJsApiEnabled()) {
            return SchemeCollecter.getSchemesDes("empty", 0);
        }
        return SchemeCollecter.getSchemesDes("base", category);

    }


    /**
     * 查看当前webview调用是否开启
     */
    public static boolean isJsNativeSwitchOn() {
        // Defaults to true when the key has never been written.
        boolean b = PreferenceManager.getDefaultSharedPreferences(BrowserSettingsManager.getAppContext()).getBoolean(
                nativeSwitchKey, true);
        return b;
    }

    /***
     * 设置Js web调用Scheme入口总开关
     * @param isOpen
     */
    public static void setJsNativeSwitchOn(boolean isOpen) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BrowserSettingsManager.getAppContext()).edit();
        editor.putBoolean(nativeSwitchKey, isOpen);
        // apply() writes to disk asynchronously, but the in-memory value is visible to
        // isJsNativeSwitchOn at once.
        editor.apply();
    }

}
