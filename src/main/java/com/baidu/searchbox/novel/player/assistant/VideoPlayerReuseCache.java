/*
 * Holds LayerContext objects by string id in one process-wide map so a layer with its player can
 * be reused. get leaves the entry in place, take removes it, and release releases every non-null
 * context before clearing the map.
 */
package com.baidu.searchbox.novel.player.assistant;

import java.util.HashMap;

import com.baidu.searchbox.novelplayer.layer.LayerContext;

/**
 * 复用带播放器的layer
 */

public class VideoPlayerReuseCache {

    public static final String VIDEO_PLAYER_REUSE_ID = "videoPlayerReuseID";

    private VideoPlayerReuseCache() {
        layers = new HashMap<>();
    }

    private HashMap<String, LayerContext> layers;

    public static VideoPlayerReuseCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public LayerContext get(String id) {
        return layers.get(id);
    }

    public void put(String id, LayerContext layerContext) {
        // An existing entry with the same id is replaced without being released.
        layers.put(id, layerContext);
    }

    public LayerContext take(String id) {
        return layers.remove(id);
    }

    public void release() {
        for (LayerContext layerContext : layers.values()) {
            // Null values can be stored through put, so they are skipped here.
            if (layerContext != null) {
                layerContext.release();
            }
        }
        layers.clear();
    }

    private static final class SingletonHolder {
        public static final VideoPlayerReuseCache INSTANCE = new VideoPlayerReuseCache();
    }


}
