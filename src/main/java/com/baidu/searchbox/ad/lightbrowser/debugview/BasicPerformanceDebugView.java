/*
 * Debug view that keeps the base timing report unchanged: both overrides only delegate to
 * AdPerformanceDebugView, so baseTime stays 0 unless a caller sets it.
 */
package com.baidu.searchbox.ad.lightbrowser.debugview;

import android.widget.FrameLayout;

public class BasicPerformanceDebugView extends AdPerformanceDebugView {


    public BasicPerformanceDebugView(FrameLayout container, AdditionalDebugInfo debugInfo) {
        super(container, debugInfo);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    public String buildTimingReport(String timingJson) {
        return super.buildTimingReport(timingJson);
    }
}
