package com.baidu.netdisk.ui.widget.dragselectview;

/**
 * 滑动过程中的监听器
 *
 */
public interface AutoScrollListener {

    /**
     * 当滑动时调用
     */
    void onAutoScroll();
}
