package com.baidu.searchbox.novel.player.callback;

import com.baidu.searchbox.novelplayer.layer.ILayer;

/**
 * 视频层变化回调
 *
 **/
public interface ILayerActionCallback {
    /**
     * 当有子层被加载时回调
     */
    void onLayerAttached(ILayer layer);

    /**
     * 当有子层被卸载时回调
     */
    void onLayerDetached(ILayer layer);
}
