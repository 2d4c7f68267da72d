/*
 * Cookie and header names shared by network code, plus precompiled regexes that pull three token
 * values out of a cookie string.
 */
package com.baidu.netdisk.lib.app;

import java.util.regex.Pattern;

public class CookieConstants {
    /**
     * Standard HTTP response header through which a server sets cookies.
     */
    public static final String SET_COOKIE_HEADER = "Set-Cookie";

    public static final String PANPSC_COOKIE = "PANPSC";
    public static final String PANPSC_KEY = "PANPSC_KEY";

    public static final String SBOXTKN_COOKIE = "SBOXTKN";
    public static final String SBOXTKN_KEY = "SBOXTKN_KEY";

    public static final String CACATATKN_COOKIE = "CACATATKN";
    public static final String CACATATKN_KEY = "CACATATKN_KEY";

    public static final String NDUT_FMT_COOKIE = "ndut_fmt";
    public static final String STOKEN_COOKIE = "STOKEN";

    public static final String BAIDU_ID_COOKIE = "BAIDUID";
    public static final String BAIDU_CUID_COOKIE = "BAIDUCUID";
    public static final String COOKIE_HEADER = "Cookie";

    public static final String BDUSS_COOKIE = "BDUSS";

    /**
     * The leading dot lets a cookie set for this domain also be sent to its subdomains.
     */
    public static final String BAIDU_COOKIE_DOMAIN = ".baidu.com";

    /**
     * Each pattern lazily captures text from NAME= up to the first semicolon, so it needs a
     * following semicolon: "PANPSC=ab12; path=/" yields group(1) "ab12".
     */
    public static final Pattern PANPSC_PATTERN = Pattern.compile(PANPSC_COOKIE + "=(.*?);");
    public static final Pattern SBOXTKN_PATTERN = Pattern.compile(SBOXTKN_COOKIE + "=(.*?);");
    public static final Pattern CACATATKN_PATTERN = Pattern.compile(CACATATKN_COOKIE + "=(.*?);");
    
}
