/*
 * Parses a media-info response into GetVideoMediaInfoResponse with Gson. It applies the same errno
 * acceptance as the advertisement parser: 0, 133, or ±31341 when the server's video experiment
 * config allows off-shelf playback. Unlike that parser, every parse failure, including a null
 * result, is thrown as an IOException. Its cause is a NetworkDetailException carrying a distinct
 * negative code, the original message, the original exception and the HTTP status. This lets
 * callers tell the failure kinds apart after wrapping.
 */
package com.baidu.netdisk.media.io.parser;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoExperimentConfig;
import com.baidu.netdisk.base.storage.config.ExperimentConfigLoader;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.io.model.GetVideoMediaInfoResponse;
import com.baidu.netdisk.network.NetworkDetailException;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.preview.video.IUbcLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * <br>| parse video mediainfo response.
 * | {@link #parseMediaInfo(ApiResponse)}
 */
public class VideoMediaInfoParser implements IApiResultParseable {
    private static final String TAG = "GetVideoAdvertisementParser";

    /**
     * May be null, in which case printUbcLog does nothing.
     */
    private IUbcLog videoUbcLog;

    public VideoMediaInfoParser(IUbcLog videoUbcLog) {
        this.videoUbcLog = videoUbcLog;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {

        // Returns the same typed object that parseMediaInfo builds.
        return parseMediaInfo(response);
    }

    public GetVideoMediaInfoResponse parseMediaInfo(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        GetVideoMediaInfoResponse result;
        // Each catch below reads the response's HTTP status code, so the status travels with the
        // failure code.
        try {
            printUbcLog("GetVideoMediaInfoParser parse", "response : " + response);
            String content = response.getContent();
            Logger2.d(TAG, " DS DBG content:" + content);
            printUbcLog("GetVideoMediaInfoParser has content, need to change to json", "content : " + content);

            Gson gson = new Gson();
            result = gson.fromJson(content, GetVideoMediaInfoResponse.class);
        } catch (JsonSyntaxException e) {
            printUbcLog("GetVideoMediaInfoParser JsonSyntaxException", "exception : " + e);
            // Codes by failure: -100006107 syntax error, -100006108 I/O error, -100006109 illegal
            // argument, and -100006110 (below) null result.
            throw new IOException("GetVideoMediaInfoParser JsonSyntaxException", createNetworkException(
                    -100006107, e,
                    response.getHttpStatusCode()));
        } catch (JsonIOException e) {
            printUbcLog("GetVideoMediaInfoParser JsonIOException", "exception : " + e);
            throw new IOException("GetVideoMediaInfoParser JsonIOException", createNetworkException(
                    -100006108, e, response.getHttpStatusCode()));
        } catch (IllegalArgumentException e) {
            printUbcLog("GetVideoMediaInfoParser IllegalArgumentException", "exception : " + e);
            throw new IOException("GetVideoMediaInfoParser IllegalArgumentException", createNetworkException(
                    -100006109, e,
                    response.getHttpStatusCode()));
        }

        // Gson returns null for a null or empty body. The JSONException built here is never thrown
        // itself; it only serves as the cause inside the NetworkDetailException.
        if (result == null) {
            printUbcLog("GetVideoMediaInfoParser Json Parse result is null", "");
            JSONException e = new JSONException("GetVideoAdvertisementParser Json Parse result is null.");
            throw new IOException("GetVideoMediaInfoParser Json Parse result is null", createNetworkException(
                    -100006110, e, response.getHttpStatusCode()));
        }

        // This is an exact match, unlike the Math.abs check below, so -31341 is not logged here
        // but can still be accepted.
        if (result.errno == 31341) {
            Logger2.d(TAG, "video media info parser errorno is 31341");
        }
        // 取消资源下架版权保护功能的设备，直接走31341分支也能播放视频
        String videoExperimentConfigString = ServerConfigKey
                .getConfigValue(ServerConfigKey.ConfigType.VIDEO_EXPERIMENT_CONFIG);
        VideoExperimentConfig videoExperimentConfig = new ExperimentConfigLoader()
                .parseVideoExperiment(videoExperimentConfigString);
        // Example: errno 31341 with a null config gives ignoreErrno false, and the code is thrown.
        // The same errno with isOffShelfPlayable true returns the result.
        boolean ignoreErrno = Math.abs(result.errno) == 31341 && videoExperimentConfig != null
                && videoExperimentConfig.isOffShelfPlayable();
        // Errno 133 passes as well and is returned to the caller still set on the result.
        if (result.errno != 0 && result.errno != 133 && !ignoreErrno) {
            printUbcLog("GetVideoMediaInfoParser buildRemoteException", "errno : " + result.errno);
            throw NetworkErrorHandler.createException(result.errno, null, result);
        }
        // Success is not traced to the UBC log; only the steps before it and the failures are.
        return result;
    }

    private void printUbcLog(String msg, String exception) {
        if (videoUbcLog == null) {
            return;
        }
        // Writes at level 1 as "msg , detail". Despite its name, the second argument carries any
        // detail text.
        videoUbcLog.writeUbcLog(1, msg + " , " + exception);
    }

    private NetworkDetailException createNetworkException(int errNo, Exception exception, int httpStatusCode) {
        // The exception must be non-null. Its message, which may be null, becomes errmsg, and the
        // exception itself is kept as the cause.
        String errmsg = exception.getMessage();
        return new NetworkDetailException(errNo, errmsg, exception, httpStatusCode);
    }
}
