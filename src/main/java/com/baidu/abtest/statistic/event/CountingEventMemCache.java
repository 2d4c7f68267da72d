/*
 * Counts repeats: each repeated event adds one to its stored record, ignoring the event's own
 * count.
 */
package com.baidu.abtest.statistic.event;

/**
 * 只记录事件次数的内存缓存
 */
public class CountingEventMemCache extends MapEventMemCache {

    @Override
    protected void updateRecord(EventRecord aRecord, Event aEvent) {
        aRecord.incrementCount();
    }
}
