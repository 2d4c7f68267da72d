/*
 * Steps through [min, max) in order and wraps at both ends, with a look-ahead cursor that moves on
 * its own.
 */
package com.baidu.netdisk.audio.helper;

/**
 * Description : 顺序播放顺序.
 */
public class SequentialPlayOrder extends AbstractPlayOrder {

    /**
     * 获取下一首
     *
     * @return 下一首位置
     */
    @Override
    public int next() {
        resetPeek();
        // max is exclusive. With min 0 and max 3, next from 2 wraps to 0, and previous from 0
        // wraps to 2.
        if (currentIndex + 1 >= max) {
            currentIndex = min;
        } else {
            currentIndex++;
        }
        return currentIndex;
    }

    /**
     * 获取前一首
     *
     * @return 前一首位置
     */
    @Override
    public int previous() {
        resetPeek();
        if (currentIndex - 1 < min) {
            currentIndex = max - 1;
        } else {
            currentIndex--;
        }
        return currentIndex;
    }

    /**
     * 预获取下一首
     *
     * @return 预获取下一首位置
     */
    @Override
    public int peekNext() {
        // Repeated peeks walk further ahead. For example, with current 1 and max 3 the first peek
        // gives 2 and the second gives 0; only next, previous or setCurrentIndex restart them.
        if (lastPeekIndex < 0) {
            lastPeekIndex = currentIndex;
        }
        if (lastPeekIndex + 1 >= max) {
            lastPeekIndex = min;
        } else {
            lastPeekIndex++;
        }
        return lastPeekIndex;
    }

}
