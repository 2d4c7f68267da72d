/*
 * A synchronized sequence shared across callers: it counts 1 to 60, then wraps to 3.
 */
package com.baidu.netdisk.service;

/**
 * 循环序号：到 60 之后回到 3
 */
public class SequenceCounter {
    private static int sequence;

    public static synchronized int nextSequence() {
        if (sequence == 60) {
            sequence = 3;
        } else {
            ++sequence;
        }
        return sequence;
    }
}
