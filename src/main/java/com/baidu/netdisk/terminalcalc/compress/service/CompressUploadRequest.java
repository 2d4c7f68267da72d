/*
 * Sends one compressed-thumbnail payload as a raw POST body to the bifrost endpoint under the REST
 * base URL and returns the parsed server reply. The constructor fixes the session and URL.
 * executeUpload then builds a NetworkRequest, lets LrcConstants add common parameters and appends
 * auth parameters to the URL. It then opens an HttpURLConnection from that request, writes the
 * bytes, syncs server time from the connection and hands the response to CompressedUploadParser.
 * Once opened, the connection is disconnected in finally.
 */
package com.baidu.netdisk.terminalcalc.compress.service;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.base.network.LrcConstants;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcAuth;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.netdisk.util.CookieUtils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CompressUploadRequest extends BaseNetworkApi {

    private static final String TAG = "compress_upload_upload";
    private static final String BIFROST_TEST_URL = "http://10.94.213.232:8080/rest/2.0/bifrost?ver=1";
    private String requestUrl;

    /**
     * The session id is the encoded bduss. The URL is built once here from NetworkConfig and
     * reused by every upload through this instance.
     */
    public CompressUploadRequest(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setSessionId(CookieUtils.encodeBduss(bduss));
        requestUrl = NetworkConfig.getRestBaseUrl()+"2.0/bifrost?ver=1";
    }

    public CompressedUploadResponse upload(byte[] data) {
        CompressedUploadResponse response = executeUpload(data);
        return response;
    }

    /**
     * Encodes the string with the platform default charset.
     */
    public CompressedUploadResponse upload(String data) {
        CompressedUploadResponse response = executeUpload(data.getBytes());
        return response;
    }


    /**
     * Returns null when any step throws, since the exception is only printed. A non-200 status is
     * logged, but the body is still parsed.
     */
    public CompressedUploadResponse executeUpload(byte[] data) {
        CompressedUploadResponse response = null;
        HttpURLConnection connection = null;
        try {
            final NetworkRequest request = new NetworkRequest(requestUrl);
            final String method = "POST";
            request.setMethod(method);
            request.setBifrost(true);

            // Credentials are attached only for a logged-in account; otherwise the request goes
            // out without them.
            if (TerminalCalcAuth.getAccount().isLogin()) {
                request.setSessionId(CookieUtils.encodeBduss(mBduss));
                request.setCredentials(mBduss, mUid);
            }

            NetworkRequest signedRequest = new LrcConstants().applyCommonParams(request, true);

            // The auth parameters are appended to the URL returned after common params were
            // applied, so they use that request's bduss and uid.
            signedRequest.setUrl(IpAddressUtils.appendAuthParams(signedRequest.getUrl(), signedRequest.getBduss(), signedRequest.getUid()));

            connection = openConnection(signedRequest);
            connection.connect();

            writeBody(connection, data);

            final int statusCode = connection.getResponseCode();
            if (statusCode != 200) {
                Logger2.e(TAG, "server statusCode=" + statusCode);
            }

            // Server time is synced from this connection's response before the body is parsed.
            TimeUtils2.syncServerTime(connection);

            final ApiResponse apiResponse = new ApiResponse(connection);
            response = new CompressedUploadParser().parseResponse(apiResponse);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    private void writeBody(HttpURLConnection connection, byte[] data) throws IOException {
        // A null body writes nothing. Both streams are closed in finally even if the write fails.
        if (data != null) {
            if (Logger2.isDebug()) {
                Logger2.i(TAG, "compress >> 开始上传数据 >> byte len : " + data.length + " >> Kb: " + data.length / 1024.0f);
            }

            OutputStream outputStream = connection.getOutputStream();
            BufferedOutputStream stream = new BufferedOutputStream(outputStream);
            try {
                stream.write(data);
                stream.flush();
            } finally {
                stream.close();
                outputStream.close();
            }
        }
    }

    /**
     * Builds the connection from the request: method, 60-second connect and read timeouts, cookie,
     * user agent and an octet-stream content type. Output is enabled only when the request allows
     * output and has non-empty params.
     */
    private HttpURLConnection openConnection(final NetworkRequest request) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setRequestMethod(request.getMethod());
        connection.setConnectTimeout(60 * 1000);
        connection.setReadTimeout(60 * 1000);
        connection.addRequestProperty("Cookie", request.getCookie());
        connection.addRequestProperty("User-Agent", RequestCommonParams.getUserAgent());
        connection.setRequestProperty("Content-Type", "application/octet-stream");

        if (request.isOutputEnabled() && !TextUtils.isEmpty(request.getParams())) {
            connection.setDoOutput(true);
        }
        return connection;
    }

    /**
     * Returns params unchanged. The common parameters for this upload are added in executeUpload
     * through LrcConstants instead.
     */
    @Override
    protected RequestParams applyCommonParams(RequestParams params) {
        return params;
    }
}
