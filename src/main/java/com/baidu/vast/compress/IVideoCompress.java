package com.baidu.vast.compress;

/**
 * 视频压缩接口类
 *
 */
public interface IVideoCompress {
    /**
     * 初始化视频压缩操作接口
     * 
     * @param iCompressOpt 压缩相关配置项
     * @param compressListener 压缩相关回调函数
     */
    public int initCompressVideo(ICompressOpt iCompressOpt, ICompressListener compressListener);

    /**
     * 开始视频压缩
     */
    public int startCompressVideo();

    /**
     * 停止正在进行中的压缩任务
     */
    public int stopCompressVideo();

    /**
     * 销毁压缩相关库和资源
     */
    public void destroyCompressVideo();

}
