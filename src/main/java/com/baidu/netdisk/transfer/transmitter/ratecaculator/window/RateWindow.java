/*
 * Smooths samples by keeping the latest ones in a RingBuffer and returning their truncated mean on
 * each add, under this object's lock.
 */
package com.baidu.netdisk.transfer.transmitter.ratecaculator.window;

/**
 * 速率窗口，返回窗口内样本的平均值
 */
public class RateWindow {

    private RingBuffer<Long> window;

    public RateWindow(int windowLen) {
        this.window = new RingBuffer<Long>(windowLen);
    }

    /**
     * Samples 100, 200, 300 give 600 / 3 = 200; once full, each new sample evicts the oldest
     * before averaging.
     */
    public long addSample(long value) {
        long avgRate;
        synchronized (this) {
            window.add(value);
            avgRate = 0;
            for (long v : window) {
                avgRate += v;
            }
            int size = window.size();
            if (size == 0) {
                return value;
            }
            avgRate = avgRate / size;
        }
        return avgRate;
    }

    /**
     * 重置整个窗口
     */
    public void reset() {
        synchronized (this) {
            window.clear();
        }
    }
}
