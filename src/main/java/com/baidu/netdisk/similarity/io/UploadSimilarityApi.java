/*
 * Sends a similarity report to the server and returns the decoded reply. The constructor sets up
 * the base network client with the given bduss and uid and a cookie built from bduss.
 * reportSimilarity sends a type number and a JSON string to the image report path and hands the
 * reply to UploadSimilarityParser.
 */
package com.baidu.netdisk.similarity.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.similarity.io.model.UploadSimilarityResponse;
import com.baidu.netdisk.similarity.io.parser.UploadSimilarityParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class UploadSimilarityApi extends BaseNetworkApi {

    public UploadSimilarityApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.buildCookie(bduss));
    }

    public UploadSimilarityResponse reportSimilarity(final int type, final String json)
            throws JSONException, RemoteException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        // The domain is read from NetworkConfig on each call, so each report goes to whatever
        // domain is current at that moment.
        String url = NetworkConfig.getDomain() + "/aipic/image/report";
        RequestParams params = new RequestParams();
        // type is sent as its decimal string, e.g. 3 becomes "3", and the JSON text goes unchanged
        // under the key params.
        params.add("type", String.valueOf(type));
        params.add("params", json);
        // UploadSimilarityParser either returns an UploadSimilarityResponse or throws, so this
        // cast matches what it produces.
        return (UploadSimilarityResponse) new RequestExecutor<>().execute(buildRequest(url, params),
                new UploadSimilarityParser());

    }

}
