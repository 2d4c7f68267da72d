package com.baidu.netdisk.transfer.probationary;

import android.os.Bundle;

/**
 * 试用过程监听接口，用于获取状态变化、试用最终效果等数据
 */
public interface OnProbationaryListener {

    void onPrepared(Bundle extras);

    void onBeginning(Bundle extras);

    /**
     * leftTime is in milliseconds, as ErrorState computes it.
     */
    void onCountdown(Bundle extras, long leftTime, boolean isSpeedTry, String privilegeId, int sourceType);

    /**
     * ratePercent is never negative when sent by IdleState, which clamps it to 0.
     */
    void onEndWithRate(Bundle extras, int ratePercent);

    void onPendingChanged(boolean isPending);

    void onError();
}
