/*
 * Holds the settings for one video compression job as plain fields with defaults, written by
 * setters and read back by getters, and no setter checks or clamps its value. Most getters return
 * the stored value unchanged, but the codec profile and level are kept as enums and only turned
 * into integer codes when read, so callers going through ICompressOpt receive numbers. Untouched,
 * an instance describes 1280x720 output at 30 frames per second, a bit rate of 2,500,000, and
 * H.264 High profile at level 4. Both file paths stay null until setFileUrl is called.
 */
package com.baidu.vast.compress;

import com.baidu.vast.ISettingConstant.LogLevel;
import com.baidu.vast.ISettingConstant.OutputFileType;
import com.baidu.vast.ISettingConstant.VideoCodecLevel;
import com.baidu.vast.ISettingConstant.VideoCodecProfile;
import com.baidu.vast.ISettingConstant.VideoCodecType;

/**
 * 压缩相关配置项实现
 *
 */
public class CompressVideoOpt implements ICompressOpt {

    private static final String TAG = "CompressVideoOpt";

    private String mSourcePath;
    private String mDestinationPath;
    private OutputFileType mOutputFileType = OutputFileType.FILETYPE_MPEG4; // 默认MP4
    private int mVideoHeight = 720;
    private int mVideoWidth = 1280;
    private int mFramePreSecond = 30;
    /**
     * 2500 * 1000 evaluates to 2,500,000, well inside int range; the setter accepts any int,
     * including zero or negative values.
     */
    private int mBitRate = 2500 * 1000;
    private VideoCodecType mVideoCodecType = VideoCodecType.VIDEOCODEC_H264;
    private VideoCodecProfile mVideoCodecProfile = VideoCodecProfile.PROFILE_HIGH;
    private VideoCodecLevel mVideoCodecLevel = VideoCodecLevel.LEVEL4;
    private int mEncodeMode = 101;
    private boolean mEnableCompressJudge = true;
    private boolean mEnableClearFile = false;
    private LogLevel mLogLevel = LogLevel.LT_ERROR;
    private int mIFrameInterval = 2; // GOP长度
    private boolean mEnableDetectComressFile = true; // 默认开启压缩文件检测
    /**
     * Both detection levels start at 0 and, like the other int settings, are stored without any
     * range check.
     */
    private int mDetectFrequencyLevel = 0;
    private int mDetectSeverityLevel = 0;

    public CompressVideoOpt() {
    }

    /**
     * Input and output are always set together; neither path is checked here, and a null is stored
     * as given.
     */
    @Override
    public void setFileUrl(String sourcePath, String destinationPath) {
        this.mSourcePath = sourcePath;
        this.mDestinationPath = destinationPath;
    }

    @Override
    public String getInputFilePath() {
        return mSourcePath;
    }

    @Override
    public String getOutputFilePath() {
        return mDestinationPath;
    }

    @Override
    public void setOutputFileType(OutputFileType fileType) {
        this.mOutputFileType = fileType;
    }

    @Override
    public void setVideoWidth(int videoWidth) {
        this.mVideoWidth = videoWidth;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public void setVideoHeight(int videoHeight) {
        this.mVideoHeight = videoHeight;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public void setVideoFramePreSecond(int framePreSecond) {
        this.mFramePreSecond = framePreSecond;
    }

    @Override
    public int getVideoFramePreSecond() {
        return mFramePreSecond;
    }

    @Override
    public void setVideoBitRate(int bitRate) {
        this.mBitRate = bitRate;
    }

    @Override
    public int getVideoBitRate() {
        return mBitRate;
    }

    @Override
    public void setVideoCodecType(VideoCodecType videoCodecType) {
        this.mVideoCodecType = videoCodecType;
    }

    @Override
    public VideoCodecType getVideoCodecType() {
        return mVideoCodecType;
    }

    /**
     * Only the enum is stored; the integer code is derived again on each read in
     * getVideoCodecProfile.
     */
    @Override
    public void setVideoCodecProfile(VideoCodecProfile videoCodecProfile) {
        mVideoCodecProfile = videoCodecProfile;
    }

    @Override
    public int getVideoCodecProfile() {
        // Baseline maps to 1, Main to 2 and High to 8. Any other constant, or a null profile
        // (which == never matches), keeps this starting value of 8, so an unset or unknown profile
        // reads the same as High.
        int profile = 8;
        if (mVideoCodecProfile == VideoCodecProfile.PROFILE_BASELINE) {
            profile = 1;
        } else if (mVideoCodecProfile == VideoCodecProfile.PROFILE_MAIN) {
            profile = 2;
        } else if (mVideoCodecProfile == VideoCodecProfile.PROFILE_HIGH) {
            profile = 8;
        }
        return profile;
    }

    /**
     * Stored as an enum; getVideoCodecLevel converts it on every read, and a null stored here
     * makes that switch throw a NullPointerException.
     */
    @Override
    public void setVideoCodecLevel(VideoCodecLevel videoCodecLevel) {
        mVideoCodecLevel = videoCodecLevel;
    }

    @Override
    public int getVideoCodecLevel() {
        int level = 0;
        // Each level maps to a power of two that doubles per step, from 32 for LEVEL2 up to 65536
        // for LEVEL52; for example, LEVEL31 gives 512, the ninth power of two. Constants not
        // listed fall to the default of 2048, the same value as LEVEL4.
        switch (mVideoCodecLevel) {
            case LEVEL2:
                level = 32;
                break;
            case LEVEL21:
                level = 64;
                break;
            case LEVEL22:
                level = 128;
                break;
            case LEVEL3:
                level = 256;
                break;
            case LEVEL31:
                level = 512;
                break;
            case LEVEL32:
                level = 1024;
                break;
            case LEVEL4:
                level = 2048;
                break;
            case LEVEL41:
                level = 4096;
                break;
            case LEVEL42:
                level = 8192;
                break;
            case LEVEL5:
                level = 16384;
                break;
            case LEVEL51:
                level = 32768;
                break;
            case LEVEL52:
                level = 65536;
                break;
            default:
                level = 2048;
                break;
        }
        return level;
    }

    @Override
    public void setEncodeMode(int encodeMode) {
        mEncodeMode = encodeMode;
    }

    @Override
    public int getEncodeMode() {
        return mEncodeMode;
    }

    @Override
    public void setEnableCompressJudge(boolean enableCompressJudge) {
        mEnableCompressJudge = enableCompressJudge;
    }

    @Override
    public boolean isEnableCompressJudge() {
        return mEnableCompressJudge;
    }

    @Override
    public void setEnableClearFile(boolean enableClearFile) {
        mEnableClearFile = enableClearFile;
    }

    @Override
    public boolean isEnableClearFile() {
        return mEnableClearFile;
    }

    @Override
    public void setLogLevel(LogLevel logLevel) {
        this.mLogLevel = logLevel;
    }

    @Override
    public LogLevel getLogLevel() {
        return mLogLevel;
    }

    @Override
    public void setIFrameInterval(int intervalFrameNum) {
        mIFrameInterval = intervalFrameNum;
    }

    @Override
    public int getIFrameInterval() {
        return mIFrameInterval;
    }

    /**
     * Detection starts enabled; the frequency and severity levels are kept and returned whether
     * this switch is on or off.
     */
    @Override
    public void setEnableDetectComressFile(boolean enableDetectComressFile) {
        mEnableDetectComressFile = enableDetectComressFile;
    }

    @Override
    public boolean getEnableDetectComressFile() {
        return mEnableDetectComressFile;
    }

    @Override
    public void setDetectFrequencyLevel(int detectFrequencyLevel) {
        mDetectFrequencyLevel = detectFrequencyLevel;
    }

    @Override
    public int getDetectFrequencyLevel() {
        return mDetectFrequencyLevel;
    }

    @Override
    public void setDetectSeverityLevel(int detectSeverityLevel) {
        mDetectSeverityLevel = detectSeverityLevel;
    }

    @Override
    public int getDetectSeverityLevel() {
        return mDetectSeverityLevel;
    }
}
