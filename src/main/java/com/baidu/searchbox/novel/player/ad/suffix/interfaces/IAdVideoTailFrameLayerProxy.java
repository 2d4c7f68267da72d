/*
 * Extends the base ad layer proxy with a night-mode change notification.
 */
package com.baidu.searchbox.novel.player.ad.suffix.interfaces;

public interface IAdVideoTailFrameLayerProxy extends IAdVideoLayerBaseProxy {
    void onNightModeChanged(boolean isNightMode);
}
