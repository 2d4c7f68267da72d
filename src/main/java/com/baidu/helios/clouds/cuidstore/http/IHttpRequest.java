package com.baidu.helios.clouds.cuidstore.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstraction over one HTTP call, letting storage code stay independent of the transport that a
 * factory supplies.
 */
public interface IHttpRequest {
    @Retention(RetentionPolicy.SOURCE)
    @interface RequestType {
        /**
         * Method names are plain strings, so the RequestType annotation is checked only at source
         * level.
         */
        String METHOD_POST = "POST";
        String METHOD_GET = "GET";
    }

    /**
     * 发起网络请求
     *
     * @param url      请求的地址
     * @param type     请求的方式,可使用使用@RequestType
     * @param headers  头部字段
     * @param postBody 请求体
     * @return 返回请求内容的String形式
     */
    String request(String url, @RequestType String type, Map<String, String> headers, JSONObject postBody);
}
