package com.baidu.browser.core.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class contains static utility methods dealing with URLs.
 */
public final class UrlUtils {
    
    private static String nonChineseRegex="^[^\u4e00-\u9fa5]+$";
    /**
     * The static matcher field is not used; normalizeUrlPunctuation creates its own matcher per
     * call.
     */
    private static Pattern nonChinesePattern = Pattern.compile(nonChineseRegex);
    private static Matcher nonChineseMatcher;
    private UrlUtils() {
    }

    /**
     * Return a query parameter value from string url.
     * 
     * @param url the url
     * @param paramName the parameter name
     * @return query parameter value
     */

    public static String getQueryParam(String url, String paramName) {
        Map<String, String> params = parseQueryParams(url);
        if (params != null && paramName != null && params.containsKey(paramName)) {
            return params.get(paramName);
        }
        return null;
    }

    /**
     * Get url without query parameters.
     * 
     * @param url the url
     * @return String without query parameters
     */

    public static String getUrlWithoutQuery(String url) {
        // A null url throws before the later null check.
        url = url.trim();
        String[] urlStr = url.split("[?]");
        // Returns null when there is no '?', not the url itself.
        if (url != null && url.length() > 0 && urlStr.length > 1 && urlStr[0] != null) {
            return urlStr[0];
        }
        return null;
    }

    private static String getQueryString(String url) {

        // The query keeps its original case.
        url = url.trim();
        String[] urlStr = url.split("[?]");
        if (url == null || url.length() <= 1 || urlStr.length <= 1 || urlStr[1] == null) {
            return null;
        } else {
            return urlStr[1];
        }
    }

    /**
     * Parse query parameters from url.
     * 
     * @param url the url
     * @return query parameters
     */

    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> its = new HashMap<String, String>();
        String queryString = getQueryString(url);
        if (queryString == null) {
            return its;
        }
        String[] params = queryString.split("[&]");
        for (String a : params) {
            // Pairs without '=' are dropped; text after the first '=' is kept as the value.
            // Duplicate names keep the last value.
            String[] p = a.split("[=]", 2);
            if (p.length > 1) {
                its.put(p[0], p[1]);
            }
        }
        return its;
    }

    /**
     * Lazy match: the first run of non-slash characters ending in a listed suffix.
     */
    private static final String DOMAIN = "[^//]*?\\.(com.hk|com.cn|com|cn|net|org|gov|biz|info|cc|tv|fm|mobi)";

    /**
     * Extract domain from url.
     * 
     * @param url the url
     * @return domain
     */

    public static String extractDomain(String url) {
        String domain = null;
        try {
            Pattern p = Pattern.compile(DOMAIN);
            Matcher m = p.matcher(url);
            // Only the first non-empty match is used; null is returned if none is found.
            while (m.find()) {
                if (!m.group().equals("")) {
                    domain = m.group();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return domain;
    }

    /**
     * valid url.
     * 
     * @param url the url
     * @return true is valid, others false
     */

    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        // App links bypass the pattern because their authority has no domain suffix.
        if (isFlyflowAppLink(url)) {
            return true;
        }
        
        String HTTP = "((https|http|ftp|rtsp|mms|flyflow|sms)://)?";
        String USER = "(([0-9a-z_!~*'().&=+$%-]+: )?[0-9a-z_!~*'().&=+$%-]+@)?";
        String IP = "(([0-9]{1,3}\\.){3}[0-9]{1,3})";
        String DOMAIN = "([0-9a-z_!~*'()-]+\\.)*([0-9a-z][0-9a-z-]{0,61})?[0-9a-z]\\.";
        String DOMAINSUFFIX = "[a-z]{2,6}";
        String PORT = "(:[0-9]{1,4})?";
        String PATH = "((/?)|(/[0-9a-z\\u4e00-\\u9fa5_!~*'().;?:@&=+$,%#-/\\|]+)+/?)$"; // path may contain chinese chars
        // CASE_INSENSITIVE lets the lowercase character classes accept upper-case input; a file
        // URL only needs the prefix "file:/".
        Pattern p = Pattern.compile("(^" + HTTP + USER + "(" + IP + "|" + DOMAIN + DOMAINSUFFIX + ")" + PORT + PATH + ")" + "|" + "(^file://*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url.trim());
        return m.find();
    }

    public static boolean isFlyflowAppLink(String url){
        if(!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            if(uri != null){
                String scheme = uri.getScheme();
                String authority = uri.getAuthority();
                if(scheme != null && scheme.equals("flyflow") && authority != null && authority.equals("com.baidu.browser.apps")){
                    return true;
                }
            }
        }
        return false;
    }

    private static Pattern urlPattern;

    /**
     * Checks whether the input looks like an url, also accepting chinese domain names and suffixes.
     * The pattern is compiled lazily on first use.
     */
    public static boolean isLikelyUrl(String url) {
        if (!TextUtils.isEmpty(url)) {

            if(isFlyflowAppLink(url)){
                return true;
            }
            // The pattern is built once and cached; two threads may both build it on first use,
            // which only wastes work.
            if(urlPattern == null){
            String HTTP = "((https|http|ftp|rtsp|mms|flyflow)?://)?";
            String USER = "(([0-9a-z_!~*'().&=+$%-]+: )?[0-9a-z_!~*'().&=+$%-]+@)?";
            // IP address (0-255 in each part) or domain name
            String IP =
                    "(((25[0-5]|2[0-4][0-9]|((1[0-9]{2})|([1-9]?[0-9])))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))(:[0-9]{1,5})?" +
                            "|([0-9a-z_!~*'()-]+\\.)*((([0-9a-z][0-9a-z-]{0,61})?[0-9a-z]\\.)|([0-9a-z]?[\\u4e00-\\u9fa5]+[0-9a-z]?\\.))([0-9a-z][0-9a-z-]{1,5}" +
                            "|"+
                            getChineseDomainSuffixes()+
                            "))" + "(:[0-9]{1,5})?";
            String PATH = "((/?)|(/[0-9a-z\\u4e00-\\u9fa5_\\|!~*'().;?:@&=+$,%#-/\\[\\]]+)+/?)$"; // path may contain chinese chars
            Pattern p =
                    Pattern.compile("(^" + HTTP + USER + IP + PATH + ")|(^file://*)", Pattern.CASE_INSENSITIVE);
            urlPattern = p;
            }
            Matcher m = urlPattern.matcher(url.trim());
            return m.find();
        }
        return false;
    }

    /**
     * Check whether an URL uses the HTTPS protocol.
     * 
     * @param s the url
     * @return True if the URL uses the HTTPS protocol.
     */
    public static boolean isHttpsUrl(String s) {
        // Length check guards substring(0, 8) against strings shorter than eight characters.
        return s != null && s.length() > 7 && s.substring(0, 8).equalsIgnoreCase("https://");
    }

    /**
     * Convert all spaces in the url string to "%20".
     * 
     * @param url the original url
     * @return url with encoded spaces
     */
    public static String encodeSpaces(String url) {
        if (url == null) {
            return url;
        }
        // Only one trailing space is dropped, and only if something remains; a single " " becomes
        // "%20".
        if (url.endsWith(" ") && url.length() > 1) {
            url = url.substring(0, url.length() - 1);
        }
        return url.replaceAll(" ", "%20");
    }
    
    public static String normalizeUrlPunctuation(String url){
        // The whole input must contain no Chinese characters; then full-width comma and full stop
        // become '.', otherwise the url is returned unchanged.
        Matcher nonChineseMatcher = nonChinesePattern.matcher(url);
        String str = "";
        if(nonChineseMatcher.find()){
            
            str = nonChineseMatcher.group();;
            str = str.replaceAll("[，。]", ".");
            return str;
        }
        return url;
    }
    
    public static String getCateParam(String url) {
        if(!TextUtils.isEmpty(url)){
            return Uri.parse(url.toLowerCase()).getQueryParameter("cate");
        }
        return null;
    }
    
    /**
     * 白名单检测 如果非以上输入 error.
     * flyflow:// http:// https:// ftp:// rtsp:// mms:// file:///
     * fast char filter.
     * 
     * @param url the url
     * @return true if the url starts with one of the schemes above
     */
    public static boolean hasKnownScheme(String url) {
        // Matching is case-sensitive and a null url throws.
        return url.startsWith("flyflow://") ||
                url.startsWith("http://") || 
                url.startsWith("https://") || 
                url.startsWith("ftp://") || 
                url.startsWith("rtsp://") || 
                url.startsWith("mms://") ||
                url.startsWith("file:///");
    }
    
    /**
     * 删除querystring参数
     * 
     * @param url the url
     * @param paramName the parameter name
     * @return url without the parameter
     */
    public static String removeQueryParam(String url, String paramName) {
        
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) {
                return url;
            }
            
            if (!url.contains(paramName + "=")) {
                return url;
            } else {
                // Only the first occurrence preceded by '?' or '&' is removed.
                int startIndex = url.indexOf(paramName + "=");
                while (startIndex > 0 && url.charAt(startIndex - 1) != '?' && url.charAt(startIndex - 1) != '&') {
                    startIndex = url.indexOf(paramName + "=", startIndex + 1);
                }
                // A match at index 0 has no preceding separator and is left unchanged.
                if (startIndex > 0) {
                    int endIndex = url.indexOf("&", startIndex + paramName.length());
                    if (endIndex <= 0) {
                        // Last parameter: the preceding '?' or '&' is cut along with it.
                        url = url.substring(0, startIndex - 1);
                    } else {
                        // Middle parameter: its trailing '&' is removed so the next parameter
                        // takes its place.
                        url = url.substring(0, startIndex) + url.substring(endIndex + 1);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return url;
    }
    
    public static String getChineseDomainSuffixes() {
        // Alternatives used inside the isLikelyUrl pattern; the groups are plain regex text, not
        // escaped for literal matching.
        return "((\\u4E16\\u754C)|"+
        "(\\u96C6\\u56E2)|"+
        "(\\u4E2D\\u56FD)|"+
        "(\\u7F51\\u5740)|"+
        "(\\u5728\\u7EBF)|"+
        "(\\u4E2D\\u6587\\u7F51)|"+
        "(\\u79FB\\u52A8)|"+
        "(\\u516C\\u53F8)|"+
        "(\\u624B\\u673A)|"+
        "(\\u7F51\\u7EDC))";
    }
}
