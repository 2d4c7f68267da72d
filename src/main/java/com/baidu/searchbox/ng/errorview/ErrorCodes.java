/*
 * HTTP status codes and negative load-error codes that the error-page factory branches on to
 * choose a view. SERVER_ERROR_CODES gathers the six HTTP statuses into one set for membership
 * tests.
 */
package com.baidu.searchbox.ng.errorview;

import java.util.HashSet;

public class ErrorCodes {
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_PROXY_AUTH_REQUIRED = 407;
    public static final int HTTP_SERVER_ERROR = 500;
    public static final int HTTP_VERSION_NOT_SUPPORTED = 505;
    public static final int HTTP_BAD_GATEWAY = 502;
    public static final int HTTP_GATEWAY_TIMEOUT = 504;

    public static final int ERR_HOST_LOOKUP = -2;
    public static final int ERR_DISCONNECTED_SERVER = -6;
    public static final int ERR_TIMEOUT = -8;

    /**
     * Filled by an instance initializer in an anonymous HashSet subclass, so the set holds its six
     * values once the class loads. It includes 404 and 407, which the factory handles apart from
     * the 5xx statuses.
     */
    public static final HashSet<Integer> SERVER_ERROR_CODES = new HashSet<Integer>(){{
        add(HTTP_NOT_FOUND);
        add(HTTP_PROXY_AUTH_REQUIRED);
        add(HTTP_SERVER_ERROR);
        add(HTTP_VERSION_NOT_SUPPORTED);
        add(HTTP_BAD_GATEWAY);
        add(HTTP_GATEWAY_TIMEOUT);
    }};
}
