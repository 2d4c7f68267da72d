/*
 * Concrete HttpRequestFactory that hands out request objects of type UrlConnectionRequest.
 */
package com.baidu.helios.clouds.cuidstore.urlconnection;

import com.baidu.helios.clouds.cuidstore.http.HttpRequestFactory;
import com.baidu.helios.clouds.cuidstore.http.IHttpRequest;

/**
 * UrlConnectionRequest的工厂类,返回UrlConnectionRequest的实例
 */
public class UrlConnectionRequestFactory extends HttpRequestFactory {

    @Override
    public IHttpRequest createRequest() {
        // A fresh instance is built on every call, and nothing is cached here.
        return new UrlConnectionRequest();
    }
}
