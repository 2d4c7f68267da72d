/*
 * Callback that receives the reward from a finished incentive video.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * The string names a class in a separate package, and it is the only link shown between that class
 * and this interface.
 */
@CallbackParam("com.baidu.component.testb.provider.IncentiveCallBack")
public interface IncentiveCallBack {

    /**
     * 激励视频播放完成
     *
     * @param rewardAmount：奖励的金额
     * @param rewardName：奖励资源的名称
     */
    void postAdvertiseVideoResult(int rewardAmount, String rewardName);
}
