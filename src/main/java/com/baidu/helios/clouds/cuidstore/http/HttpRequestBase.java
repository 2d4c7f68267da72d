/*
 * Constants shared by HTTP request implementations: a timeout of 15 * 1000, the UTF-8 charset
 * name, the JSON content type, a boolean switch and a marker string.
 */
package com.baidu.helios.clouds.cuidstore.http;

/**
 * HttpRequest的基类,各种请求会继承它,封装一些公用的字段
 */
public abstract class HttpRequestBase implements IHttpRequest {
    public static final int TIME_OUT = 15 * 1000;

    public static final String CHARSET = "utf-8";
    public static final String CONTENT_TYPE_JSON = "application/json";
    protected static final boolean ENABLED = false;
    protected static final String MARKER = "AxeC3";
}
