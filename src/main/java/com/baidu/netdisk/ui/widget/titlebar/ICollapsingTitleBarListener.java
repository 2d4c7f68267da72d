package com.baidu.netdisk.ui.widget.titlebar;

/**
 * 状态变化回调
 * 
 */
public interface ICollapsingTitleBarListener {
    /**
     * 状态变化回调方法
     */
    public void onCollapsedChanged(boolean collapsed);
}
