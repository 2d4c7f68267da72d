/*
 * Builds NetworkRequest objects for the network layer and leaves two hooks to subclasses:
 * configureRequest marks each request, and applyCommonParams adds shared parameters. The fallback
 * variants hand a builder to IFallbackInterceptor, which calls createRequest for each URL it
 * chooses and collects the results in an array made by createRequestArray. A built request carries
 * the account credentials when both bduss and uid are present, plus the cookie and session id set
 * on this instance. setSessionId and setCookie only affect requests built after the call.
 */
package com.baidu.netdisk.network;

import android.text.TextUtils;

import com.baidu.netdisk.network.interceptor.IFallbackInterceptor;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.request.RequestParams;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/*
* 包含最基本的构成API的网络请求
 */
public abstract class Api {
    private static final String TAG = "Api";

    /**
     * Account credentials; both must be non-empty for either to be attached to a request.
     */
    protected final String mBduss;
    protected final String mUid;

    protected IFallbackInterceptor mFallbackInterceptor;

    /**
     * Read each time a request is built, not captured at construction.
     */
    private String mSessionId;

    private String mCookie;

    public void setSessionId(final String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * The Cookie header this API's requests send instead of the account's session cookie.
     */
    public void setCookie(final String cookie) {
        mCookie = cookie;
    }

    /**
     * The account's network configuration: the cookie its requests carry (CloudFileConfig2).
     */
    public void setConfig(final String cookie) {
        setCookie(cookie);
    }

    public Api(final String bduss, final String uid, final IFallbackInterceptor fallbackInterceptor) {
        mBduss = bduss;
        mUid = uid;

        mFallbackInterceptor = fallbackInterceptor;
    }

    /**
     * Account-less form: with null bduss and uid, no request from this instance carries account
     * credentials.
     */
    public Api(final IFallbackInterceptor fallbackInterceptor) {
        this(null, null, fallbackInterceptor);
    }

    protected final NetworkRequest[] requestWithFallback(final String url, final RequestParams params)
            throws UnsupportedEncodingException, JSONException {
        return mFallbackInterceptor.request(url, new IFallbackInterceptor.Builder<NetworkRequest>() {

            @Override
            public NetworkRequest[] createRequestArray(final int length) {
                return new NetworkRequest[length];
            }

            @Override
            public NetworkRequest createRequest(String url) throws JSONException {
                // Each request gets its own params.copy(), because applyCommonParams may add to
                // the object it receives and several URLs can be built from one call. Null params
                // stay null.
                return createPostRequest(url, params == null ? null : params.copy());
            }
        });
    }

    /**
     * 创建post请求，会添加一些公共参数
     *
     * @param url    请求的url
     * @param iParam 参数
     * @return 网络请求
     * @throws JSONException
     */
    public NetworkRequest createPostRequest(final String url, final RequestParams iParam) throws JSONException {

        /* 添加公共参数 */
        final RequestParams params = applyCommonParams(iParam);

        // Common parameters are applied before the request exists. configureRequest runs before
        // the method, credentials, cookie and session id are set, so these later settings win over
        // anything configureRequest sets.
        NetworkRequest request = new NetworkRequest(url);
        configureRequest(request);

        request.setMethod("POST");
        if (!TextUtils.isEmpty(mBduss) && !TextUtils.isEmpty(mUid)) {
            request.setAccountCredentials(mBduss, mUid);
        }
        // The cookie is passed even when null, while the session id below is only set when
        // non-empty.
        request.setCookie(mCookie);
        if (!TextUtils.isEmpty(mSessionId)) {
            request.setSessionId(mSessionId);
        }

        // A subclass's applyCommonParams may return null; the request then has no params at all.
        if (params == null) {
            return request;
        }

        request.setParams(params);

        return request;

    }

    protected abstract void configureRequest(final NetworkRequest request);

    protected abstract RequestParams applyCommonParams(RequestParams params);

    protected NetworkRequest[] requestGetWithFallback(final String url, final RequestParams params)
            throws JSONException {
        return mFallbackInterceptor.request(url, new IFallbackInterceptor.Builder<NetworkRequest>() {

            @Override
            public NetworkRequest[] createRequestArray(final int length) {
                return new NetworkRequest[length];
            }

            @Override
            public NetworkRequest createRequest(String url) throws JSONException {

                // Same per-URL copy as the POST path.
                return createGetRequest(url, params == null ? null : params.copy());
            }
        });
    }

    /**
     * A GET with no caller parameters; it still carries whatever applyCommonParams adds to null.
     */
    protected NetworkRequest[] getWithFallback(final String url) throws JSONException {
        return requestGetWithFallback(url, null);
    }

    /**
     * 创建get请求，会添加一些公共参数
     */
    private NetworkRequest createGetRequest(final String url, final RequestParams params) throws JSONException {
        // Unlike the POST path, params are set even if applyCommonParams returns null, and the
        // session id is passed even when empty.
        NetworkRequest request = new NetworkRequest(url);

        configureRequest(request);

        /*
         * 加公共参数
		 */
        request.setParams(applyCommonParams(params));
        request.setMethod("GET");
        if (!TextUtils.isEmpty(mBduss) && !TextUtils.isEmpty(mUid)) {
            request.setAccountCredentials(mBduss, mUid);
        }
        request.setCookie(mCookie);
        request.setSessionId(mSessionId);

        return request;
    }

    /**
     * 创建最基本的get请求,不包含公共参数
     */
    protected NetworkRequest[] createSimpleGetRequest(final String url) throws JSONException {

        // A one-element array with no interceptor, credentials, cookie or session id, and with
        // common parameters switched off, so the URL is sent as given.
        NetworkRequest[] request = new NetworkRequest[1];

        request[0] = new NetworkRequest(url);
        request[0].setMethod("GET");
        request[0].setNeedCommonParams(false);

        return request;

    }

    /**
     * 创建动态请求，按拦截器的判断选择POST或GET
     */
    protected NetworkRequest[] createDynamicRequest(final String url) throws JSONException {
        // Also bypasses the fallback: one request for the URL, with the method chosen by
        // shouldUseGet and no common parameters, credentials or cookie.
        NetworkRequest[] requests = new NetworkRequest[1];

        requests[0] = new NetworkRequest(url);

        if (mFallbackInterceptor.shouldUseGet(url)) {
            requests[0].setMethod("GET");
        } else {
            requests[0].setMethod("POST");
        }

        requests[0].setNeedCommonParams(false);

        return requests;
    }

}
