/*
 * Shared state for play orders: a range [min, max), a current slot, and a separate peek cursor so
 * looking ahead never moves the current slot. Subclasses implement next, previous and peekNext on
 * top of these fields, and setCount is setRange starting at 0.
 */
package com.baidu.netdisk.audio.helper;

/**
 * Description : 播放顺序抽象类.
 */
public abstract class AbstractPlayOrder implements IPlayOrder {

    /**
     * 最小位置
     */
    protected int min;

    /**
     * 最大位置
     */
    protected int max;

    /**
     * 当前位置
     */
    protected int currentIndex;

    /**
     * 上一个peek位置
     */
    protected int lastPeekIndex;

    /**
     * 设置总量
     *
     * @param c
     */
    @Override
    public void setCount(int c) {
        setRange(0, c);
    }

    /**
     * 设置范围
     *
     * @param start 起始位置
     * @param end   结束位置
     */
    @Override
    public void setRange(int start, int end) {
        // Clamps to a usable range. A negative start becomes 0, and a negative end or one below
        // start gives an empty range; e.g. setRange(3, 1) gives min 3 and max 3. The current slot
        // then moves to min.
        if (start < 0) {
            start = 0;
        }
        int endPosition = 0;
        if (end < 0 || end < start) {
            endPosition = start;
        } else {
            endPosition = end;
        }
        min = start;
        max = endPosition;
        currentIndex = min;
    }

    /**
     * 设置当前位置
     *
     * @param position 指定位置
     */
    @Override
    public void setCurrentIndex(int position) {
        currentIndex = position;
        // Moving the current slot cancels any look-ahead, so the next peek starts again from the
        // new slot.
        resetPeek();
    }

    /**
     * 重置peek位置
     */
    public void resetPeek() {
        // -1 tells peekNext to start from currentIndex instead of from its last peeked slot.
        lastPeekIndex = -1;
    }

}
