package com.baidu.netdisk.ui.widget.titlebar;

/**
 * 选中模式处理回调
 * 
 */
public interface ITitleBarSelectedModeListener {

    /**
     * 全选按钮点击回调
     */
    void onSelectAllClick();

    /**
     * 取消按钮点击回调
     */
    void onCancelClick();
}
