package com.baidu.netdisk.cloudimage.ui.timeline.listener;

/**
 * 拖动照片选择监听
 */
public interface IDragSelectListener {
    /**
     * 设置照片拖动选择状态
     * @param index    所在索引
     * @param selected 是否选中
     */
    void setDragSelected(int index, boolean selected);

    /**
     * 结束拖动选择
     * @param start 起始坐标
     * @param end   结束坐标
     */
    void dragSelectEnd(int start, int end);
}
