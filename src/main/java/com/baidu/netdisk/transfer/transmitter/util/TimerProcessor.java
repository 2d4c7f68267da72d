package com.baidu.netdisk.transfer.transmitter.util;

/**
 * The work a TimerHelper repeats each time its delay has passed.
 */
public interface TimerProcessor {
    void doProcess();
}
