package com.baidu.vast.compress;

import com.baidu.vast.ISettingConstant.LogLevel;
import com.baidu.vast.ISettingConstant.OutputFileType;
import com.baidu.vast.ISettingConstant.VideoCodecLevel;
import com.baidu.vast.ISettingConstant.VideoCodecProfile;
import com.baidu.vast.ISettingConstant.VideoCodecType;

/**
 * 压缩相关配置项
 *
 */
public interface ICompressOpt {
    /**
     * 设置输入输出文件路径
     * 
     * @param sourcePath 输入文件路径
     * @param destinationPath 输出文件路径
     */
    public void setFileUrl(String sourcePath, String destinationPath);

    /**
     * 返回输入文件路径
     * 
     * @return 输入文件路径
     */
    public String getInputFilePath();

    /**
     * 返回输出文件路径
     * 
     * @return 输出文件路径
     */
    public String getOutputFilePath();

    /**
     * 设置目标文件类型
     * 
     * @param fileType 文件类型
     */
    void setOutputFileType(OutputFileType fileType);

    /**
     * 设置视频宽度
     * 
     * @param videoWidth 视频宽度
     */
    public void setVideoWidth(int videoWidth);

    /**
     * 获取视频宽度
     * 
     * @return 视频宽度
     */
    public int getVideoWidth();

    /**
     * 设置视频高度
     * 
     * @param videoHeight 视频高度
     */
    public void setVideoHeight(int videoHeight);

    /**
     * 获取视频高度
     * 
     * @return 视频高度
     */
    public int getVideoHeight();

    /**
     * 设置视频帧率
     * 
     * @param framePreSecond 帧率
     */
    public void setVideoFramePreSecond(int framePreSecond);

    /**
     * 获取视频帧率
     * 
     * @return 帧率
     */
    public int getVideoFramePreSecond();

    /**
     * 设置视频比特率
     * 
     * @param bitRate 比特率
     */
    public void setVideoBitRate(int bitRate);

    /**
     * 获取视频比特率
     * 
     * @return 比特率
     */
    public int getVideoBitRate();

    /**
     * 设置视频编码类型
     * 
     * @param videoCodecType 编码类型
     */
    public void setVideoCodecType(VideoCodecType videoCodecType);

    /**
     * 获取视频编码类型
     * 
     * @return 编码类型
     */
    public VideoCodecType getVideoCodecType();

    /**
     * 设置H264编码的具体设置
     * 
     * @param videoCodecProfile 具体的编码设置
     */
    public void setVideoCodecProfile(VideoCodecProfile videoCodecProfile);

    /**
     * 获取H264编码的具体编码参数设置
     * 
     * @return 具体的编码参数
     */
    public int getVideoCodecProfile();

    /**
     * 设置H264编码的级别设置
     * 
     * @param videoCodecLevel 具体的编码级别设置
     */
    public void setVideoCodecLevel(VideoCodecLevel videoCodecLevel);

    /**
     * 获取H264编码的级别设置
     * 
     * @return 具体的编码级别设置
     */
    public int getVideoCodecLevel();

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    // 以下部分为高级设置，如果没有特殊需求可保持默认值
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 设置视频编码模式
     * 
     * @param encodeMode 编码模式
     */
    void setEncodeMode(int encodeMode);

    /**
     * 获取视频编码模式
     * 
     * @return 编码模式
     */
    public int getEncodeMode();

    /**
     * 设置压缩输出文件可直接使用开关
     * 
     * @param enableCompressJudge 是否开启，默认开启
     */
    void setEnableCompressJudge(boolean enableCompressJudge);

    /**
     * 检测压缩输出文件可直接使用开关
     *
     * @return true 开启，false 不开启
     */
    boolean isEnableCompressJudge();

    /**
     * 设置输入文件是否压缩完立即删除开关
     * 
     * @param enableClearFile 是否开启，默认不开启
     */
    void setEnableClearFile(boolean enableClearFile);

    /**
     * 检测输入文件是否压缩完立即删除开关
     * 
     * @return true 开启，false 不开启
     */
    boolean isEnableClearFile();

    /**
     * 设置日志等级
     * 
     * @param logLevel 日志等级
     */
    public void setLogLevel(LogLevel logLevel);

    /**
     * 获取当前设置的日志等级
     * 
     * @return 日志等级
     */
    public LogLevel getLogLevel();

    /**
     * 设置IFrame引用个数
     * 
     * @param intervalFrameNum IFrame引用个数
     */
    public void setIFrameInterval(int intervalFrameNum);

    /**
     * 获得当前设置IFrame引用个数
     * 
     * @return IFrame引用个数
     */
    public int getIFrameInterval();

    /**
     * 配置文件是否检测库开关
     * 
     * @param enableDetectComressFile 是否开启文件检测库
     */
    public void setEnableDetectComressFile(boolean enableDetectComressFile);

    /**
     * 获取文件是否检测开关状态
     * 
     * @return 文件是否检测开关状态
     */
    public boolean getEnableDetectComressFile();

    /**
     * 配置文件检测时间频率
     * 
     * @param detectFrequencyLevel 检测时间频率
     */
    public void setDetectFrequencyLevel(int detectFrequencyLevel);

    /**
     * 获取文件检测时间频率
     * 
     * @return 文件检测时间频率
     */
    public int getDetectFrequencyLevel();

    /**
     * 配置大宽高比视频敏感度
     * 
     * @param detectSeverityLevel 检测敏感度
     */
    public void setDetectSeverityLevel(int detectSeverityLevel);

    /**
     * 获取大宽高比视频敏感度
     * 
     * @return 检测敏感度
     */
    public int getDetectSeverityLevel();
}
