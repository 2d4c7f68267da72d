package com.baidu.netdisk.media.video.view;

/**
 * A player screen that the membership guides (SvipGuidePresenter, EnjoyGuidePresenter) are shown
 * on: a guide shows only when the screen can take one now.
 */
public interface IAVGuideView {

    boolean canShowGuide();
}
