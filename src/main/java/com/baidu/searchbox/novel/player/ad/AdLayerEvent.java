/*
 * Declares the two event-name strings that ad layers send when an ad shows or finishes, and builds
 * on the shared event factory.
 */
package com.baidu.searchbox.novel.player.ad;

import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;

public class AdLayerEvent extends ComponentEventFactory {
    public static final String AD_SHOW = "layer_event_ad_show";
    public static final String AD_FINISH = "layer_event_ad_finish";

    protected AdLayerEvent(String name) {
        super(name);
    }
}
