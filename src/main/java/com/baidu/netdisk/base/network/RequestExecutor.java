package com.baidu.netdisk.base.network;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.response.ApiResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * Sends an API call over HttpURLConnection and hands the answer to its parser. The call's
 * requests (one per URL its fallback interceptor chose) are tried in order until one reaches the
 * server; a server that answers with an error is not retried.
 */
public class RequestExecutor<T> {

    private static final String TAG = "RequestExecutor";

    private static final int DEFAULT_TIMEOUT_MS = 15000;

    private final int mTimeout;

    public RequestExecutor() {
        this(DEFAULT_TIMEOUT_MS);
    }

    public RequestExecutor(int timeoutMs) {
        mTimeout = timeoutMs;
    }

    public T execute(NetworkRequest[] requests, IApiResultParseable<T> parser)
            throws IOException, RemoteException, JSONException {
        IOException failure = new IOException("no request to send");
        for (NetworkRequest request : requests) {
            try {
                return execute(request, parser);
            } catch (IOException e) {
                KernelLog.w(TAG, "request failed: " + request.getUrl(), e);
                failure = e;
                if (!request.isRetryEnabled()) {
                    break;
                }
            }
        }
        throw failure;
    }

    /**
     * Runs a call addressed to a space (own, enterprise or work space); the callers put the
     * space's own parameters into the request, so it is sent like any other.
     */
    public T executeInSpace(NetworkRequest[] requests, IApiResultParseable<T> parser, String extra,
            NetworkSpaceType spaceType) throws IOException, RemoteException, JSONException {
        return execute(requests, parser);
    }

    /** A call whose extra (a log task id) goes with the request only in the logs. */
    public T execute(NetworkRequest[] requests, IApiResultParseable<T> parser, String extra)
            throws IOException, RemoteException, JSONException {
        return execute(requests, parser);
    }

    /* parse names execute where the API classes send their requests and parse the answer in one. */
    public T parse(NetworkRequest[] requests, IApiResultParseable<T> parser)
            throws IOException, RemoteException, JSONException {
        return execute(requests, parser);
    }

    public T parse(NetworkRequest[] requests, IApiResultParseable<T> parser, String extra,
            NetworkSpaceType spaceType) throws IOException, RemoteException, JSONException {
        return executeInSpace(requests, parser, extra, spaceType);
    }

    public T execute(NetworkRequest request, IApiResultParseable<T> parser)
            throws IOException, RemoteException, JSONException {
        request.prepare();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(mTimeout);
            connection.setReadTimeout(mTimeout);
            connection.setRequestMethod(request.getMethod());
            String cookie = request.getCookie();
            if (cookie != null) {
                connection.addRequestProperty("Cookie", cookie);
            }
            String body = request.getParams();
            if (request.isOutputEnabled() && !TextUtils.isEmpty(body)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            KernelLog.d(TAG, request.getMethod() + " " + request.getUrl() + " -> " + connection.getResponseCode());
            return parser.parse(new ApiResponse(connection));
        } finally {
            connection.disconnect();
        }
    }
}
