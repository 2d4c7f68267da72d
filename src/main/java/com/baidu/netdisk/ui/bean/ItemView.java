package com.baidu.netdisk.ui.bean;

import android.view.View;

/**
 * A page item that can build its own View and release its resources afterwards.
 */
public interface ItemView {

    /**
     * 创建View
     * @return ItemView
     */
    View createView();

    /**
     * 释放资源
     */
    void clear();
}
