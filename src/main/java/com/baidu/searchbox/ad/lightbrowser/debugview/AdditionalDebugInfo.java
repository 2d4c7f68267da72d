/*
 * Marker interface with no members; ClickTimingInfo implements it to carry extra data for the
 * debug views.
 */
package com.baidu.searchbox.ad.lightbrowser.debugview;

public interface AdditionalDebugInfo {
}
