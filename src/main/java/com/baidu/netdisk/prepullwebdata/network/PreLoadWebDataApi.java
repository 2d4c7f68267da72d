/*
 * Fetches a URL as a raw string for the account named by the BDUSS, using a GET or a POST request.
 * Both branches parse the response with PreLoadWebDataParser, so the caller gets the same kind of
 * result either way. Security, I/O, JSON and remote errors are not caught here and go to the
 * caller.
 */
package com.baidu.netdisk.prepullwebdata.network;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.prepullwebdata.network.parser.PreLoadWebDataParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class PreLoadWebDataApi extends BaseNetworkApi {
    private static final String TAG = "PreLoadWebDataApi";

    public PreLoadWebDataApi(String bduss, String stoken) {
        super(bduss, stoken, new DefaultFallbackInterceptor());

        // The cookie is set once in the constructor, so every request made by this instance
        // carries the BDUSS cookie.
        setCookie(CookieUtils.buildBdussCookie(bduss));
    }

    public String fetchWebData(String url, boolean isPost) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        if (isPost) {
            return new RequestExecutor<String>().execute(buildPostRequest(url, null), new PreLoadWebDataParser());
        } else {
            return new RequestExecutor<String>().execute(buildGetRequest(url), new PreLoadWebDataParser());
        }
    }
}
