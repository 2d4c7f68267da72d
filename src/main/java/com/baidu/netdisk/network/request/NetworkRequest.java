package com.baidu.netdisk.network.request;

import android.text.TextUtils;

import kotlin.jvm.functions.Function2;

import org.json.JSONException;

/**
 * One HTTP request as an API builds it: URL, method, parameters (query for GET, form body
 * otherwise), the account it is sent for, and whether the app's common parameters are added.
 * prepare() hands it to the preparer the app registers (common parameters, signing) before
 * RequestExecutor sends it.
 */
public class NetworkRequest {

    private static Function2<NetworkRequest, Boolean, NetworkRequest> sPreparer;

    private String mUrl;
    private String mMethod = "GET";
    private RequestParams mParams;
    private String mBody;
    private String mBduss;
    private String mUid;
    private String mSessionId;
    private String mCookie;
    private boolean mNeedCommonParams;
    private boolean mRetryEnabled = true;
    private boolean mRedundantResponse;
    private boolean mPrepared;

    /**
     * Registers what prepare() does with each request; the Boolean asks it to leave signing to
     * the caller.
     */
    public static void setPreparer(Function2<NetworkRequest, Boolean, NetworkRequest> preparer) {
        sPreparer = preparer;
    }

    public NetworkRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public RequestParams getRequestParams() {
        return mParams;
    }

    public void setParams(RequestParams params) {
        mParams = params;
    }

    /** The form body: the text set by setBody, else the encoded parameters. */
    public String getParams() {
        if (mBody != null) {
            return mBody;
        }
        return mParams == null ? null : mParams.toString();
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setAccountCredentials(String bduss, String uid) {
        mBduss = bduss;
        mUid = uid;
    }

    public String getBduss() {
        return mBduss;
    }

    public String getUid() {
        return mUid;
    }

    /** The cookie its API set, else the session cookie of the request's account, or null. */
    public String getCookie() {
        if (!TextUtils.isEmpty(mCookie)) {
            return mCookie;
        }
        return TextUtils.isEmpty(mBduss) ? null : "BDUSS=" + mBduss;
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public boolean isCommonParamsRequired() {
        return mNeedCommonParams;
    }

    public void setNeedCommonParams(boolean needCommonParams) {
        mNeedCommonParams = needCommonParams;
    }

    public boolean isRetryEnabled() {
        return mRetryEnabled;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        mRetryEnabled = retryEnabled;
    }

    /** Asks for the answer's redundant fields too (the diff stream reader reads them). */
    public void enableRedundantResponse() {
        mRedundantResponse = true;
    }

    public boolean isRedundantResponseEnabled() {
        return mRedundantResponse;
    }

    /** True when the request sends a body. */
    public boolean isOutputEnabled() {
        return !"GET".equals(mMethod);
    }

    /**
     * Makes the URL final once: the registered preparer's rewrite, or else the GET parameters
     * appended as the query.
     */
    public void prepare() throws JSONException {
        if (mPrepared) {
            return;
        }
        mPrepared = true;
        if (sPreparer != null) {
            sPreparer.invoke(this, false);
        } else if (!isOutputEnabled() && mParams != null) {
            String query = mParams.toString();
            if (!query.isEmpty()) {
                mUrl = mUrl + (mUrl.contains("?") ? "&" : "?") + query;
            }
        }
    }
}
