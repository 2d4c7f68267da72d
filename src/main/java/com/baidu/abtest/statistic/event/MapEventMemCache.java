/*
 * Merges events into one record per experiment id and event name, keyed by EventRecord.buildKey.
 * The first event for a key creates a record with its group id, count and a timestamp in seconds.
 * Each later event for that key goes through updateRecord, which subclasses may override, and
 * moves the timestamp to now. The group id of the first event is kept. getRecords returns the
 * map's live values view.
 */
package com.baidu.abtest.statistic.event;

import java.util.Collection;
import java.util.HashMap;

/**
 * 使用Map记录统计事件的缓存
 * 
 */
public class MapEventMemCache implements IEventMemCache {
    /**
     * 缓存Map容量
     */
    private static final int MAX_SIZE = 1000;
    
    /**
     * 统计事件Map缓存
     */
    private HashMap<String, EventRecord> records;

    /**
     * 创建统计事件缓存，记录事件
     */
    public MapEventMemCache() {
        this.records = new HashMap<String, EventRecord>();
    }

    @Override
    public void addEvent(int aExperimentId, int aGroupId, Event aEvent) {
        if (aEvent == null) {
            return;
        }
        String key = EventRecord.buildKey(aExperimentId, aEvent.getName());
        EventRecord record = records.get(key);
        // A later event with the same key but a different group id still updates this record and
        // does not add a new one.
        if (record != null) {
            // 已有记录时更新次数，时间更新为最新的时间戳
            updateRecord(record, aEvent);
            record.setTimestamp(System.currentTimeMillis() / 1000);
        } else {
            record = new EventRecord(aExperimentId, aGroupId, aEvent,
                    System.currentTimeMillis() / 1000);
            records.put(key, record);
        }
    }

    @Override
    public int size() {
        return this.records != null ? records.size() : 0;
    }

    @Override
    public Collection<EventRecord> getRecords() {
        return this.records != null ? records.values() : null;
    }

    @Override
    public void recycle() {
        if (this.records != null) {
            this.records.clear();
        }
    }

    /**
     * Overwrites the count with the newest event's count, so events with counts 3 and then 5 leave
     * 5, not 8.
     */
    protected void updateRecord(EventRecord aRecord, Event aEvent) {
        if (aRecord != null) {
            aRecord.setCount(aEvent.getCount());
        }
    }
}
