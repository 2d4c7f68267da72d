/*
 * Narrows the bound player to BaseVideoPlayer for subclasses. On release, it drops every pending
 * callback and message on the layer handler after the base release has run.
 */
package com.baidu.searchbox.novel.player.layer;

import android.app.Activity;

import com.baidu.searchbox.novel.player.BaseVideoPlayer;
import com.baidu.searchbox.novelplayer.layer.BaseVideoLayer;

public abstract class Layer extends BaseVideoLayer {

    public Layer() {
    }

    public Layer(Activity activity) {
        super(activity);
    }

    @Override
    public BaseVideoPlayer getBindPlayer() {
        return (BaseVideoPlayer) super.getBindPlayer();
    }

    @Override
    public void onLayerRelease() {
        super.onLayerRelease();
        mHandler.removeCallbacksAndMessages(null);
    }
}
