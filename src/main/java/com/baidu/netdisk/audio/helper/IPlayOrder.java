package com.baidu.netdisk.audio.helper;

/**
 * Description : 播放顺序接口.
 */
public interface IPlayOrder {

    /**
     * 播放下一首.
     */
    int next();

    /**
     * 播放前一首
     */
    int previous();

    /**
     * 预取下一首位置
     */
    int peekNext();

    /**
     * 设置列表总数量
     */
    void setCount(int count);

    /**
     * 设置列表范围
     */
    void setRange(int start, int end);

    /**
     * 设置当前位置
     */
    void setCurrentIndex(int position);

}
