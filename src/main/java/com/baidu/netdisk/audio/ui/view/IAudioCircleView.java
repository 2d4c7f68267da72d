package com.baidu.netdisk.audio.ui.view;

/**
 * Clicks on the floating audio view: its play button, the view itself and its close button.
 */
public interface IAudioCircleView {
    void onPlayClick();

    void onViewClick();

    void onClose();
}
