/*
 * Abstract factory: each subclass decides which IHttpRequest implementation createRequest returns.
 */
package com.baidu.helios.clouds.cuidstore.http;

/**
 * HttpRequest的工厂类,用于产生不同的请求
 */
public abstract class HttpRequestFactory {
    public abstract IHttpRequest createRequest();
}
