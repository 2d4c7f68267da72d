/*
 * Converts reported byte counts into bytes-per-second rates, passing each raw rate through a
 * ten-sample RateWindow for smoothing. calculateRate times itself with the wall clock and holds
 * output until interval ms pass, while calculateRates uses the caller's gap. Both share
 * bytesSinceLast and the window, so mixing them blends their samples; flush and the bound methods
 * do nothing.
 */
package com.baidu.netdisk.transfer.transmitter.ratecaculator.window;

import android.util.Pair;

import com.baidu.netdisk.transfer.transmitter.ratecaculator.IRateCalculator;

/**
 * 同步的速度计算器
 */
public class RateCalculator implements IRateCalculator {

    private final static String TAG = "RateCalculator";
    // 增量字节数，注意这个值指的是增量，不是进度
    private long bytesSinceLast;
    // 上次统计时的时间戳
    private long lastTimeMillis;

    private RateWindow window;

    /**
     * Minimum milliseconds calculateRate waits between emitted rates; calls with a shorter gap
     * return 0 and keep accumulating bytes.
     */
    private int interval = 1000;

    public RateCalculator() {
        this.bytesSinceLast = 0;
        this.lastTimeMillis = -1;
        this.window = new RateWindow(10);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public long calculateRate(long bytes) {
        bytesSinceLast += bytes;
        long currentTimeMillis = System.currentTimeMillis();
        // The first call only starts the clock; its bytes stay in bytesSinceLast and count toward
        // the next rate.
        if (lastTimeMillis == -1) {
            lastTimeMillis = currentTimeMillis;
            return 0;
        }
        long gap = currentTimeMillis - lastTimeMillis;
        if (gap < interval) {
            return 0;
        }
        // Bytes per second from a millisecond gap: 5000 bytes over 1250 ms give 5000 * 1000 / 1250
        // = 4000.
        long avgRate = bytesSinceLast * 1000 / gap;
        avgRate = smoothRate(avgRate);
        bytesSinceLast = 0;
        lastTimeMillis = currentTimeMillis;
        return avgRate;
    }

    /**
     * 根据某次进度信息计算速度
     *
     * @param bytes 这次进度信息的比之前的增量
     * @param gap   这次时间比之前的增量
     * @return first 为瞬时速度，second 为平均后的速度
     */
    @Override
    public Pair<Long, Long> calculateRates(long bytes, long gap) {
        bytesSinceLast += bytes;
        long currentTimeMillis = System.currentTimeMillis();
        // A non-positive gap returns zeros without clearing bytesSinceLast, so those bytes carry
        // into the next call.
        if (gap <= 0) {
            return Pair.create(0L, 0L);
        }
        long instantRate = bytesSinceLast * 1000 / gap;
        long avgRate = smoothRate(instantRate);
        bytesSinceLast = 0;
        lastTimeMillis = currentTimeMillis;
        return Pair.create(instantRate, avgRate);
    }

    @Override
    public void reset() {
        bytesSinceLast = 0;
        lastTimeMillis = -1;
        window.reset();
    }

    private long smoothRate(long rate) {
        return window.addSample(rate);
    }

    @Override
    public void flush() {
        // no op
    }

    @Override
    public long getLowerBound(long rate, long relative) {
        return 0;
    }

    @Override
    public long getUpperBound(long rate, long relative) {
        return 0;
    }
}
