/*
 * Measures how long subtitles stay in use during playback, and logs a feedback line once the total
 * passes 30 minutes. Player lifecycle calls drive it: pause and background fold the running
 * interval into accumulatedTime and set paused, while resume and foreground restart the interval
 * clock. A stop or a looping finish adds any open interval before checking the threshold. The
 * feedback step only produces log output.
 */
package com.baidu.netdisk.video.ui.preview.video.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.DateUtils;

/**
 * 字幕使用反馈。
 */
public class FeedBackHelper {

    private final static String TAG = "SubtitleFeedbackHelper";

    /**
     * 30 min × 60 s × 1000 ms. The check in sendFeedback is strictly greater, so a total of
     * exactly 1800000 ms does not qualify.
     */
    private final static long TIMEOUT_MS = 1800000; //使用时间超过30分钟
    // 记录开始的时间
    private long lastStartTime;
    // 累计使用的时间
    private long accumulatedTime;
    // 是否暂停
    private boolean paused;
    private Context mContext;
    public FeedBackHelper(Context context){
        mContext = context;
        lastStartTime = 0L;
        accumulatedTime = 0L;
        paused = false;
    }
    public long getLastStartTime(){
        return lastStartTime;
    };

    // 发送反馈信息
    private void sendFeedback(String callback){
        // lastStartTime stays 0 until a timing or resume has run, so a helper that never started
        // always takes the failure branch, whatever the total.
        if (lastStartTime > 0 && accumulatedTime > TIMEOUT_MS) {
            if (!TextUtils.isEmpty(callback)) {
                Logger2.d(TAG,"send subtitle feed back: " + callback);
            } else {
                Logger2.d(TAG,"send subtitle fail by callback is null");
            }
        } else {
            Logger2.d(TAG, "send subtitle fail by timesub: " + accumulatedTime);
        }
    }

    // 统计时间开始：记录开始时间，用于暂停或停止播放时计算使用的时长
    private void startTiming() {
        // 获取起始时间
        lastStartTime = DateUtils.getCurrentTime();
        // 统计时长变零
        accumulatedTime = 0;
    }

    // 累计上一次到当前时间段，得到使用时间
    private void accumulateTime() {
        accumulatedTime += (DateUtils.getCurrentTime() - lastStartTime);
    }

    // 停止时间统计，并统计使用时间长短
    private void pauseTiming(){
        // The flag stops onPause followed by onBackground from adding the same interval twice,
        // because lastStartTime is not moved on pause.
        if (!paused) {
            accumulateTime();
        }
        paused = true;
    }

    // 恢复时间开销统计
    private void resumeTiming() {
        lastStartTime = DateUtils.getCurrentTime();
        paused = false;
    }
    /**
     * 播放完成
     *
     * @param cycle 是否循环播放
     * @param callback 回传给服务器的字段，视频相关字幕信息
     */

    public void onPlayFinished(boolean cycle, String callback){
        // A non-looping finish discards the total without any feedback. A looping one first checks
        // the total for the finished pass, then restarts counting from zero.
        if (!cycle) {
            startTiming();
        } else {
            if (!paused){ // 如果之前没有触发过暂停，
                accumulateTime(); // 累加使用时间，那么循环前统计时长
            }
            sendFeedback(callback);
            startTiming();
        }
    }
    /**
     * 停止播放
     * @param callback 回传给服务器的字段，视频相关字幕信息
     */
    public void onPlayStopped(String callback){
        if (!paused){
            accumulateTime();
        }
        sendFeedback(callback);
    }

    /**
     * 恢复播放：从暂停中恢复
     */
    public void onResume() {
        resumeTiming();

    }
    /**
     * 暂停播放
     */
    public void onPause() {
        pauseTiming();
    }
    /**
     * 后台运行
     */
    public void onBackground() {
        pauseTiming();
    }

    /**
     * 前台运行
     */
    public void onForeground() {
        resumeTiming();

    }
}
