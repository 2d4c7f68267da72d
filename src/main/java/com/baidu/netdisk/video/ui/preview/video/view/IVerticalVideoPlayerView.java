/*
 * Minimal contract a vertical player screen offers its presenter: finish, progress, error and its
 * VastView.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

import com.baidu.vast.VastView;

/**
 * 视屏播放器MVP接口定义
 *
 */

public interface IVerticalVideoPlayerView {
    void finishPlayerActivity();

    void showProgressView();

    void hideProgressView();

    void showError();

    VastView getVastView();

}
