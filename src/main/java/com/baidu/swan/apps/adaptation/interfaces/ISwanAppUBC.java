/*
 * Statistics recording contract. Events, objects, details, timings, counts and messages are each
 * recorded under an id or launch id with an int trigger time. An executor is also exposed.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import java.util.concurrent.ExecutorService;

import org.json.JSONArray;

public interface ISwanAppUBC {
    void recordEvent(String id, int triggerTime, JSONArray contentArray);

    void recordObject(String id, Object content, int triggerTime);

    void recordDetail(String id, String page, int triggerTime, String content, int length);

    void recordTiming(String id, String eventId, int triggerTime, String name, long ts, int source);

    void recordCount(String id, int triggerTime);

    ExecutorService getExecutor();

    void recordMessage(String launchId, int triggerTime, String tName);
}
