/*
 * One-method callback that passes a selected position index to a listener.
 */
package com.baidu.netdisk.ui.localfile.baseui;

/**
 * ui界面的当前position被选中的时候的监听器
 */
public interface ICurrentPositionSelectedListener {

    void onCurrentPositionSelectedListener(int position);
}
