/*
 * Builds and sends account-related HTTP requests for the logged-in user, identified by bduss and
 * uid. Each request method picks a base URL, builds the request with the inherited buildRequest,
 * and runs it through a fresh RequestExecutor with a matching parser, casting the parsed result.
 * The third-party info request uses the general NetworkConfig base URL. The two Samsung requests
 * use the white-card base URL, which a debug config value can redirect.
 */
package com.baidu.netdisk.account.service;

import android.text.TextUtils;

import com.baidu.netdisk.account.io.model.AccountThirdInfo;
import com.baidu.netdisk.account.io.parser.AccountThirdInfoParser;
import com.baidu.netdisk.account.io.parser.BindResponseParser;
import com.baidu.netdisk.account.io.parser.SamsungAccountResponseParser;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 用户信息相关的接口
 */
public class AccountApi extends BaseNetworkApi {

    // 三星白卡业务domain
    public static final String WHITE_CARD_BASE_URL = "https://pan.baidu.com/xpan/whitebox/";

    public static String getWhiteCardBaseUrl() {
        String path = WHITE_CARD_BASE_URL;
        String whiteCardDomain = DebugSetConfig.getInstance().getConfigValue("white_card_domain");
        if (!TextUtils.isEmpty(whiteCardDomain)) {
            path = WHITE_CARD_BASE_URL.replace("https://", "http://").replace("pan.baidu.com", whiteCardDomain.trim());
        }
        return path;
    }

    /**
     * The cookie built from bduss is attached here, so every request made through this instance
     * carries it.
     */
    public AccountApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.buildCookie(bduss));
    }

    /**
     * 获取三方账号信息
     */
    public AccountThirdInfo requestAccountThirdInfo() throws KeyManagementException,UnrecoverableKeyException,
            NoSuchAlgorithmException,KeyStoreException,IOException, JSONException, RemoteException {
        // Uses the general base URL, not the white-card one, and sends no extra parameters.
        String url = NetworkConfig.getBaseUrl() + "account/thirdinfo";
        Logger2.d("getAccountThirdInfo","accountThirdInfo:URL:" + url);
        RequestExecutor exector = new RequestExecutor();
        return (AccountThirdInfo) exector.execute(buildRequest(url),new AccountThirdInfoParser());
    }

    // 获取三星账号信息
    public SamsungAccountResponse requestSamsungAccountInfo(String authCode) throws KeyManagementException,UnrecoverableKeyException,
            NoSuchAlgorithmException,KeyStoreException,IOException, JSONException, RemoteException {
        String url = getWhiteCardBaseUrl() + "account/thirdinfo";
        Logger2.d("getSamsungAccountInfo","getSamsungAccountInfo:URL:" + url);
        RequestParams params = new RequestParams();
        // auth_code is optional here; a null or empty code sends the request with no parameters.
        if (!TextUtils.isEmpty(authCode)) {
            params.add("auth_code", authCode);
        }
        RequestExecutor exector = new RequestExecutor();
        return (SamsungAccountResponse) exector.execute(buildRequest(url, params), new SamsungAccountResponseParser());
    }

    public BaseResponse bindSamsungToBaidu(String authCode) throws KeyManagementException,UnrecoverableKeyException,
            NoSuchAlgorithmException,KeyStoreException,IOException, JSONException, RemoteException {
        String url = getWhiteCardBaseUrl() + "account/bind";
        Logger2.d("bindSamsungToBaidu","bindSamsungToBaidu:URL:" + url);
        RequestParams params = new RequestParams();
        // Unlike requestSamsungAccountInfo, auth_code is added without checking, so a null or
        // empty code is passed to params.add as is.
        params.add("auth_code", authCode);
        RequestExecutor exector = new RequestExecutor();
        return (BaseResponse) exector.execute(buildRequest(url, params), new BindResponseParser());
    }


}
