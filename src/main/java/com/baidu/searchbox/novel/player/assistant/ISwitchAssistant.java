/*
 * Contract for moving a player between portrait and landscape layers, implemented by
 * ChannelSwitchAssistant and LayerSwitchAssistant.
 */
package com.baidu.searchbox.novel.player.assistant;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.novelplayer.layer.BaseLayer;

public interface ISwitchAssistant {
    void enterLandscape( ViewGroup landscapeContainer);
    void exitLandscape();
    void setContainer(FrameLayout container);
    boolean canExit();
    BaseLayer getLandscapeLayer();
    com.baidu.searchbox.novel.player.BaseVideoPlayer getPlayer();
    void release();

    void update();
}
