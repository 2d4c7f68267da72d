/*
 * Runs one video compression with the vast library. compressVideo reads the server config and
 * copies its size, frame rate, bit rate, keyframe interval, codec profile and level into a
 * CompressVideoOpt. It then picks a compressor by compressType and starts it. A negative start
 * result is passed to the listener's onFail. The compressor is kept in a field so that
 * stopCompress can stop the latest run.
 */
package com.baidu.netdisk.transfer.compress;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCompressConfig;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.compress.CompressVideoOpt;
import com.baidu.vast.compress.ICompressListener;
import com.baidu.vast.compress.IVideoCompress;
import com.baidu.vast.compress.ffmpeg.FFmpegCompress;
import com.baidu.vast.compress.mediacodec.MediaCodecCompress;

/**
 * 启动视频压缩封装类
 *
 */
public class VideoCompressUtil {

    /**
     * Replaced on every compressVideo call, so stopCompress reaches only the compressor started
     * most recently.
     */
    private IVideoCompress videoCompressor;
    private static final String TAG = "VideoCompressUtil";

    public VideoCompressUtil() {
    }

    public void compressVideo(String videoSourcePath, String videoCompressPath, ICompressListener listener) {
        Logger.d(TAG, "compress videoSourcePath:" + videoSourcePath + " videoCompressPath:" + videoCompressPath);
        VideoCompressConfig compressConfig = new VideoCompressConfig(ServerConfigKey.getConfigValue
                (ServerConfigKey.ConfigType.VIDEO_COMPRESS_UPLOAD));
        CompressVideoOpt compressVideoOpt = new CompressVideoOpt();
        compressVideoOpt.setFileUrl(videoSourcePath, videoCompressPath);
        compressVideoOpt.setVideoWidth(compressConfig.videoWidth);
        compressVideoOpt.setVideoHeight(compressConfig.videoHeight);
        compressVideoOpt.setVideoFramePreSecond(compressConfig.videoFramePerSecond);
        compressVideoOpt.setVideoBitRate(compressConfig.videoBitRate);
        compressVideoOpt.setIFrameInterval(compressConfig.iFrameInterval);

        compressVideoOpt.setVideoCodecProfile(ISettingConstant.VideoCodecProfile.getEnum(compressConfig.videoCodecProfile));
        compressVideoOpt.setVideoCodecLevel(ISettingConstant.VideoCodecLevel.getEnum(compressConfig.videoCodecLevel));

        // Compress judging and file clearing are always switched on, while compressed-file
        // detection follows the local switch read by isCompressDetectEnabled.
        compressVideoOpt.setEnableCompressJudge(true);
        compressVideoOpt.setEnableClearFile(true);
        compressVideoOpt.setEnableDetectComressFile(isCompressDetectEnabled());
        compressVideoOpt.setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);

        // compressType 1 selects MediaCodecCompress, and 3 selects FFmpegCompress with encode mode
        // 100. Any other value falls back to FFmpegCompress with encode mode 101.
        if (compressConfig.compressType == 1) {
            videoCompressor = new MediaCodecCompress();
        } else {
            if (compressConfig.compressType == 3) {
                videoCompressor = new FFmpegCompress();
                compressVideoOpt.setEncodeMode(100);
            } else {
                videoCompressor = new FFmpegCompress();
                compressVideoOpt.setEncodeMode(101);
            }
        }

        videoCompressor.initCompressVideo(compressVideoOpt, listener);
        int res = videoCompressor.startCompressVideo();
        // Only a negative start result triggers onFail here, and it carries that same result code.
        if (res < 0) {
            Logger.d(TAG, "VideoCompressUtil 调用startCompressVideo方法返回负值，压缩失败");
            listener.onFail(res);
        }
    }

    /**
     * False is the default passed to getBoolean for when AppConfig4 has no value under this key.
     */
    private boolean isCompressDetectEnabled() {
        return AppConfig4.getInstance().getBoolean("key_video_compress_detect_switch_open", false);
    }

    /**
     * Before any compressVideo call the field is null, and this does nothing.
     */
    public void stopCompress() {
        if (videoCompressor != null)
            videoCompressor.stopCompressVideo();
    }
}
