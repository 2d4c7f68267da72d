/*
 * Receives ad progress ticks and the final outcome from AdVastView's timer, on its background
 * thread.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

public interface IAdProgressCallback {
    void onAdProgressTick(int time);

    void onAdPlayFinished();

    void onAdLoadFailed();

    void onAdLoadSucceeded();

    void onAdLoopFinished(int loopCount);
}
