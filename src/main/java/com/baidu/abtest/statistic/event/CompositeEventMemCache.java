/*
 * Keeps statistic events in two caches picked by event type. PV events go to a counting cache that
 * merges repeats of the same experiment id and event name into one record. COMMON events, and any
 * other type, go to a list cache that keeps every event as its own record. size, getRecords and
 * recycle each act on both halves together.
 */
package com.baidu.abtest.statistic.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 组合事件内存缓存，提供不同的事件之间不同的缓存策略
 */
public class CompositeEventMemCache implements IEventMemCache {
    //普通事件缓存
    private ListEventMemCache commonCache = new ListEventMemCache();
    //PV事件缓存
    private CountingEventMemCache pvCache = new CountingEventMemCache();

    @Override
    public int size() {
        return commonCache.size() + pvCache.size();
    }

    @Override
    public Collection<EventRecord> getRecords() {
        // The result is a new list, sized up front to the combined count, with PV records ahead of
        // common ones.
        List<EventRecord> records = new ArrayList<EventRecord>(size());
        if (pvCache.getRecords() != null) {
            records.addAll(pvCache.getRecords());
        }
        if (commonCache.getRecords() != null) {
            records.addAll(commonCache.getRecords());
        }
        return records;
    }

    @Override
    public void recycle() {
        pvCache.recycle();
        commonCache.recycle();
    }

    @Override
    public void addEvent(int aExperimentId, int aGroupId, Event aEvent) {
        if (aEvent == null) {
            return;
        }
        switch (aEvent.getType()) {
            case COMMON:
                commonCache.addEvent(aExperimentId, aGroupId, aEvent);
                break;
            case PV:
                pvCache.addEvent(aExperimentId, aGroupId, aEvent);
                break;
            default:
                commonCache.addEvent(aExperimentId, aGroupId, aEvent);
                break;
        }
    }
}
