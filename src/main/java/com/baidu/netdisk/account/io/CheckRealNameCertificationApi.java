/*
 * Queries the server for whether the current user has completed real-name certification. The
 * constructor hands the bduss and stoken to BaseNetworkApi with a DefaultFallbackInterceptor and
 * sets the session id from the encoded bduss. checkRealNameCertification then builds the request
 * and returns the parsed response.
 */
package com.baidu.netdisk.account.io;

import com.baidu.netdisk.account.io.model.CheckRealNameCertificationResponse;
import com.baidu.netdisk.account.io.parser.CheckRealNameCertificationParser;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 查询当前用户是否已实名认证
 */
public class CheckRealNameCertificationApi extends BaseNetworkApi {

    private final static String TAG = "CheckRealNameCertificationApi";


    public CheckRealNameCertificationApi(String bduss, String stoken) {
        super(bduss, stoken, new DefaultFallbackInterceptor());
        // The session id carries the bduss as encoded by CookieUtils, not the raw value.
        setSessionId(CookieUtils.encodeBduss(bduss));
    }

    public CheckRealNameCertificationResponse checkRealNameCertification()
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {

        final String url = NetworkConfig.getBaseUrl() + "auth/" + "check";
        final RequestExecutor<CheckRealNameCertificationResponse> executor = new RequestExecutor<>();
        // The URL is the configured base URL plus "auth/check". The request built by
        // requestWithFallback is executed and the reply is parsed with
        // CheckRealNameCertificationParser, and the result is returned directly. Key-store, I/O
        // and JSON failures reach the caller as the declared exceptions.
        return executor.execute(requestWithFallback(url, null), new CheckRealNameCertificationParser());
    }
}
