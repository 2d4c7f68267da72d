/*
 * Callbacks for clicks on a collapsing toolbar's navigation button, menu button, action button and
 * more control.
 */
package com.baidu.netdisk.ui.widget.titlebar;

/**
 * 控件点击回调
 * 
 */
public interface ICollapsingTopToolbarClickListener {

    /**
     * 标题栏返回键回调
     */
    public void onNavigationClicked();

    /**
     * 菜单按钮点击回调
     */
    public void onMenuClicked();

    /**
     * action1点击回调
     */
    public void onActionClicked();
    
    
    public void onMoreClicked();
}
