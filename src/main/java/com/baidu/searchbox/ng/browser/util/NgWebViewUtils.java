package com.baidu.searchbox.ng.browser.util;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.common.ui.style.R;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.android.util.sp.SharedPrefsWrapper;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebSettings;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.ISailorWebSettingsExt;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.searchbox.ng.browser.impl.BrowserSettingsManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.webkit.internal.blink.WebSettingsGlobalBlink;
import com.baidu.webkit.sdk.CookieManager;
import com.baidu.webkit.sdk.WebSettings;
import com.baidu.webkit.sdk.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Static helpers that tie WebView settings to the "plugins" preferences file. Most reads and
 * writes take effect only while the engine kernel is loaded. Otherwise getters return their off
 * value and setters do nothing.
 */
public final class NgWebViewUtils {

    private static final boolean DEBUG = false;

    public static final String TAG = "NgWebViewUtils";

    public static final String PREFS_NAME = "plugins";
    //图片无图模式
    public static final String NO_IMAGE_SETTING_KEY = "prefs_no_image_setting";
    //流量模式记录中的无图标记
    private static final String LEGACY_NO_IMAGE_KEY = "prefs_no_image_setting";

    //搜索广告屏蔽开关
    public static final String AD_CUT_KEY = "search_adcut_key";
    //底bar无广告设置
    public static final String BOTTOM_NAVI_NO_ADS_KEY = "prefs_bottom_navi_no_ads_setting";
    //云加速key
    public static final String CLOUD_PROXY_SETTING_KEY = "prefs_cloud_proxy_setting";
    //图片压缩（省流）key
    public static final String IMAGE_COMPRESS_SETTING_KEY = "prefs_image_compress_setting";
    //流量统计模式key
    private static final String TRAFFIC_MODE_KEY = "prefs_traffic_mode_key";
    //流量模式记录中的省流标记
    private static final String LEGACY_IMAGE_COMPRESS_KEY = "prefs_image_compress_setting";
    //是否需要记录流量模式
    private static final String IS_UPDATE_KEY = "prefs_is_update_key";
    //已节省的流量字节数
    private static final String SAVING_BYTES_KEY = "prefs_saving_bytes";
    //图片压缩模式 == 省流模式
    public static final int COMPRESS_PERCENT_ORIGINAL = 100;
    /**
     * Image compress is stored as a percent. ORIGINAL (100) means off, and any other value, HALF
     * (50) included, reads as on.
     */
    public static final int COMPRESS_PERCENT_HALF = 50;

    //广告屏蔽:关
    public static final String MODE_OFF = "0";
    //广告屏蔽:开
    public static final String MODE_ON = "1";
    //广告屏蔽:特殊
    public static final String MODE_SPECIAL = "2";
    //广告屏蔽:特殊Alt
    public static final String MODE_SPECIAL_ALT = "2";

    //用户手动开启或关闭广告屏蔽
    public static final String AD_BLOCKING_USER_ACTION_KEY = "ad_blocking_user_action";

    /**
     * Values of BrowserSettingsManager.getAdBlockSwitch(). TWO and THREE bypass the cloud config
     * and default the user choice to on and off. Any other value, ONE included, defers to
     * AD_CUT_KEY.
     */
    public static final int AD_MODE_ONE = 1;
    public static final int AD_MODE_TWO = 2;
    public static final int AD_MODE_THREE = 3;

    //Mixed Content
    public static final String MIXED_CONTENT_KEY = "key_webview_mixed_content";

    /**
     * Gate used by nearly every settings read and write below.
     */
    public static boolean isWebkitLoaded() {
        return BdZeusUtil.isWebkitLoaded();
    }

    public static boolean isWebkitAvailable() {
        return isWebkitLoaded();
    }

    /**
     * A WebView built on a MutableContextWrapper has a swappable base, so this returns the context
     * currently attached rather than the wrapper.
     */
    public static Context getRealContext(BdSailorWebView webView) {
        if (webView.getContext() instanceof MutableContextWrapper) {
            MutableContextWrapper contextWrapper = (MutableContextWrapper) webView.getContext();
            return contextWrapper.getBaseContext();
        }
        return webView.getContext();
    }

    /**
     * Stored true, which is also the default when unset, gives mode 0. False gives mode 1.
     */
    public static int getMixedContentMode() {
        boolean mixedContentSettings = new SharedPrefsWrapper("").getBoolean(MIXED_CONTENT_KEY, true);
        return mixedContentSettings ? 0 : 1;
    }

    /**
     * Add scrollbar drawables for single webview.
     *
     * @param view the webview.
     */
    public static void applyScrollbarStyle(BdSailorWebView view) {
        // Only API levels up to O get the custom thumbs. Newer releases return untouched.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            return;
        }

        // With the kernel loaded, the current view is itself styled. Otherwise the system WebView
        // inside it is styled.
        if (isWebkitLoaded()) {
            applyScrollbarDrawables(view.getCurrentWebView(), R.drawable.common_scrollbar_vertical,
                R.drawable.common_scrollbar_horizontal);
        } else {
            applyScrollbarDrawables(view.getCurrentWebView().getWebView(), R.drawable.common_scrollbar_vertical,
                R.drawable.common_scrollbar_horizontal);
        }
    }

    /**
     * Reaches the private framework members mScrollCache, scrollBar and the thumb setters by
     * reflection. A missing member, or a null cache before scrollbars exist, throws. The Throwable
     * is swallowed and the default thumbs stay.
     */
    private static void applyScrollbarDrawables(View view, int vertical, int horizontal) {
        if (view == null) {
            return;
        }
        try {
            Field fieldScrollCache = View.class.getDeclaredField("mScrollCache");
            fieldScrollCache.setAccessible(true);
            Object scrollCache = fieldScrollCache.get(view);

            Field fieldScrollBar = scrollCache.getClass().getDeclaredField("scrollBar");
            fieldScrollBar.setAccessible(true);
            Object scrollBar = fieldScrollBar.get(scrollCache);

            Method methodVertical =
                scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            methodVertical.setAccessible(true);
            methodVertical.invoke(scrollBar, view.getContext().getResources().getDrawable(vertical));

            Method methodHorizontal =
                scrollBar.getClass().getDeclaredMethod("setHorizontalThumbDrawable", Drawable.class);
            methodHorizontal.setAccessible(true);
            methodHorizontal.invoke(scrollBar, view.getContext().getResources().getDrawable(horizontal));
        } catch (Throwable t) {
            if (DEBUG) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Engine-wide switches on the shared BdSailor instance. They affect every WebView, not one.
     */
    public static void enableSailorFeatures() {
        //开启定位
        BdSailor.getInstance().enableFeature("GEO");
        // Enable ad block
        BdSailor.getInstance().enableFeature("ADBLOCK");
        // Disable ssl detect
        BdSailor.getInstance().disableFeature("SSL");
    }

    /**
     * Register shared preference change listener.
     *
     * @param context  the calling context.
     * @param listener the preference change listener.
     */
    public static void registerPrefsListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // A null context or listener is ignored. Nothing is registered unless the kernel is
        // loaded.
        if (context == null || listener == null) {
            return;
        }
        // Uses the application context so an Activity is not held. SharedPreferences keeps
        // listeners weakly, so the caller must hold a strong reference.
        Context appContext = context.getApplicationContext();
        if (isWebkitLoaded()) {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    /**
     * Unregister shared preference change listener.
     *
     * @param context  the calling context.
     * @param listener the preference change listener.
     */
    public static void unregisterPrefsListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (context == null || listener == null) {
            return;
        }

        Context appContext = context.getApplicationContext();
        if (isWebkitLoaded()) {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }

    /**
     * Return whether using imageless mode.
     *
     * @param context the calling context.
     *
     * @return True if using imageless, or False if not.
     */
    public static boolean isNoImageMode(Context context) {
        // No null check here, unlike the listener helpers. An unset key reads as false.
        Context appContext = context.getApplicationContext();
        if (isWebkitLoaded()) {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            return prefs.getBoolean(NO_IMAGE_SETTING_KEY, false);
        } else {
            return false;
        }
    }

    /**
     * Set imageless mode.
     *
     * @param context    the calling context.
     * @param isNoImage True to use imageless, False to disable.
     */
    public static void setNoImageMode(Context context, boolean isNoImage) {
        if (isWebkitLoaded()) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // apply() writes to disk asynchronously, but an immediate read from the same prefs
            // already sees the new value.
            prefs.edit().putBoolean(NO_IMAGE_SETTING_KEY, isNoImage).apply();
        }
    }

    /**
     * Apply imageless mode setting to WebView's settings.
     *
     * @param context    the calling context.
     * @param settings the WebSettings to set.
     */
    public static void applyNoImageSetting(Context context, BdSailorWebSettings settings) {
        if (isWebkitLoaded()) {
            // Network images are blocked exactly when imageless mode is stored. This is read once
            // per call and not kept in sync.
            settings.setBlockNetworkImage(isNoImageMode(context));
        }
    }

    /**
     * Return whether using cloud proxy mode.
     *
     * @param context the calling context.
     *
     * @return True if using cloud proxy, or False if not.
     */
    public static boolean isCloudProxyEnabled(Context context) {
        Context appContext = context.getApplicationContext();
        if (isWebkitLoaded()) {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // Cloud proxy defaults to on when never set, but reads false whenever the kernel is
            // not loaded.
            return prefs.getBoolean(CLOUD_PROXY_SETTING_KEY, true);
        } else {
            return false;
        }
    }

    /**
     * Set cloud proxy mode.
     *
     * @param context    the calling context.
     * @param isEnable True to use cloud proxy, False to disable.
     */
    public static void setCloudProxyEnabled(Context context, boolean isEnable) {
        if (isWebkitLoaded()) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.edit().putBoolean(CLOUD_PROXY_SETTING_KEY, isEnable).apply();
        }
    }

    /**
     * Apply cloud proxy setting to WebView's settings.
     *
     * @param context the calling context.
     */
    public static void applyProxySetting(Context context) {
        if (isWebkitLoaded()) {
            if (isCloudProxyEnabled(context)) {
                // Process-wide proxy type for the engine, not a per-WebView setting.
                WebSettingsGlobalBlink.setProxyType(WebSettings.ProxyType.SPDYANDOVERSEAS_PROXY);
            } else {
                WebSettingsGlobalBlink.setProxyType(WebSettings.ProxyType.NO_PROXY);
            }
        }
    }

    /**
     * Return whether using image compress mode.
     *
     * @param context the calling context.
     *
     * @return True if using image compress mode, or False if not.
     */
    public static boolean isImageCompressEnabled(Context context) {
        if (isWebkitLoaded()) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // An unset key reads 100, which is off. A stored 50 reads as on, as does any value
            // other than 100.
            return prefs.getInt(IMAGE_COMPRESS_SETTING_KEY, 100) !=
                    100;
        }
        return false;
    }

    /**
     * Set image compress mode.
     *
     * @param context    the calling context.
     * @param isEnabled True to use image compress, False to disable using it.
     */
    public static void setImageCompressEnabled(Context context, boolean isEnabled) {
        if (isWebkitLoaded()) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // The same values as COMPRESS_PERCENT_HALF and COMPRESS_PERCENT_ORIGINAL.
            int value = isEnabled ? 50 : 100;

            prefs.edit().putInt(IMAGE_COMPRESS_SETTING_KEY, value).apply();
        }
    }

    /**
     * Set goto the traffic save mode if network isn't wifi.
     *
     * @param context    the calling context.
     */
    public static void syncTrafficSettings(Context context){
        boolean isTrafficSaveEnable = isImageCompressEnabled(context);
        boolean isWifi = NetWorkUtils.isWifiNetworkConnected(context);
        // Saving applies only off Wi-Fi. Compress on with cellular gives true, and compress on
        // with Wi-Fi gives false.
        BdSailorWebSettings.setSaveNetworkTrafficExt(isTrafficSaveEnable && !isWifi);

        // One-time snapshot. The flag defaults to true and is cleared below, so this block runs at
        // most once.
        boolean isUpdate = PreferenceUtils.getBoolean(IS_UPDATE_KEY, true);
        if(isUpdate){
            //记录流量更新时的模式状态
            if(isTrafficSaveEnable){
                PreferenceUtils.setString(TRAFFIC_MODE_KEY, LEGACY_IMAGE_COMPRESS_KEY);
            }
            // Checked after the compress branch, so when both modes are on, the no-image marker is
            // the one kept.
            if(isNoImageMode(context)){
                PreferenceUtils.setString(TRAFFIC_MODE_KEY, LEGACY_NO_IMAGE_KEY);
            }
            PreferenceUtils.setBoolean(IS_UPDATE_KEY, false);
        }
    }

    /**
     * 获取底bar无广告模式
     *
     * @param defaultValue 默认值
     *
     * @return 底bar无广告模式设置
     */
    public static String getBottomNaviNoAdsSetting(String defaultValue) {
        // Read from app config rather than the "plugins" prefs. Returns defaultValue when unset.
        String value = com.baidu.searchbox.config.AppConfigManager
                .getInstance().getString(BOTTOM_NAVI_NO_ADS_KEY, defaultValue);
        return value;
    }

    /**
     * Return whether Search Ad block can be enabled.
     *
     * @param context the calling context.
     *
     * @return True if AD block enabled, or False if not.
     */
    public static boolean isAdBlockEnabled(Context context) {
        // Only MODE_ON counts. MODE_OFF and the special mode both give false.
        return TextUtils.equals(getAdBlockMode(context), MODE_ON);
    }

    /**
     * Return Search Ad block mode.
     *
     * @param context the calling context.
     *
     * @return the mode of Ad block
     */
    public static String getAdBlockMode(Context context) {
        //默认值是关
        boolean userAction = false;
        //总入口
        int adMode = BrowserSettingsManager.getInstance().getAdBlockSwitch();
        // A switch value of TWO or THREE decides the default without consulting the cloud value.
        if (adMode == AD_MODE_TWO || adMode == AD_MODE_THREE) {
            userAction = (adMode == AD_MODE_TWO);
        } else {
            String adBlockMode = com.baidu.searchbox.config.AppConfigManager
                    .getInstance()
                    .getString(AD_CUT_KEY, MODE_OFF);
            // The special cloud mode is returned as is, and the stored user choice is not
            // consulted.
            if (TextUtils.equals(adBlockMode, MODE_SPECIAL_ALT)) {
                return MODE_SPECIAL_ALT;
            }
            userAction = TextUtils.equals(adBlockMode, MODE_ON);
        }
        // A stored user choice always wins, and the switch or cloud value is only the default. For
        // example, switch THREE with a stored true gives MODE_ON.
        return getAdBlockUserAction(context, userAction) ? MODE_ON : MODE_OFF;
    }

    /**
     * 设置是否手动屏蔽
     *
     * @param context    the calling context
     * @param userAction true 开启屏蔽，false 关闭屏蔽
     */
    public static void setAdBlockUserAction(Context context, boolean userAction) {
        if (isWebkitLoaded()) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.edit().putBoolean(AD_BLOCKING_USER_ACTION_KEY, userAction).apply();
        }
    }

    /**
     * 获取是否屏蔽
     *
     * @param context the calling context.
     * @param isEnArk    默认值
     *
     * @return 获取是否屏蔽
     */
    public static boolean getAdBlockUserAction(Context context, boolean isEnArk) {
        // Reads regardless of kernel state, while setAdBlockUserAction writes only when the kernel
        // is loaded.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(AD_BLOCKING_USER_ACTION_KEY, isEnArk);
    }


    /**
     * Apply Search Ad block setting to WebView's settings.
     *
     * @param context the calling context.
     * @param settings the WebSettings to set.
     */
    public static void applyAdBlockSetting(Context context, ISailorWebSettingsExt settings) {
        if (isWebkitLoaded()) {
            boolean adBlockEnabled = isAdBlockEnabled(context);
            // Applied once per call. Nothing here reapplies it after the user toggles.
            settings.setAdBlockEnabledExt(adBlockEnabled);
        }
    }

    /**
     * Return how many bytes have been saved.
     *
     * @return the number of saved bytes.
     */
    public static long getSavedTrafficBytes(Context context) {
        long savedBytes = 0;
        if (isWebkitLoaded()) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            savedBytes = prefs.getLong(SAVING_BYTES_KEY, 0);
        }
        return savedBytes;
    }

    /**
     * Flush the record to shared preferences for calculation.
     */
    public static void flushSavingBytes(Context context) {
        if (isWebkitLoaded()) {
            // The engine counter is read and cleared before persisting, so the same bytes are not
            // added twice on the next flush. Zero or negative counts are dropped after clearing.
            // For example, a stored 1000 plus a counter of 200 gives 1200, and the counter resets
            // to 0.
            int flushBytes = getSavingBytes();
            clearSavingBytes();
            if (flushBytes > 0) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                long originalBytes = prefs.getLong(SAVING_BYTES_KEY, 0);
                originalBytes += flushBytes;
                prefs.edit().putLong(SAVING_BYTES_KEY, originalBytes)
                        .apply();
            }
        }
    }

    /**
     * Return whether is night mode.
     *
     * @param context the calling context.
     *
     * @return True if enable night mode.
     *
     * @deprecated
     */
    @Deprecated
    public static boolean isNightMode(Context context) {
        return SkinManager.isNightMode();
    }

    private static int getSavingBytes() {
        int savingBytes = 0;
        if (isWebkitLoaded()) {
            savingBytes = BdSailorWebSettings.getSavingBytesExt();
        }
        return savingBytes;
    }

    private static void clearSavingBytes() {
        if (isWebkitLoaded()) {
            BdSailorWebSettings.clearSavingBytesExt();
        }
    }

    /**
     * Sets whether cookies accepted for third party contents.
     *
     * @param accept True to accept third party cookies, false not.
     */
    public static void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        // A null WebView is ignored. CookieManager is a process-wide instance, but this setting is
        // per WebView.
        if (webView == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, accept);
    }

}
