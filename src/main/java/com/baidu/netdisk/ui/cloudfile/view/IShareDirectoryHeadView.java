/*
 * Extends IHeaderView with one boolean query for the share header.
 */
package com.baidu.netdisk.ui.cloudfile.view;

/**
 * 分享引导的HeardView
 */
public interface IShareDirectoryHeadView extends IHeaderView {
    public boolean isShowShareHeadView();
}
