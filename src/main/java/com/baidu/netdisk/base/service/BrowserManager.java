package com.baidu.netdisk.base.service;

import com.baidu.netdisk.ubc.UBCStatistics;

import org.json.JSONObject;

/**
 * The base services' runtime hooks: whether work may fall back to schedulers in this process when
 * the scheduler service can't be bound, and the events the executors report.
 */
public class BrowserManager {

    public static final BrowserManager instance = new BrowserManager();

    /**
     * The fallback is always on: work is never left queued for a service that won't bind.
     */
    public boolean isFallbackEnabled() {
        return true;
    }

    public void reportEvent(String event, JSONObject params) {
        UBCStatistics.onEventStatistics(event, params);
    }
}
