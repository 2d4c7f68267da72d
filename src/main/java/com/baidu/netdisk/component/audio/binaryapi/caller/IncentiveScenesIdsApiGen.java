package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 激励场景id接口
 */
@Caller("com.baidu.netdisk.component.business.incentive.provider.IncentiveScenesIdsApi")
public interface IncentiveScenesIdsApiGen {

    /**
     * 视频倍速播放
     */
    int getVideoSpeedupId();

    /**
     * 音频倍速播放
     */
    int getAudioSpeedupId();

    /**
     * 列表会员下载
     */
    int getDownloadListId();

    /**
     * 积分签到
     */
    int getPointSignId();

    /**
     * 云解压
     */
    int getCloudUnzipId();

}
