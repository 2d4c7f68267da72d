/*
 * Listener that updates edit mode when tabs change and toggles whether tab switching is allowed.
 */
package com.baidu.netdisk.ui.cloudfile.view;

/**
 * Tab切换时能更新编辑模式所调用的接口
 */
public interface ITabChangeEditModeListener {

    public void updateEditMode();

    /**
     * 控制模式切换动画时候可以点击tab
     */
    public void canChangeTab(boolean can);

}
