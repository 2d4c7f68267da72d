/*
 * Keeps every added event as its own record in a list, so repeats are not merged. Each record is
 * stamped with the time in whole seconds. The class takes no locks, so callers must not use one
 * instance from several threads at once.
 */
package com.baidu.abtest.statistic.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 使用列表记录统计事件的缓存（不做排重）
 */
public class ListEventMemCache implements IEventMemCache {
    /**
     * 缓存列表容量
     */
    private static final int MAX_SIZE = 1000;
    
    /**
     * 统计事件列表
     */
    private List<EventRecord> records;

    /**
     * 创建统计事件缓存，记录事件——无锁
     */
    public ListEventMemCache() {
        this.records = new ArrayList<EventRecord>();
    }
    
    @Override
    public void addEvent(int aExperimentId, int aGroupId, Event aEvent) {
        if (aEvent == null) {
            return;
        }
        // Milliseconds are cut to whole seconds, e.g. 12345 ms becomes 12.
        EventRecord record =
                new EventRecord(aExperimentId, aGroupId, aEvent, System.currentTimeMillis() / 1000);
        this.records.add(record);
    }

    @Override
    public int size() {
        return this.records != null ? records.size() : 0;
    }

    @Override
    public Collection<EventRecord> getRecords() {
        // Returns the live list rather than a copy, so later adds or a recycle change what the
        // caller holds.
        return this.records;
    }

    @Override
    public void recycle() {
        if (this.records != null) {
            this.records.clear();
        }
    }
}
