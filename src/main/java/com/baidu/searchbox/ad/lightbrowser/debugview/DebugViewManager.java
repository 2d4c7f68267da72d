/*
 * Declares a shared instance, a list of debug views and two display-mode constants. The static
 * attach and release methods take a container, a subject or nothing, and their bodies are empty.
 */
package com.baidu.searchbox.ad.lightbrowser.debugview;

import android.widget.FrameLayout;

import com.baidu.searchbox.ad.lightbrowser.splash.AdTimingSubject;

import java.util.ArrayList;

class DebugViewManager {
    public static final DebugViewManager INSTANCE = new DebugViewManager();
    /**
     * Static, so the list is shared across the process rather than held per INSTANCE.
     */
    private static ArrayList<AdPerformanceDebugView> debugViews = new ArrayList<>();

    public static final int DISPLAY_MODE_FIRST = 0;
    public static final int DISPLAY_MODE_SECOND = 1;

    public static void attachDebugView(FrameLayout container, AdditionalDebugInfo debugViewI, int mode) {
    }

    public static void attachSubject(AdTimingSubject adTimingSubject) {
    }

    public static void releaseDebugViews() {
    }

}
