/*
 * Turns an advertisement response body into a GetVideoAdvertisementResponse with Gson and decides
 * whether its errno is acceptable. Gson failures are rewrapped as the checked exceptions the
 * parser declares, and a null result becomes a JSONException. Any errno other than 0 or 133 is
 * thrown through NetworkErrorHandler.createException. The exception is ±31341, which is accepted
 * when the server's video experiment config allows off-shelf playback. Each step is traced to the
 * optional UBC log.
 */
package com.baidu.netdisk.media.io.parser;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoExperimentConfig;
import com.baidu.netdisk.base.storage.config.ExperimentConfigLoader;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.io.model.GetVideoAdvertisementResponse;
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
 * <br>| parse video advertisement response.
 * | {@link #parseAdvertisement(ApiResponse)}
 */
public class VideoAdvertisementParser implements IApiResultParseable {
    private static final String TAG = "GetVideoAdvertisementParser";

    /**
     * May be null, in which case printUbcLog does nothing.
     */
    private IUbcLog videoUbcLog;

    public VideoAdvertisementParser(IUbcLog videoUbcLog) {
        this.videoUbcLog = videoUbcLog;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {

        // Returns the same typed object that parseAdvertisement builds.
        return parseAdvertisement(response);
    }

    public GetVideoAdvertisementResponse parseAdvertisement(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        GetVideoAdvertisementResponse result;
        // Gson's unchecked exceptions become the checked types this method declares. Syntax and
        // argument errors become JSONException, and I/O errors become IOException. Only the
        // message is carried over, not the original exception.
        try {
            printUbcLog("GetVideoAdvertisementParser parse", "response : " + response);
            String content = response.getContent();
            Logger2.d(TAG, " DS DBG content:" + content);
            printUbcLog("GetVideoAdvertisementParser has content, need to change to json", "content : " + content);

            Gson gson = new Gson();
            result = gson.fromJson(content, GetVideoAdvertisementResponse.class);
        } catch (JsonSyntaxException e) {
            printUbcLog("GetVideoAdvertisementParser JsonSyntaxException", "exception : " + e);
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            printUbcLog("GetVideoAdvertisementParser JsonIOException", "exception : " + e);
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            printUbcLog("GetVideoAdvertisementParser IllegalArgumentException", "exception : " + e);
            throw new JSONException(e.getMessage());
        }

        // Gson yields null rather than throwing for a null or empty body, and this check turns
        // that case into a JSONException.
        if (result == null) {
            printUbcLog("GetShareVideoInfoParser Json Parse result is null", "");
            throw new JSONException("GetVideoAdvertisementParser JsonParser is null.");
        }

        // Math.abs matches both 31341 and -31341. This branch only logs; whether the code is
        // accepted is decided below.
        if (Math.abs(result.errno) == 31341) {
            Logger2.d(TAG, "video ad parser errorno is 31341");

            // 视频广告errno 为31341时，写日志
            printUbcLog("GetShareVideoInfoParser errorno is 31341", "");
        }
        // 取消资源下架版权保护功能的设备，直接走31341分支也能播放视频
        String videoExperimentConfigString = ServerConfigKey
                .getConfigValue(ServerConfigKey.ConfigType.VIDEO_EXPERIMENT_CONFIG);
        // The experiment config is read and parsed again for every response.
        VideoExperimentConfig videoExperimentConfig = new ExperimentConfigLoader()
                .parseVideoExperiment(videoExperimentConfigString);
        // Example: errno -31341 with isOffShelfPlayable true gives ignoreErrno true, and the
        // result is returned. The same errno with a null config or a false flag is thrown.
        boolean ignoreErrno = Math.abs(result.errno) == 31341 && videoExperimentConfig != null
                && videoExperimentConfig.isOffShelfPlayable();
        // Accepted codes are 0, 133, and ±31341 when allowed. Errno 5 throws, while errno 133
        // returns the result with its errno still set.
        if (result.errno != 0 && result.errno != 133 && !ignoreErrno) {
            printUbcLog("GetShareVideoInfoParser buildRemoteException", "errno : " + result.errno);
            throw NetworkErrorHandler.createException(result.errno, null, result);
        }
        printUbcLog("GetShareVideoInfoParser return result", "result : " + result.toString());
        return result;
    }

    /**
     * Writes at level 1 as "msg , detail". Despite its name, the second argument carries any
     * detail text, not just exceptions.
     */
    private void printUbcLog(String msg, String exception) {
        if (videoUbcLog == null) {
            return;
        }
        videoUbcLog.writeUbcLog(1, msg + " , " + exception);
    }
}
