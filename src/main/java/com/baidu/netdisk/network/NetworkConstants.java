package com.baidu.netdisk.network;

import java.util.regex.Pattern;

/**
 * Shared keys, values and patterns for network requests and cookie handling; it holds no state or
 * logic.
 */
public class NetworkConstants {
    /**
     * Both timeouts are in milliseconds: 60000 here and 10000 for reads.
     */
    public static final int TIMEOUT = 60 * 1000; // 超时时间
    public static final int READ_TIMEOUT = 10 * 1000; //读取超时时间
    public static final String RAND_KEY = "rand";
    public static final String NETWORK_TYPE_KEY = "network_type";
    public static final String TIME_KEY = "time";
    public static final String VERSION_KEY = "version";
    public static final String BAIDUID_KEY = "BAIDUID";
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String QUERY_FREE_KEY = "queryfree";
    public static final String APP_ID = "2576";
    public static final String NETWORK_KEY = "network";
    public static final String NETWORK_TYPE_VALUE = "101000";
    public static final long DEFAULT_TTL = 600;
    /**
     * The PANPSC, SBOXTKN and CACATATKN names correspond to the three patterns below.
     */
    public static final String SET_COOKIE_HEADER = "Set-Cookie";
    public static final String PANPSC_NAME = "PANPSC";
    public static final String PANPSC_KEY_NAME = "PANPSC_KEY";
    public static final String SBOXTKN_NAME = "SBOXTKN";
    public static final String SBOXTKN_KEY_NAME = "SBOXTKN_KEY";

    public static final String CACATATKN_NAME = "CACATATKN";
    public static final String CACATATKN_KEY_NAME = "CACATATKN_KEY";

    public static final String STOKEN_NAME = "STOKEN";

    public static final String BAIDUID_COOKIE_NAME = "BAIDUID";
    public static final String BAIDUCUID_NAME = "BAIDUCUID";
    public static final String COOKIE_HEADER = "Cookie";
    public static final String BDUSS_NAME = "BDUSS";

    public static final String STATUS = "freeisp";
    public static final String ACCOUNT_TYPE = "vip";
    public static final String APN = "apn_id";

    /**
     * Each pattern captures lazily up to the first semicolon, so "PANPSC=abc; path=/" yields
     * "abc". A value at the very end of the text with no trailing semicolon does not match.
     */
    public static final Pattern PANPSC_PATTERN = Pattern.compile("PANPSC=(.*?);");
    public static final Pattern SBOXTKN_PATTERN = Pattern.compile("SBOXTKN=(.*?);");
    public static final Pattern CACATATKN_PATTERN = Pattern.compile("CACATATKN=(.*?);");

}
