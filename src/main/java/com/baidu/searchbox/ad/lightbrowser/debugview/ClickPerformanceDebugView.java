/*
 * Debug view for click-launched pages that measures from the click time instead of from 0, and
 * adds two on-screen lines to the base report.
 */
package com.baidu.searchbox.ad.lightbrowser.debugview;

import android.widget.FrameLayout;

import java.util.HashMap;

public class ClickPerformanceDebugView extends AdPerformanceDebugView {

    public ClickPerformanceDebugView(FrameLayout container, AdditionalDebugInfo debugInfo) {
        super(container, debugInfo);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    public String buildTimingReport(String timingJson) {
        long accurateUpScreen = 0;
        if (debugInfo instanceof ClickTimingInfo) {
            // Must be set before the super call, because the base report reads baseTime, so its
            // webview-creation and on-screen lines also count from clickTime. With another
            // debugInfo type, baseTime keeps its prior value and accurateUpScreen stays 0.
            baseTime = ((ClickTimingInfo) debugInfo).clickTime;
            accurateUpScreen = ((ClickTimingInfo) debugInfo).upScreenTime;
        }
        HashMap<TimingParam, Long> timings = parseTiming(timingJson);
        Long domFirstScreenPaint = timings.get(TimingParam.DOM_FIRST_SCREEN_PAINT);
        if (domFirstScreenPaint == null) {
            domFirstScreenPaint = 0L;
        }
        // Equals the base report's last line; for example, paint 1700 with clickTime 1000 gives
        // 700. Empty input makes parseTiming return an empty map, so this becomes -baseTime.
        long timingUpScreen = domFirstScreenPaint - baseTime;

        // Append timingUpScreen and accurateUpScreen to the base report.
        return super.buildTimingReport(timingJson)
                + "\n -- 上屏时间：" + timingUpScreen
                + "\n -- 上屏时间：(onCreate计点击时间) " + accurateUpScreen;
    }

}
