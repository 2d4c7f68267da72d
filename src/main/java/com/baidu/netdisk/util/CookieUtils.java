/*
 * Reads the BAIDUID cookie from the WebView cookie store and builds or encodes the account's BDUSS
 * session cookie. getBaiduCookie fetches the cookie string for the domain, findCookieValue picks
 * the matching segment, and getBaiduId strips that segment down to its value. The encoding methods
 * feed a BDUSS cookie string through one CookieEncoder's prepare, mix, encode and finish steps, in
 * a fixed order that differs between methods.
 */
package com.baidu.netdisk.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.netdisk.base.network.CookieEncoder;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.netinfo.BizCookieAccountHolderKt;

/**
 * cookie相关的小工具
 */
public class CookieUtils {

    private final static String TAG = "CookiesUtils";


    public static String getBaiduCookie(Context context) {
        CookieSyncManager.createInstance(context);
        String allDBCookies = CookieManager.getInstance().getCookie(".baidu.com");
        // Only the length is logged, never the cookie text; a null store result logs 0 and makes
        // findCookieValue return null.
        KernelLog.d(TAG," DBG  allDBCookies length:"+ (allDBCookies == null ? 0 : allDBCookies.length()));
        return findCookieValue(allDBCookies, "BAIDUID");
    }

    private static String findCookieValue(String cookies, String key) {
        if (TextUtils.isEmpty(cookies)) {
            return null;
        }

        String[] cookieF = cookies.split(";");
        for (String cookie : cookieF) {
            if (TextUtils.isEmpty(cookie)) {
                continue;
            }

            // split drops trailing empty strings, so a bare "BAIDUID=" yields one element and is
            // skipped rather than returned empty.
            String[] kv = cookie.split("=");
            if (kv.length < 2) {
                continue;
            }

            if (kv[0] == null || !key.equals(kv[0].trim())) {
                continue;
            }

            // Only the trimmed name is compared, so values containing '=' still match. The segment
            // comes back trimmed: "a=1; BAIDUID=X:FG=1" returns "BAIDUID=X:FG=1".
            return cookie.trim();
        }

        return null;
    }

    public static String getBaiduId(Context context) {
        String cookie = getBaiduCookie(context);
        // Without a match this returns an empty string, not null; with "BAIDUID=X:FG=1" it returns
        // "X:FG=1".
        if (cookie != null && cookie.length() > 0 && cookie.contains("BAIDUID")) {
            return cookie.replace("BAIDUID=", "");
        }

        return "";
    }

    /**
     * The session cookie of the account with bduss, as requests send it; null without one.
     */
    public static String buildBdussCookie(String bduss) {
        return TextUtils.isEmpty(bduss) ? null : "BDUSS=" + bduss;
    }

    /* The names callers build the session cookie under. */
    public static String buildCookie(String bduss) {
        return buildBdussCookie(bduss);
    }

    public static String getCookie(String bduss) {
        return buildBdussCookie(bduss);
    }

    public static String getBdussCookie(String bduss) {
        return buildBdussCookie(bduss);
    }

    public static String getCookieByBduss(String bduss) {
        return buildBdussCookie(bduss);
    }

    public static String createBdussCookie(String bduss) {
        return buildBdussCookie(bduss);
    }

    public static String createCookie(String bduss) {
        return buildBdussCookie(bduss);
    }

    public static String encodeBduss(String bduss) {
        CookieEncoder utils = new CookieEncoder(bduss);
        // Steps run prepare, mix, encode, finish; an empty or null bduss prepares an empty string
        // while the encoder is still built with the raw value.
        return utils.finish(
                utils.encode(
                        utils.mix(
                                utils.prepare(TextUtils.isEmpty(bduss) ? "" : "BDUSS=" + bduss)
                        )
                )
        );
    }

    public static String getEncodedBduss() {
        // Same chain as encodeBduss, but for the bduss of the account returned by
        // bizCookieAccount().
        String bduss = BizCookieAccountHolderKt.bizCookieAccount().getBduss();

        CookieEncoder utils = new CookieEncoder(bduss);
        return utils.finish(
                utils.encode(
                        utils.mix(
                                utils.prepare(TextUtils.isEmpty(bduss) ? "" : "BDUSS=" + bduss)
                        )
                )
        );
    }

    public static String getEncodedBdussShort() {
        String bduss = BizCookieAccountHolderKt.bizCookieAccount().getBduss();

        CookieEncoder utils = new CookieEncoder(bduss);
        // Leaves out the mix step, so its output differs from getEncodedBduss for the same
        // account.
        return utils.finish(
                utils.encode(
                        utils.prepare(TextUtils.isEmpty(bduss) ? "" : "BDUSS=" + bduss)
                )
        );
    }

    public static String getEncodedCookieHeader() {
        String bduss = BizCookieAccountHolderKt.bizCookieAccount().getBduss();
        // There is no empty check here: a null bduss becomes the text "BDUSS=null" through string
        // concatenation.
        String cookieHeader = "Cookie: " + "BDUSS=" + bduss;
        CookieEncoder cookieHelper = new CookieEncoder(bduss);

        // Unlike the other methods, encode runs before mix, and the input carries a "Cookie: "
        // prefix.
        return cookieHelper.finish(
                cookieHelper.mix(
                        cookieHelper.encode(
                                cookieHelper.prepare(cookieHeader)
                        )
                )
        );
    }
}
