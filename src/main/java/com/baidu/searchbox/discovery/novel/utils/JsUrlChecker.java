/*
 * Classifies a URL string into one of four integer origin codes. resolveUrlOrigin checks the
 * scheme first. File URLs then go through a canonical-path test against the app's template folder,
 * and network URLs through a host test. For the host test, a referer starting with
 * IQIYI_VENDOR_PREFIX limits the accepted hosts to IQIYI_DOMAIN and its subdomains; otherwise the
 * static domain list decides. getUrlOrigin is the same check with no referer, and isWhitelistType
 * is a separate lookup in a static type list that holds only TYPE_COMIC.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelAppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class JsUrlChecker {

    /**
     * Origin codes returned by resolveUrlOrigin, numbered as in the list inside that method.
     */
    public static final int ORIGIN_TRUSTED = 0;
    static final int ORIGIN_INVALID = 1;
    static final int ORIGIN_THIRD_PARTY = 2;
    static int ORIGIN_FOREIGN_FILE = 3;
    private static final String TAG = "JsBaseChecker";

    private static final boolean DEBUG = NovelAppContext.DEBUG;

    /**
     * Host entries filled once by the static block; a host matches an entry when it equals it or
     * ends with a dot followed by it.
     */
    private static List<String> BAIDU_DOMAINS = new ArrayList<>();
    private static List<String> WHITELIST_TYPES = new ArrayList<>();

    public static final String TYPE_COMIC = "comic";

    /* iqiyi */
    public static final String IQIYI_VENDOR_PREFIX = "baiduboxapp://v11/vendor/iqiyi";
    public static final String IQIYI_DOMAIN = "iqiyi.com";

    static {
        BAIDU_DOMAINS.add("baidu.com");
        BAIDU_DOMAINS.add("nuomi.com");
        BAIDU_DOMAINS.add("hao123.com");
        BAIDU_DOMAINS.add("baifubao.com");

        WHITELIST_TYPES.add(TYPE_COMIC);
    }

    /**
     * Exact, linear match against WHITELIST_TYPES; since the list holds no null, TextUtils.equals
     * makes a null type return false instead of throwing.
     */
    public static boolean isWhitelistType(final String type) {

        for (String matchType : WHITELIST_TYPES) {
            if (TextUtils.equals(matchType, type)) {
                return true;
            }
        }
        return false;
    }

    public static int getUrlOrigin(String url) {
        return resolveUrlOrigin(url, null);
    }

    public static int resolveUrlOrigin(String url, String referer) {
        /*
         *  origin: 0 == 可信页面.
         *  origin: 1 == 非法地址.
         *  origin: 2 == 第三方页面.
         *  origin: 3 == 访问非模板文件.
         */

        final Uri uri = Uri.parse(url);
        // Uri.parse gives no scheme for relative input such as "page.html", so such strings are
        // ORIGIN_INVALID before any host or path check.
        final String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return ORIGIN_INVALID;
        }

        boolean match = false;
        // The comparison ignores case, so "HTTPS" passes like "https"; any other scheme, including
        // custom app schemes, is ORIGIN_INVALID.
        for (String prefix : new String[]{"http", "https", "file"}) {
            if (prefix.equalsIgnoreCase(scheme)) {
                match = true;
                break;
            }
        }

        if (!match) {
            return ORIGIN_INVALID;
        }

        if ("file".equalsIgnoreCase(scheme)) {
            if (TextUtils.isEmpty(uri.getPath())) {
                return ORIGIN_INVALID;
            }

            // Both paths are canonicalized so ".." segments and links are resolved before the
            // prefix test; e.g. files/template/../other.txt resolves outside the folder and yields
            // ORIGIN_FOREIGN_FILE.
            try {
                //只允许访问模板文件夹下文件
                String templatePath = new File(AppRuntime.getAppContext().getFilesDir(), "template").getCanonicalPath();
                String filePath = new File(uri.getPath()).getCanonicalPath();
                // Appending the separator keeps a sibling such as files/templateX from matching
                // files/template, while the folder itself still counts as inside.
                if (filePath.equals(templatePath) || filePath.startsWith(templatePath + File.separator)) {
                    if (DEBUG) {
                        Log.d(TAG, "url match local files. ");
                    }
                    return ORIGIN_TRUSTED;
                }
                return ORIGIN_FOREIGN_FILE;

            } catch (Exception e) {
                // ignore
            }
            // Reached only when the context lookup or canonicalization throws.
            return ORIGIN_INVALID;
        }

        final String host = uri.getHost();

        if (TextUtils.isEmpty(host)) {
            return ORIGIN_INVALID;
        }

        //iqiyi
        if (!TextUtils.isEmpty(referer) && referer.startsWith(IQIYI_VENDOR_PREFIX)) {
            if (TextUtils.equals(host, IQIYI_DOMAIN) || host.endsWith("." + IQIYI_DOMAIN)) {
                return ORIGIN_TRUSTED;
            }
            return ORIGIN_INVALID;
        }


        //匹配 baidu 域名
        for (String matchHost : BAIDU_DOMAINS) {
            if (TextUtils.equals(matchHost, host)) {
                if (DEBUG) {
                    Log.d(TAG, "host match baidu origin. ");
                }
                return ORIGIN_TRUSTED;
            }
            if (host.endsWith("." + matchHost)) {
                if (DEBUG) {
                    Log.d(TAG, "host match baidu origin. ");
                }
                return ORIGIN_TRUSTED;
            }
        }

        // Any http, https or mixed-case variant URL with a host that matched no entry above.
        return ORIGIN_THIRD_PARTY;
    }
}
