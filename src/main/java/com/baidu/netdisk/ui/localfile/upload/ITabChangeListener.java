package com.baidu.netdisk.ui.localfile.upload;

/**
 * Called when the item count of a tab changes.
 */
public interface ITabChangeListener {

    /**
     * Tab 个数变化时回调
     * 
     * @param currentTab
     *            当前Tab
     * @param count
     *            个数
     */
    public void onTabCountChanged(int currentTab, int count);

}
