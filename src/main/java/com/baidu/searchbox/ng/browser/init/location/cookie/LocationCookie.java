package com.baidu.searchbox.ng.browser.init.location.cookie;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.others.url.UrlUtil;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 处理定位信息缓存逻辑
 *
 */
public final class LocationCookie {

    private static LocationInfo cachedLocation = null;

    private LocationCookie() {
        // Empty
    }

    /**
     * Caches the latest coordinates and builds the BAIDULOC cookie value. Null input is ignored.
     * If latitude and longitude both match the cache and force is false, it returns early and the
     * cookie is left alone.
     */
    public static void updateLocation(Context context, LocationInfo locationInfo, boolean force) {
        if (locationInfo == null) {
            return;
        }
        if (cachedLocation == null) {
            cachedLocation = new LocationInfo();
        }
        if (!force && TextUtils.equals(cachedLocation.latitude, locationInfo.latitude)
                && TextUtils.equals(cachedLocation.longitude, locationInfo.longitude)) {
            return ;
        }
        cachedLocation.latitude = locationInfo.latitude;
        cachedLocation.longitude = locationInfo.longitude;

        String locationParam = buildLocationParam(locationInfo);
        // The cookie lifetime is two days: 2 * 24 * 3600 = 172800 seconds.
        String cookieValue = getCookieValue(locationParam, 2 * 24 * 3600);
        saveCookie(context, cookieValue, force);
    }

    public static void clearLocation(Context context) {
        // Clears with an empty value and expiry 0. The cached coordinates are reset, so a later
        // update with the same coordinates writes the cookie again.
        cachedLocation = null;
        saveCookie(context, getCookieValue("", 0), true);
    }


    private static String getCookieValue(String param, long ExpireTime) {
        return UrlUtil.getCookieStr(AppConfig.getCookieDomain(), "BAIDULOC", param, ExpireTime);
    }

    private static void saveCookie(Context context, String cookieValue, boolean force) {
        if (!BrowserInitializer.getInstance(context).isInitialized()) {
            BrowserInitializer.getInstance(context).init();
        }
    }


    private static String buildLocationParam(LocationInfo locationInfo) {
        // Gives "<latitude>_<longitude>_<current millis>". The timestamp makes each value differ
        // even when the coordinates repeat.
        String param = locationInfo.latitude + "_" + locationInfo.longitude + "_" + System.currentTimeMillis();
        return encodeParam(param);
    }

    /**
     * URLEncoder produces form encoding. The replacements turn "+" (a space) into %20 and leave (
     * ) ' ! ~ unescaped, so "a b(1)" becomes "a%20b(1)". A literal "+" was already encoded as %2B,
     * so only spaces change. UTF-8 is always available in Java, so the catch returns the raw input
     * only in theory.
     */
    private static String encodeParam(String param) {
        try {
            param = URLEncoder.encode(param, "UTF-8");
            // URL 编码后将部分转义字符还原
            param = param.replaceAll("\\%28", "(")
                    .replaceAll("\\%29", ")")
                    .replaceAll("\\+", "%20")
                    .replaceAll("\\%27", "'")
                    .replaceAll("\\%21", "!")
                    .replaceAll("\\%7E", "~");

        } catch (UnsupportedEncodingException e) {
        }

        return param;
    }

    /**
     * 用于缓存定位信息
     *
     */
    public static class LocationInfo {
        public String latitude = "";
        public String longitude = "";
        public String city = "";
        public String province = "";
        public String street = "";
        public String district = "";

        private long timestamp = 0L;
        private String coordType = "gl";
    }

}
