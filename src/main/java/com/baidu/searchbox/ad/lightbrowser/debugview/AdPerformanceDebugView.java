/*
 * Shows WebView page-load timings as text in a TextView laid over the top of a given FrameLayout.
 * As an AdTimingObserver it receives a timing JSON string: parseTiming extracts four
 * performance.timing fields, buildTimingReport turns them into durations, and appendText posts the
 * report onto the view. createView must run first, because until then timingView is null and
 * appends are dropped. Subclasses change the report through buildTimingReport and may set
 * baseTime.
 */
package com.baidu.searchbox.ad.lightbrowser.debugview;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.ad.lightbrowser.splash.AdTimingObserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPerformanceDebugView implements AdTimingObserver {

    public TextView timingView = null;
    private FrameLayout container;
    public AdditionalDebugInfo debugInfo;
    /**
     * Millisecond reference subtracted from navigationStart and domFirstScreenPaint; left at 0,
     * those two report lines show the raw timestamps.
     */
    public long baseTime = 0;

    public enum TimingParam {
        NAVIGATION_START,
        FETCH_START,
        RESPONSE_END,
        DOM_FIRST_SCREEN_PAINT;
    }

    public AdPerformanceDebugView(FrameLayout container, AdditionalDebugInfo debugInfo) {
        this.container = container;
        this.debugInfo = debugInfo;
    }

    /**
     * Margins are in pixels and the text size in sp. onViewCreated runs only after the view is
     * attached, so subclasses can rely on timingView being in the container.
     */
    public void createView() {
        timingView = new TextView(container.getContext());
        FrameLayout.LayoutParams timingViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        timingViewLayoutParams.gravity = Gravity.TOP;
        timingViewLayoutParams.topMargin = 40;
        timingViewLayoutParams.leftMargin = 30;
        timingViewLayoutParams.rightMargin = 30;
        timingView.setBackgroundColor(0xffffffff);
        timingView.setTextColor(0xff000000);
        timingView.setTextSize(16);

        container.addView(timingView, timingViewLayoutParams);
        this.onViewCreated();
    }

    /**
     * Does nothing if createView never ran; timingView keeps its reference after removal.
     */
    public void removeView() {
        if (container != null && timingView != null) {
            container.removeView(timingView);
        }
    }

    /**
     * Concatenation reads the current text and calls setText together, later on the UI thread.
     */
    public void appendText(String text) {
        if (timingView == null) {
            return;
        }
        // Each posted append reads the text current at the time it runs.
        final String appended = text;
        timingView.post(new Runnable() {
            @Override
            public void run() {
                timingView.setText(timingView.getText().toString() + appended);
            }
        });
    }

    @Override
    public void onTimingReceived(String timing) {
        appendTiming(timing);
    }

    /**
     * Empty hook called at the end of createView for subclasses to extend.
     */
    public void onViewCreated() {

    }

    public void appendTiming(String timingJson) {
        String textReport = buildTimingReport(timingJson);
        appendText(textReport);
    }

    /**
     * Each duration is the difference of consecutive marks, with a missing mark read as 0. With
     * baseTime 1000, navigationStart 1200, fetchStart 1250, responseEnd 1400 and
     * domFirstScreenPaint 1700, the lines read 200, 50, 150, 300 and 700. Null or empty input
     * gives an empty report.
     */
    public String buildTimingReport(String timingJson) {
        if (TextUtils.isEmpty(timingJson)) {
            return "";
        }
        Map<TimingParam, Long> timings = parseTiming(timingJson);


        Long navigationStart = timings.get(TimingParam.NAVIGATION_START);
        if (navigationStart == null) {
            navigationStart = 0L;
        }
        long webviewCreateTime = navigationStart - baseTime;

        Long fetchStart = timings.get(TimingParam.FETCH_START);
        if (fetchStart == null) {
            fetchStart = 0L;
        }
        long redirectTime = fetchStart - navigationStart;

        Long responseEnd = timings.get(TimingParam.RESPONSE_END);
        if (responseEnd == null) {
            responseEnd = 0L;
        }
        long serverResponseTime = responseEnd - fetchStart;

        Long domFirstScreenPaint = timings.get(TimingParam.DOM_FIRST_SCREEN_PAINT);
        if (domFirstScreenPaint == null) {
            domFirstScreenPaint = 0L;
        }
        long firstScreenPaintTime = domFirstScreenPaint - responseEnd;

        long upScreen = domFirstScreenPaint - baseTime;

        return "\n -- webview创建时间：" + webviewCreateTime
                + "\n -- 重定向时间：" + redirectTime
                + "\n -- 服务器响应时间：" + serverResponseTime
                + "\n -- 首屏绘制时间：" + firstScreenPaintTime
                + "\n -- 上屏时间：(onCreate计点击时间)" + upScreen;
    }

    /**
     * Undoes the string wrapping of nested objects before parsing: it deletes doubled backslashes,
     * then turns "{" into {" and }" into }, so "timing":"{"a":1}" becomes "timing":{"a":1}.
     * optString on value and timing then returns each nested object's JSON text, which is parsed
     * again. It expects the value-then-timing nesting that PerformanceJsScripts builds.
     */
    public HashMap<TimingParam, Long> parseTiming(String timingJson) {
        HashMap<TimingParam, Long> mTiming = new HashMap<>();

        timingJson = timingJson.replace("\\\\", "");
        timingJson = timingJson.replace("\"{\"", "{\"");
        timingJson = timingJson.replace("}\"", "}");
        // The map ends up either empty, when any parse throws, or holding all four keys, since
        // optLong yields 0 for a missing field rather than throwing.
        try {
            JSONObject temp = new JSONObject(timingJson);
            String value = temp.optString("value");
            JSONObject jsonObject1 = new JSONObject(value);
            String timingStr = jsonObject1.optString("timing");
            JSONObject timingObject = new JSONObject(timingStr);
            mTiming.put(TimingParam.NAVIGATION_START, timingObject.optLong("navigationStart"));
            mTiming.put(TimingParam.FETCH_START, timingObject.optLong("fetchStart"));
            mTiming.put(TimingParam.RESPONSE_END, timingObject.optLong("responseEnd"));
            mTiming.put(TimingParam.DOM_FIRST_SCREEN_PAINT, timingObject.optLong("domFirstScreenPaint"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mTiming;
    }

}
