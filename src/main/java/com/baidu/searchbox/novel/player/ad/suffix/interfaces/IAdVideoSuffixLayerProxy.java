/*
 * Describes a suffix ad layer proxy. Callers drive it with state, progress and visibility updates,
 * show and hide calls, playback lifecycle notifications, and suppression and night-mode changes.
 * They query whether the ad is ready, loaded, shown, completed or autoplaying.
 */
package com.baidu.searchbox.novel.player.ad.suffix.interfaces;

import com.baidu.searchbox.novel.player.callback.IAdSuffixLayerLogCallback;
import com.baidu.searchbox.novel.player.callback.ISuffixAdEventListener;

import java.util.List;

public interface IAdVideoSuffixLayerProxy extends IAdVideoLayerBaseProxy {

    void setState(int state);

    /**
     * Maps one int state to another; the EMPTY factory's version returns 0 for any input.
     */
    int resolveState(int state);

    void setProgress(double percent);

    void setAdEventListener(ISuffixAdEventListener listener);

    /**
     * pos1 and pos2 are plain ints; the EMPTY factory's stub names them posInAll and sourceType.
     */
    boolean handleAction(Object adData, List allAds, int pos1, int pos2);

    void setLogCallback(IAdSuffixLayerLogCallback callback);

    void updateVisibility(boolean isVisible, int immediately, int mVisibilityRate);

    boolean isAdReady();

    void show();

    boolean isShown();

    void hide();

    void onPlayStart();

    void onPlayPause();

    void onPlayResume();

    void onPlayStop();

    void onPlayComplete();

    boolean canShow();

    void reset();

    boolean isCompleted();

    boolean isLoaded();

    boolean isAutoPlay();

    void setSuppressed(boolean isSuppressed);

    void onNightModeChanged(boolean isNightMode);

    void pausePlayer();

    void resumePlayer();

    void setPos(int pos);
}
