/*
 * Static string helpers for URLs: adding a query parameter ahead of any #fragment, reading one
 * field from a query, building a cookie string, and stripping named parameters from an http URL's
 * query. The methods share no state and can be called in any order; only deleteParam parses
 * through java.net.URL, the rest use plain index searches.
 */
package com.baidu.searchbox.novel.core.utils;

import android.text.TextUtils;

import com.baidu.searchbox.novel.core.NovelContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

public final class UrlUtils {

    /**
     * Decides whether deleteParam prints the stack trace of a malformed URL.
     */
    private static final boolean DEBUG = NovelContext.DEBUG;

    /**
     * Appends key=value unless the key is already in the query; an empty or null url comes back
     * unchanged, and any #fragment is cut off and re-appended after the new pair.
     */
    public static String addParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        String paramStr = key + "=";
        int beginPos = url.indexOf("?");
        String anchorStr = null;
        // No query yet, so one is started with '?': "a.com#top" with k and v gives
        // "a.com?k=v#top".
        if (beginPos < 0) {
            int anchorPos = url.indexOf("#");
            StringBuilder resolvedUrl = null;
            if (anchorPos < 0) {
                resolvedUrl = new StringBuilder(url);
            } else {
                anchorStr = url.substring(anchorPos);
                url = url.substring(0, anchorPos);
                resolvedUrl = new StringBuilder(url);
            }
            resolvedUrl.append("?");
            resolvedUrl.append(paramStr);
            resolvedUrl.append(value);
            if (null != anchorStr) {
                resolvedUrl.append(anchorStr);
            }
            return resolvedUrl.toString();
        }

        // the url already has a query part
        int pos = url.indexOf("&" + paramStr, beginPos);
        // The key only counts when it follows '&' or '?', so key "id" does not match "uid=".
        if (pos < 0) {
            pos = url.indexOf("?" + paramStr, beginPos);
        }

        if (pos >= 0) {
            // parameter already present, leave the url unchanged
            return url;
        }

        int anchorPos = url.indexOf("#");
        StringBuilder resolvedUrl = null;
        if (anchorPos < 0) {
            resolvedUrl = new StringBuilder(url);
        } else {
            anchorStr = url.substring(anchorPos);
            url = url.substring(0, anchorPos);
            resolvedUrl = new StringBuilder(url);
        }

        // Avoids a doubled separator: "a.com?x=1#s" gives "a.com?x=1&k=v#s", while "a.com?" gives
        // "a.com?k=v".
        if (!url.endsWith("&") && !url.endsWith("?")) {
            resolvedUrl.append("&");
        }
        resolvedUrl.append(paramStr);
        resolvedUrl.append(value);
        if (null != anchorStr) {
            resolvedUrl.append(anchorStr);
        }
        return resolvedUrl.toString();
    }

    /**
     * Returns the text between fieldName+separator and the next lastFlag, or up to the end of the
     * url. Returns "" when any argument is empty or the field is absent. The search starts at the
     * first '?', or at 0 when there is none.
     */
    public static String getUrlField(String url, String fieldName, String separator, String lastFlag) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fieldName) || TextUtils.isEmpty(separator) || TextUtils.isEmpty(lastFlag)) {
            return "";
        }

        String searchField = fieldName + separator;
        int baseIndex = url.indexOf("?");
        baseIndex = baseIndex == -1 ? 0 : baseIndex;
        int fieldStartIndex = url.indexOf(searchField, baseIndex);
        // Skips hits not preceded by '?' or lastFlag, so in "a?uid=3&id=7" the search for "id="
        // passes over "uid=" and returns "7".
        while (fieldStartIndex > 0 && url.charAt(fieldStartIndex - 1) != '?'
                && !url.startsWith(lastFlag, fieldStartIndex - lastFlag.length())) {
            fieldStartIndex = url.indexOf(searchField, fieldStartIndex + 1);
        }
        if (fieldStartIndex != -1) {
            int fieldEndIndex = url.indexOf(lastFlag, fieldStartIndex);
            if (fieldEndIndex != -1) {
                return url.substring(fieldStartIndex + searchField.length(), fieldEndIndex);
            } else {
                return url.substring(fieldStartIndex + searchField.length());
            }
        }

        return "";
    }

    public static String getUrlField(String url, String fieldName) {
        return getUrlField(url, fieldName, "=", "&");
    }

    /**
     * Fixes the path at '/': name "n", value "v", domain "d" and maxAge 60 give
     * "n=v;domain=d;path=/;max-age=60;".
     */
    public static String getCookieStr(String domain, String name,
                                      String value, long maxAge) {
        StringBuilder sb = new StringBuilder();
        sb.append(name).append('=').append(value).append(';')
                .append("domain").append('=').append(domain).append(';')
                .append("path").append('=').append('/').append(';')
                .append("max-age").append('=').append(maxAge).append(';');
        return sb.toString();
    }

    /**
     * delete param of url
     * @param url source url
     * @param deletes param keys to be deleted from url
     * @return return source url if occur error. or return url that is deleted.
     */
    public static String deleteParam(String url, Set<String> deletes) {
        // A url that is not http-prefixed, an empty delete set, a malformed URL or a missing query
        // all leave the url returned as is.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")
                || deletes == null || deletes.size() == 0) {
            return url;
        }

        String oldQuery = null;
        try {
            URL urlobj = new URL(url);
            oldQuery = urlobj.getQuery();
        } catch (MalformedURLException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(oldQuery)) {
            return url;
        }

        String[] params = oldQuery.split("&");
        if (params == null || params.length == 0) {
            return url;
        }

        StringBuilder newQuery = new StringBuilder();
        boolean result;
        for (int i = 0; i < params.length; i++) {
            String val = params[i];
            // The key is the text before the first '=', so a bare "x" is matched by key "x"; kept
            // pairs are copied whole.
            String[] vals = val.split("=");
            if (vals.length > 0) {
                result = deletes.contains(vals[0]);
                if (!result) {
                    newQuery.append(val).append("&");
                }
            }
        }

        int len = newQuery.length();
        if (len > 0 && newQuery.charAt(len - 1) == '&') {
            newQuery.deleteCharAt(len - 1);
        }

        // Replaces the old query text inside the full url string, so "a=1&b=2" with {a} becomes
        // "b=2".
        url = url.replace(oldQuery, newQuery.toString());

        return url;
    }
}
