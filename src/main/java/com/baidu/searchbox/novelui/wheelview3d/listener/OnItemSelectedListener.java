package com.baidu.searchbox.novelui.wheelview3d.listener;

/**
 * Item 选择监听器
 */
public interface OnItemSelectedListener {

    /**
     * 选择某一项
     * @param index
     */
    void onItemSelected(int index);
}
