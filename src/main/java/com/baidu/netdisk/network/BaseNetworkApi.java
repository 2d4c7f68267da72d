/*
 * An Api subclass for APIs called with an account. It flags every request built through
 * createPostRequest or createGetRequest as needing common parameters, and adds a bdstoken
 * parameter derived from the account's bduss. The many protected builders are aliases over three
 * paths of Api: fallback POST, fallback GET, and single requests without fallback.
 */
package com.baidu.netdisk.network;

import android.text.TextUtils;

import com.baidu.netdisk.network.interceptor.IFallbackInterceptor;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.utils.crypto.FileNameUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * 通用的网络请求api，会附带bdstoken参数
 */

public abstract class BaseNetworkApi extends Api {
    private static final String TAG = "BaseApi";
    private static final String BDSTOKEN_KEY = "bdstoken";

    protected final String mBduss;
    protected final String mUid;

    /**
     * Hex MD5 of bduss; it is null when bduss is empty, and then no request gets a bdstoken.
     */
    private final String mBdstoken;

    protected BaseNetworkApi(final String bduss, final String uid, final IFallbackInterceptor fallbackInterceptor) {
        super(bduss, uid, fallbackInterceptor);

        mBduss = bduss;
        mUid = uid;
        // The token is fixed here and bduss is final, so a different account needs a new instance
        // to get a different bdstoken.
        mBdstoken = TextUtils.isEmpty(bduss) ? null : FileNameUtils.md5HexUtf8(mBduss, false);
    }

    @Override
    protected RequestParams applyCommonParams(RequestParams iParam) {
        RequestParams params = iParam;
        // A null input becomes a fresh RequestParams, so this method never returns null and Api's
        // null-params branch is not reached through this class.
        if (iParam == null) {
            params = new RequestParams();
        }

        if (!TextUtils.isEmpty(mBdstoken)) {
            // A bdstoken the caller already put in is kept; the derived one is only added when the
            // key is missing.
            if (!params.hasParam(BDSTOKEN_KEY)) {
                params.add(BDSTOKEN_KEY, mBdstoken);
            }
        }
        return params;
    }

    @Override
    protected void configureRequest(NetworkRequest request) {
        // Only createPostRequest and createGetRequest call this; createSimpleGetRequest and
        // createDynamicRequest turn the flag off themselves.
        request.setNeedCommonParams(true);
    }

    /*
     * The names the API classes build their requests under: POST (the common parameters added,
     * signed for a signed-in account when sent) or GET, one request per URL the fallback
     * interceptor gives; a plain request has none of it; createRequest and request build one POST request.
     */
    protected NetworkRequest[] buildRequests(String url, RequestParams params) throws UnsupportedEncodingException, JSONException {
        return requestWithFallback(url, params);
    }

    protected NetworkRequest[] buildSignedRequests(String url, RequestParams params) throws UnsupportedEncodingException, JSONException {
        return requestWithFallback(url, params);
    }

    protected NetworkRequest[] signRequest(String url, RequestParams params) throws UnsupportedEncodingException, JSONException {
        return requestWithFallback(url, params);
    }

    protected NetworkRequest[] buildSignedRequest(String url, RequestParams params) throws UnsupportedEncodingException, JSONException {
        return requestWithFallback(url, params);
    }

    protected NetworkRequest[] buildRequest(String url, RequestParams params) throws UnsupportedEncodingException, JSONException {
        return requestWithFallback(url, params);
    }

    /**
     * With null params, the POST body ends up holding only bdstoken, or nothing if there is no
     * bduss.
     */
    protected NetworkRequest[] buildRequest(String url) throws UnsupportedEncodingException, JSONException {
        return requestWithFallback(url, null);
    }

    protected NetworkRequest[] buildRequestUrl(String url, RequestParams params) throws UnsupportedEncodingException, JSONException {
        return requestWithFallback(url, params);
    }

    protected NetworkRequest[] buildPostRequest(String url, RequestParams params) throws UnsupportedEncodingException, JSONException {
        return requestWithFallback(url, params);
    }

    /**
     * Routes to Api's GET fallback path; the one-argument overload and buildUrlRequests pass null
     * params.
     */
    protected NetworkRequest[] buildGetRequest(String url, RequestParams params) throws JSONException {
        return requestGetWithFallback(url, params);
    }

    protected NetworkRequest[] buildGetRequest(String url) throws JSONException {
        return getWithFallback(url);
    }

    protected NetworkRequest[] buildUrlRequests(String url) throws JSONException {
        return getWithFallback(url);
    }

    /**
     * The single request without interceptor, common parameters or credentials.
     */
    protected NetworkRequest[] buildPlainRequest(String url) throws JSONException {
        return createSimpleGetRequest(url);
    }

    protected NetworkRequest createRequest(String url, RequestParams params) throws JSONException {
        return createPostRequest(url, params);
    }

    protected NetworkRequest request(String url, RequestParams params) throws JSONException {
        return createPostRequest(url, params);
    }

    /**
     * Like createRequest and request, this builds a single POST with common parameters and no
     * fallback.
     */
    protected NetworkRequest createRequestWithParams(String url, RequestParams params) throws JSONException {
        return createPostRequest(url, params);
    }
}
