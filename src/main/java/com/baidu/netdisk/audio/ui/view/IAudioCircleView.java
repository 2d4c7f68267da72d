package com.baidu.netdisk.audio.ui.view;

/**
 * Callbacks for showing, hiding and closing the floating audio view.
 */
public interface IAudioCircleView {
    void onShow();

    void onHide();

    void onClose();
}
