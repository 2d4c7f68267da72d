/*
 * Data holder read by ClickPerformanceDebugView, which uses only clickTime and upScreenTime.
 */
package com.baidu.searchbox.ad.lightbrowser.debugview;

public class ClickTimingInfo implements AdditionalDebugInfo {
    public int sourceType;
    public long clickTime;
    public int loadState;
    public long upScreenTime;
}
