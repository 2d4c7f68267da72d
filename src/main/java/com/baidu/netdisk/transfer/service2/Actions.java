/*
 * Action strings for transfer-service requests; TransferActionHandler dispatches
 * CONSUME_INCREASE_SPEED_ONCE to a ConsumeIncreaseSpeedJob.
 */
package com.baidu.netdisk.transfer.service2;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface Actions extends BaseActions {
    // 试用加速资格
    public static final String PROBATIONARY_INCREASE_SPEED_QUALIFICATIONS = "com.baidu.netdisk.transfer.PROBATIONARY_INCREASE_SPEED_QUALIFICATIONS";
    // 消费一次加速特权
    public static final String CONSUME_INCREASE_SPEED_ONCE = "com.baidu.netdisk.transfer.CONSUME_INCRESE_SPEED_ONCE";
}
