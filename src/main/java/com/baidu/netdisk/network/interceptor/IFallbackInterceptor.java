package com.baidu.netdisk.network.interceptor;

import org.json.JSONException;

/**
 * Decides which URLs one API call is tried at, in order, and whether a URL is fetched with GET.
 */
public interface IFallbackInterceptor {

    interface Builder<T> {
        T[] createRequestArray(int length);

        T createRequest(String url) throws JSONException;
    }

    <T> T[] request(String url, Builder<T> builder) throws JSONException;

    boolean shouldUseGet(String url);
}
