/*
 * Header view contract for share guidance and normal albums, adding visibility, view-mode,
 * guide-completion and switch-result callbacks.
 */
package com.baidu.netdisk.ui.cloudfile.view;

/**
 * 类功能：用于分享首次引导和普通相册相关的view接口
 */
public interface IGuideNormalAlbumView extends IHeaderView {

    public boolean isNetdiskFragmentShow();

    public boolean getViewMode();

    public void normalRootGuideOver();

    public void showSwitchResult(String tips, boolean success);

}
