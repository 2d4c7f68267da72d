package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * BusinessAdvertiseProvider
 */
@Caller("com.baidu.netdisk.advertise.component.provider.BusinessAdvertiseProvider")
public interface BusinessAdvertiseProviderGen {

    /**
     * 获取存放视频广告文件的路径
     */
    String getVideoAdvertisePath();

    /**
     * 获取存放视频广告ID
     */
    String getVideoAdvertiseId();

    /**
     * 视频广告清理过期视频文件
     *
     * @param context
     * @param resultReceiver
     */
    void clearExpiredVideo(Context context, ResultReceiver resultReceiver);
}
