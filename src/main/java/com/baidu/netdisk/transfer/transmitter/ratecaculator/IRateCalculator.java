package com.baidu.netdisk.transfer.transmitter.ratecaculator;

import android.util.Pair;

/**
 * 计算速率接口，接受一些参数信息然后吐出速率
 */
public interface IRateCalculator {

    /**
     * 对窗口进行冲刷
     */
    void flush();

    /**
     * 根据传入的参数计算平均速率
     *
     * @param bytes 这次上报的数据量
     * @return 平均速率值
     */
    long calculateRate(long bytes);

    /**
     * 根据传入的参数计算瞬时速率和平均速率
     *
     * @param bytes 这次上报的数据量
     * @param gap   距离上次上报的时间
     * @return 包含瞬时速率和平均速率的{@link Pair}
     */
    Pair<Long, Long> calculateRates(long bytes, long gap);

    /**
     * 获取速率的概算下界
     *
     * @return 概算下界
     */
    long getLowerBound(long rate, long relative);

    /**
     * 获取速率的概算上界
     *
     * @return 概算上界
     */
    long getUpperBound(long rate, long relative);

    /**
     * 重置该计算器
     */
    void reset();
}
