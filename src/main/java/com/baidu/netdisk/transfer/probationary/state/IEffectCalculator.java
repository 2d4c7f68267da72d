/*
 * Supplies the speed, rate and file-size figures that IdleState uses to judge the trial.
 */
package com.baidu.netdisk.transfer.probationary.state;

/**
 *
 * 试用完成后，用于计算试用效果
 */
public interface IEffectCalculator {

    long getSpeed();

    long getOriginalSpeed();

    int getRatePercent();

    long getFileSize();
}
