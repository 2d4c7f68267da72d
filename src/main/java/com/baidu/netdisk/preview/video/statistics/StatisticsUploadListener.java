package com.baidu.netdisk.preview.video.statistics;

/**
 * 错误码和卡顿播放时长统计数据的后台上传进度监听器
 * 提供错误码和卡顿播放时长统计数据的后台上传过程回调的统一接口
 *
 */

public interface StatisticsUploadListener {

    /**
     * @Description 当后台统计数据上传启动时调用
     */
    void onStatisticsUploadStart();

    /**
     * @Description 当后台统计数据上传完成时调用
     */
    void onStatisticsUploadFinish();

    /**
     * @Description 当后台统计数据上传错误时调用
     */
    void onStatisticsUploadError(int error);

}
