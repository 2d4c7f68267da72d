/*
 * Network client that fetches video advertisement and video media-info responses. Each call builds
 * a GET for the given url and runs it through a new RequestExecutor with a parser for the matching
 * response type. It then casts the parsed object to that type. The parser decides which server
 * error codes become exceptions. When a UBC log is given, it supplies the executor's task id and
 * receives the parser's trace lines; without one, an empty task id is passed.
 */
package com.baidu.netdisk.media.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.media.io.model.GetVideoAdvertisementResponse;
import com.baidu.netdisk.media.io.model.GetVideoMediaInfoResponse;
import com.baidu.netdisk.media.io.parser.VideoAdvertisementParser;
import com.baidu.netdisk.media.io.parser.VideoMediaInfoParser;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.preview.video.IUbcLog;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * video info request.
 * {@link #getVideoAdvertisement(String, IUbcLog)}<br/>
 * return <em>GetVideoAdvertisementResponse</em>
 */
public class VideoInfoRequest extends BaseNetworkApi {

    /**
     * The cookie is looked up once, for the constructor's url, not for each path passed to the
     * fetch methods later.
     */
    public VideoInfoRequest(String url, String accessToken) {
        super(url, accessToken, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookie(url));
    }

    @Override
    protected void configureRequest(NetworkRequest request) {
        // Retries are disabled, so a failed attempt is not repeated here and surfaces as one of
        // the declared exceptions.
        request.setRetryEnabled(false);
    }

    public GetVideoAdvertisementResponse getVideoAdvertisement(String path, IUbcLog videoUbcLog)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // The task id stays empty when no log is given; the executor receives it either way.
        String taskId = "";
        if (null != videoUbcLog) {
            taskId = videoUbcLog.getTaskId();
        }
        // Both requests are GETs of the url passed as path; the null second argument adds no
        // parameters.
        NetworkRequest[] params = buildGetRequest(path, null);
        RequestExecutor executor = new RequestExecutor();
        // The cast holds because VideoAdvertisementParser.parse returns the
        // GetVideoAdvertisementResponse built by parseAdvertisement.
        return (GetVideoAdvertisementResponse) executor.execute(params, new VideoAdvertisementParser(videoUbcLog), taskId);
    }

    public GetVideoMediaInfoResponse getVideoMediaInfo(String path, IUbcLog videoUbcLog) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String taskId = "";
        if (null != videoUbcLog) {
            taskId = videoUbcLog.getTaskId();
        }
        NetworkRequest[] params = buildGetRequest(path, null);
        RequestExecutor executor = new RequestExecutor();
        // The cast holds because VideoMediaInfoParser.parse returns parseMediaInfo's
        // GetVideoMediaInfoResponse.
        return (GetVideoMediaInfoResponse) executor.execute(params, new VideoMediaInfoParser(videoUbcLog), taskId);
    }

    @Override
    protected RequestParams applyCommonParams(RequestParams params) {
        // No common parameters are added; this hook returns null rather than the params it
        // receives.
        return null;
    }
}
