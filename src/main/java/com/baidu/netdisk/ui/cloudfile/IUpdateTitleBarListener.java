package com.baidu.netdisk.ui.cloudfile;

/**
 * Lets a fragment switch the host title bar between normal and edit mode.
 */
public interface IUpdateTitleBarListener {
    
    /**
     * @detail 根据编辑模式更改显示内容
     * @param editMode
     */
    public void updateTitleBarMode(final int editMode);

}
