/*
 * Fakes an ad-loading progress bar driven by elapsed time. setDuration sets the time and timeout
 * budgets and resets every flag. startProgress splits a random share of the room left below 100,
 * along with the time budget, into three random segments. computeCurrentProgress is polled to map
 * elapsed time onto those segments, easing within the one that is running. When the last segment
 * ends, updateProgress commits the value and charges the elapsed time to both budgets, and a new
 * round starts; startLoop instead fills all remaining room over the remaining time, or over one
 * second once that time is spent.
 */
package com.baidu.netdisk.video.ui.preview.video.presenter;

import com.baidu.netdisk.kernel.KernelLog;

import java.util.Random;

/**
 * 广告进度条逻辑处理
 */
public class AdProgressPresenter {

    private static final String TAG = "AdProgressPresenter";

    private static final double PI = 3.14159265;

    private static final int SEGMENT_COUNT = 3;

    /**
     * One slice of a round: how many percent points it adds and over how many milliseconds.
     */
    class Segment {
        // 百分比
        int percent;

        // 时间
        long time;
    }

    private Segment[] segments = new Segment[SEGMENT_COUNT];

    // 超时时间
    private long timeoutDuration = 0;

    // 进度条持续时间
    private long progressDuration = 0;

    // 进度条启动时间
    private long startTime = 0;

    // 当前UI进度条
    private int progress = 0;

    // 当前进度可达到的最大值
    private int maxProgress = 100;

    // 总进度
    private int totalProgress = 100;

    private boolean isReady = true;

    // 是否快速走完剩余进度
    private boolean isLoopMode = false;

    private boolean isCompleted = false;

    private boolean isTimedOut = false;

    private boolean isStopped = false;

    public AdProgressPresenter() {
        for (int i = 0; i < SEGMENT_COUNT; i++) {
            segments[i] = new Segment();
        }
    }

    // 根据最大值缩放总进度
    private int scaleProgress(int percent) {
        // Shares out only the room left above the committed progress; e.g. with progress 40, 80
        // becomes 80 * 60 / 100 = 48, truncated by integer division.
        return percent * (maxProgress - progress) / totalProgress;
    }

    // 随机出[m,n]之间的某个整数
    private int randomInt(int m, int n) {
        // Both ends are inclusive, so (70, 90) yields one of 21 values; nextInt throws if n < m,
        // and every caller here passes a lower bound no larger than the upper.
        return m + new Random().nextInt(n - m + 1);
    }

    // 随机出[m,n)之间的某个值
    private long randomLong(long m, long n) {
        return m + (long) (new Random().nextDouble() * (n - m));
    }

    /**
     * Cosine ease that starts and ends slowly: 0 maps to 0, 0.5 to 0.5 and 1 to 1.
     */
    private double easeProgress(double t) {
        return 0.5 - Math.cos(t * PI) / 2;
    }

    public void setDuration(long durationSeconds, long timeoutSeconds) {
        // The timeout is raised to at least the duration and both are turned into milliseconds;
        // e.g. (5, 3) gives 5000 ms for each.
        if (timeoutSeconds < durationSeconds) {
            timeoutDuration = durationSeconds * 1000;
        } else {
            timeoutDuration = timeoutSeconds * 1000;
        }
        progressDuration = durationSeconds * 1000;
        startTime = System.currentTimeMillis();
        progress = 0;
        isReady = true;
        isLoopMode = false;
        isTimedOut = false;
        isStopped = false;
        isCompleted = false;
    }

    public void startProgress() {
        // isReady is cleared here and set again only by setDuration or updateProgress, so extra
        // calls during a running round do nothing.
        if (!isReady) {
            return;
        }
        isStopped = false;
        isReady = false;
        isCompleted = false;

        long timeDuration = progressDuration;
        // Once the time budget is spent, a loop round runs for 1 s and a normal round for 10 s.
        if (timeDuration <= 0) {
            if (isLoopMode) {
                timeDuration = 1000;
            } else {
                timeDuration = 10000;
            }
        }
        startTime = System.currentTimeMillis();

        // 需要缩放的总进度
        int progressSpace = isLoopMode ? totalProgress : randomInt(70, 90);
        progressSpace = scaleProgress(progressSpace);

        // These locals shadow the maxProgress field. Each of the first two segments gets between a
        // sixth and a half of the space and of the time; e.g. a space of 48 gives 8 to 24 points,
        // and 10000 ms gives 1666 to 4999 ms.
        int minProgress = progressSpace / SEGMENT_COUNT / 2;
        int maxProgress = progressSpace / 2;
        long minTime = timeDuration / SEGMENT_COUNT / 2;
        long maxTime = timeDuration / 2;

        // 分段累加
        for (int i = 0; i < SEGMENT_COUNT - 1; i++) {
            int tempProgress = randomInt(minProgress, maxProgress);
            long tempTime = randomLong(minTime, maxTime);
            segments[i].percent = tempProgress;
            progressSpace -= tempProgress;
            segments[i].time = tempTime;
            timeDuration -= tempTime;
        }
        // The last segment takes whatever the first two left, so the three percents add up to the
        // scaled space and the three times add up to the duration.
        segments[SEGMENT_COUNT - 1].percent = progressSpace;
        segments[SEGMENT_COUNT - 1].time = timeDuration;
    }

    /**
     * value becomes the base that the next round starts from; completion needs exactly the
     * maxProgress field, which stays 100.
     */
    private void updateProgress(int value) {
        isReady = true;
        this.progress = value;
        if (value == maxProgress) {
            isCompleted = true;
        }

        // startTime is not reset here; startProgress resets it, so this charges the whole time
        // since the round began.
        long duration = System.currentTimeMillis() - startTime;
        progressDuration -= duration;
        timeoutDuration -= duration;
        // Clamped at zero so the next round falls back to a default duration.
        if (progressDuration < 0) {
            progressDuration = 0;
        }
        if (timeoutDuration <= 0) {
            isTimedOut = true;
        }
        KernelLog.d(TAG, "mProgressDuration: " + progressDuration + " mProgressTimeout: " + timeoutDuration);
    }

    public void stopProgressAndUpdate() {
        if (isStopped) {
            return;
        }
        // Computed before isStopped is set, because once stopped computeCurrentProgress just
        // returns the stored value.
        int value = computeCurrentProgress();
        updateProgress(value);
        isStopped = true;
    }

    private void resetAndStart() {
        // Leaves loop mode so the next round is a normal random one.
        isLoopMode = false;
        startProgress();
    }

    public void startLoop() {
        if (isLoopMode) {
            return;
        }
        // Set before stopping, so that startProgress, re-armed by updateProgress, spreads the
        // whole remaining room instead of a random share.
        isLoopMode = true;
        stopProgressAndUpdate();
        startProgress();
    }

    // 计算当前的百分比进度
    public int computeCurrentProgress() {
        if (isStopped) {
            return progress;
        }
        long duration = System.currentTimeMillis() - startTime;
        int percentValue = progress;

        // 处理前[SEGMENT_COUNT-1]段
        int i = 0;
        while (i < SEGMENT_COUNT - 1) {
            // Walks past finished segments, adding their full points and subtracting their time;
            // an exact boundary (remaining 0) stays in the current segment, which then counts as
            // fully elapsed.
            long remaining = duration - segments[i].time;
            if (remaining <= 0) {
                break;
            }
            percentValue += segments[i].percent;
            i++;
            duration = remaining;
        }

        // E.g. base 40, segments (20, 3000 ms) and (10, 2000 ms), elapsed 4000: the first adds 20,
        // and 1000 ms into the second gives fraction 0.5, eased to 0.5, adding 5 for a total of
        // 65.
        double percent = 1.0;
        // A zero-length segment counts as done.
        if (segments[i].time > 0) {
            percent = duration * 1.0 / segments[i].time;
        }
        percent = percent > 1.0 ? 1.0 : percent;
        double scale = easeProgress(percent);
        scale = scale > 1.0 ? 1.0 : scale;

        // 处理当前段
        percentValue += segments[i].percent * scale;
        // Only a finished last segment commits the value; unless that reached 100, a fresh normal
        // round starts from it.
        if (i == SEGMENT_COUNT - 1 && scale == 1.0) {
            updateProgress(percentValue);
            if (!isCompleted) {
                resetAndStart();
            }
        }
        return percentValue;
    }

    public boolean isProgressCompleted() {
        return isCompleted;
    }

    public boolean isProgressTimedOut() {
        return isTimedOut;
    }

}
