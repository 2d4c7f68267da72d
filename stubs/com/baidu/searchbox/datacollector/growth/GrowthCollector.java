// Stand-in for the growth data collector (an analytics service): events are accepted and not sent.
package com.baidu.searchbox.datacollector.growth;

import android.content.Context;

import com.baidu.searchbox.datacollector.growth.model.event.GrowthEventBuilder;

/**
 * Stand-in for the growth data collector SDK (an analytics service, not rebuilt): events are
 * accepted and not sent.
 */
public final class GrowthCollector {

    private GrowthCollector() {
    }

    public static void collect(GrowthEventBuilder.GrowthEvent event, Context context) {
    }
}
