/*
 * Base for transmitters that send their parameters as a GET query string. The subclass's getUrl
 * and getParameters are joined into one URL. A connection is then opened with 30-second connect
 * and read timeouts, given the subclass's configureConnection settings, and connected before being
 * returned. Any failure disconnects the partly made connection and is rethrown as a RetryException
 * that carries the original message.
 */
package com.baidu.abtest.transmite;

import android.text.TextUtils;

import com.baidu.abtest.transmite.Exception.RetryException;
import com.baidu.abtest.util.AuncelLogger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 抽象的使用HttpGet请求传递数据至远端的传递器的基类。
 * 
 *
 * @param <T> 从远端服务返回的数据类型
 */
public abstract class HttpGetDataTransmitter<T> extends HttpDataTransmitter<T> {

    private static final String TAG = "HttpGetDataTransmitter"; 
    /**
     * 构造函数。
     * 
     * @param aConfig 配置
     */
    protected HttpGetDataTransmitter(com.baidu.abtest.ExperimentConfig aConfig) {
        super(aConfig);
    }

    /**
     * 构造查询的url
     * 
     * @return 带参数的请求地址
     */
    private String buildUrl() {
        StringBuilder url = new StringBuilder();
        String addr = getUrl();
        Map<String, Object> parameters = getParameters();
        // For example, address "host/s" with parameter string "a=1" gives "host/s?a=1", while an
        // address that already holds "?" gets "&a=1". With no parameters the URL ends in a bare
        // "?" or "&".
        url.append(addr.contains("?") ? "&" : "?");
        String parameterString = buildParameterString(parameters);
        if (!TextUtils.isEmpty(parameterString)) {
            url.append(parameterString);
        }
        return addr + url.toString();
    }

    /**
     * 创建HttpGet连接进行数据的传送
     */
    @Override
    protected HttpURLConnection openConnection2() throws RetryException {
        HttpURLConnection connect = null;
        try {
            String urlString = buildUrl();
            if (!TextUtils.isEmpty(urlString)) {
                URL url = new URL(urlString);
                connect = (HttpURLConnection) url.openConnection();
                connect.setRequestProperty("Charsert", "UTF-8");
                connect.setConnectTimeout(30 * 1000);
                connect.setReadTimeout(30 * 1000); // 设置超时
                // The subclass hook runs after the defaults, so it can add or replace headers
                // before connect.
                configureConnection(connect);
                connect.connect(); // 连接
            }
            return connect;
        } catch (Exception e) {
            // Closes a connection that was opened but failed later, such as during connect, before
            // rethrowing.
            if (connect != null) {
                connect.disconnect();
            }
            AuncelLogger.e(TAG, "error in buildGetConnection", e);
            throw new RetryException(e.getMessage());
        }
    }
}
