package com.baidu.netdisk.network.retrofit;

import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.google.gson.Gson;

/**
 * Fetches one API path under a root with GET and reads the JSON answer into a model class.
 */
public class CloudFileApiRetrofit<T> {

    private final String mBaseUrl;

    public CloudFileApiRetrofit(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public T request(String path, final Class<T> type) throws Exception {
        NetworkRequest request = new NetworkRequest(mBaseUrl + path);
        request.setNeedCommonParams(true);
        return new RequestExecutor<T>().execute(request, response -> new Gson().fromJson(response.getContent(), type));
    }
}
