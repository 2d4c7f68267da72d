/*
 * Extends IHeaderView with one boolean query for the auto-start guide.
 */
package com.baidu.netdisk.ui.cloudfile.view;

/**
 * 自动开启guide HeadView
 */
public interface IAutoStartGuideHeadView extends IHeaderView{
    public boolean isShowAutoStartGuide();
}
