/*
 * Callbacks that report a list's empty state as a boolean, once with the originating fragment and
 * once without it.
 */
package com.baidu.netdisk.ui.transfer;

import androidx.fragment.app.Fragment;

/**
 * 刷新titlebar
 * 
 */
public interface IRefreshBar {

    /**
     * 控制全选按钮的可见状态
     * 
     */
    public void onSetListViewEmpty(Fragment fragment,boolean flag);

    public void onSetListViewEmpty(boolean flag);
}
