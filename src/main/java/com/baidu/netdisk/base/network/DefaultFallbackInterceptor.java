package com.baidu.netdisk.base.network;

import com.baidu.netdisk.network.interceptor.IFallbackInterceptor;

import org.json.JSONException;

/**
 * Tries an API call at its own URL only, with the method the API chose.
 */
public class DefaultFallbackInterceptor implements IFallbackInterceptor {

    @Override
    public <T> T[] request(String url, Builder<T> builder) throws JSONException {
        T[] requests = builder.createRequestArray(1);
        requests[0] = builder.createRequest(url);
        return requests;
    }

    @Override
    public boolean shouldUseGet(String url) {
        return false;
    }

    /**
     * The scheme that the m3u8 address formats put before their host ("https://", or "http://" in a
     * debug run that names its own host).
     */
    public String getDomain() {
        String domain = NetworkConfig.getDomain();
        return domain.substring(0, domain.indexOf("://") + 3);
    }
}
