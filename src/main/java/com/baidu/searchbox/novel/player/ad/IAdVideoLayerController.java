/*
 * Callbacks an ad video layer controller provides: an interception check per event name, a handler
 * for each event category, and a teardown hook.
 */
package com.baidu.searchbox.novel.player.ad;

import com.baidu.searchbox.novelplayer.event.VideoEvent;

public interface IAdVideoLayerController {
    boolean shouldIntercept(String event);
    void onSystemEvent(VideoEvent event);
    void onPlayerEvent(VideoEvent event);
    void onControlEvent(VideoEvent event);
    void onLayerEvent(VideoEvent event);
    void onVideoEvent(VideoEvent event);
    void onDestroyLayer();
}
