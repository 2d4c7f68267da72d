/*
 * A novel video player variant that adds gesture, network-tip, default and error layers on context
 * attachment, replacing the parent's set. Its setters route each listener into the shared
 * dispatcher returned by getPlayerCallbacks.
 */
package com.baidu.searchbox.novel.player;

import android.app.Activity;
import android.content.Context;

import com.baidu.searchbox.novel.player.callback.IBaseVideoPlayerCallback;
import com.baidu.searchbox.novel.player.callback.IPlayNextVideoCallback;
import com.baidu.searchbox.novel.player.callback.OnInfoCallback;
import com.baidu.searchbox.novel.player.callback.OnShareListener;
import com.baidu.searchbox.novel.player.layer.DefaultLayer;
import com.baidu.searchbox.novel.player.layer.ErrorLayer;
import com.baidu.searchbox.novel.player.layer.GestureLayer;
import com.baidu.searchbox.novel.player.layer.NetTipLayer;

public class NetTipVideoPlayer extends NovelVideoPlayer {

    public NetTipVideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected void onContextAttached(Context context) {
        // The gesture layer gets the Activity only when the context is one; any other context gets
        // the no-argument layer.
        addLayer(context instanceof Activity ? new GestureLayer((Activity) context) : new GestureLayer());
        addLayer(new NetTipLayer());
        addLayer(new DefaultLayer());
        addLayer(new ErrorLayer());
    }

    /**
     * Each setter delegates to the same lazily created dispatcher that getPlayerCallback and
     * getCallbackHelper return.
     */
    public void setShareListener(OnShareListener listener) {
        getPlayerCallbacks().setShareListener(listener);
    }

    public void setPlayNextCallback(IPlayNextVideoCallback callback) {
        getPlayerCallbacks().setPlayNextCallback(callback);
    }

    public void setPlayerCallback(IBaseVideoPlayerCallback callback) {
        getPlayerCallbacks().setBaseVideoPlayerCallback(callback);
    }

    public void setInfoCallback(OnInfoCallback callback) {
        getPlayerCallbacks().setInfoCallback(callback);
    }
}
