/*
 * Receives trial progress. The states in this package call onBeginning, onCountdown,
 * onEndWithRate, onPendingChanged and onError. Every callback except onError has an empty default,
 * so an implementer overrides only the ones it uses.
 */
package com.baidu.netdisk.transfer.probationary;

import android.os.Bundle;

/**
 * 试用过程监听接口，用于获取状态变化、试用最终效果等数据
 */
public interface OnProbationaryListener {

    default void onPrepared(Bundle extras) {}

    default void onBeginning(Bundle extras) {}

    /**
     * ErrorState passes leftTime in milliseconds, clamped so it never goes below zero.
     */
    default void onCountdown(Bundle extras, long leftTime, boolean isSpeedTry, String privilegeId, int sourceType) {}

    default void onEndWithRate(Bundle extras, int ratePercent) {}

    default void onPendingChanged(boolean isPending) {}

    void onError();

    // The callbacks the download list's ProbationaryPresenter takes.
    default void onGuideDataReady(Bundle guideData) {}

    default void onUnusable(boolean isEnterprise) {}

    default void onPreBegin(Bundle data) {}

    default void onRunning(Bundle data, long timeLeft, boolean isExpired, String localSize, int percent) {}

    default void onEnd(Bundle data, int percent) {}
}
