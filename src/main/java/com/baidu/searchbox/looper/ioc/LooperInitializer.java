package com.baidu.searchbox.looper.ioc;

import android.content.Context;

import com.baidu.searchbox.looper.monitor.LooperMonitor;

/**
 * Subclasses supply isEnabled as the switch, and initialize receives the main Context and the
 * monitor.
 */
public abstract class LooperInitializer {
    /**
     * the switch for disabling initialize function
     */
    public abstract boolean isEnabled();

    /**
     * Initialize method
     */
    public abstract void initialize(Context mainContext, LooperMonitor looperMonitor);
}
