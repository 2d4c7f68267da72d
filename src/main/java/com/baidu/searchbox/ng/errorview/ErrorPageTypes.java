/*
 * Integer tags an error view carries through setErrorPageType and returns from getErrorPageType.
 * ErrorViewUbcHelper.getPageName turns each tag into the page name reported in statistics, so the
 * values must stay distinct.
 */
package com.baidu.searchbox.ng.errorview;

public class ErrorPageTypes {
    /**
     * 无网络错误
     */
    public static final int PAGE_TYPE_NO_NETWORK = 0x65;

    /**
     * 404 错误
     */
    public static final int PAGE_TYPE_NOT_FOUND = 0x66;

    /**
     * 无法打开
     */
    public static final int PAGE_TYPE_OPEN_FAILED = 0x67;

    /**
     * 网络环境较差
     */
    public static final int PAGE_TYPE_WEAK_NETWORK = 0x68;

    public static final int PAGE_TYPE_RESERVED_106 = 0x6a;

    public static final int PAGE_TYPE_RESERVED_107 = 0x6b;

    /**
     * Set by the factory for ERR_HOST_LOOKUP and reported as "host lookup".
     */
    public static final int PAGE_TYPE_HOST_LOOKUP = 0x6c;

    /**
     * 连接服务器失败
     */
    public static final int PAGE_TYPE_CONNECT_ERROR = 0x6d;

    /**
     * 链接超时
     */
    public static final int PAGE_TYPE_TIMEOUT = 0x6e;

    /**
     * Set by the factory for HTTP 407 and reported as "auth required".
     */
    public static final int PAGE_TYPE_AUTH_REQUIRED = 0x6f;

    /**
     * getPageName reports this tag as "server error".
     */
    public static final int PAGE_TYPE_SERVER_ERROR = 0x70;
}
