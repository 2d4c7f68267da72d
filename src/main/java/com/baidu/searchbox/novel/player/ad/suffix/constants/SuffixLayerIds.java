/*
 * String ids for ad layer positions; initLayers passes the tail-frame id to addAdLayer.
 */
package com.baidu.searchbox.novel.player.ad.suffix.constants;

public class SuffixLayerIds {
    public final static String FEED_SUFFIX_LAYER = "feed_suffix_layer";
    public final static String SEARCH_SUFFIX_LAYER = "search_suffix_layer";
    public final static String AD_TAIL_FRAME_LAYER = "ad_video_tail_frame_layer";
    public final static String PAUSE_PATCH = "pause_patch";
}
