package com.baidu.abtest.statistic.event;

import android.text.TextUtils;

/**
 * 统计的事件实体
 * 
 */
public class EventRecord {
    /**
     * 实验id
     */
    private final int id;
    /**
     * 事件名称
     */
    private final String eventName;
    /**
     * 分组id
     */
    private final int groupId;
    /**
     * 记录产生时间
     */
    private long timestamp;
    /**
     * 记录发生次数
     */
    private int count;

    /**
     * The event name and count are copied here, so later changes to the Event do not reach this
     * record. A null event throws.
     */
    public EventRecord(int aExpId, int aGroupId, Event aEvent, long aTimestamp) {
        this.id = aExpId;
        this.eventName = aEvent.getName();
        this.groupId = aGroupId;
        this.count = aEvent.getCount();
        this.timestamp = aTimestamp;
    }

    /**
     * 使用统计事件对应的实验id和事件名称作为唯一标识
     * 
     * @param aExpId 实验id
     * @param aEventName 事件名称
     * @return 唯一标识
     */
    public static String buildKey(int aExpId, String aEventName) {
        // The id and the event name are joined by a separator that cannot occur in the id, so
        // experiment 1 with event "23" and experiment 12 with event "3" get different keys.
        return String.valueOf(aExpId) + "_" + aEventName;
    }

    /**
     * 获取实验id
     * 
     * @return 实验id
     */
    public int getId() {
        return this.id;
    }

    /**
     * 获取事件名称
     * 
     * @return 事件名称
     */
    public String getEventName() {
        return this.eventName;
    }

    /**
     * 获取实验分组id
     * 
     * @return 实验分组id
     */
    public int getGroupId() {
        return this.groupId;
    }

    /**
     * 获取记录时间戳
     * 
     * @return 记录时间戳
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * 获取事件数目
     * 
     * @return 事件数目
     */
    public int getCount() {
        return this.count;
    }

    /**
     * 事件数目加1
     */
    public void incrementCount() {
        this.count++;
    }

    /**
     * 更新时间戳
     * 
     * @param aTimestamp 待设置的时间戳
     */
    public void setTimestamp(long aTimestamp) {
        this.timestamp = aTimestamp;
    }

    /**
     * 设置事件出现的次数
     * 
     * @param aCount 计数
     */
    public void setCount(int aCount) {
        this.count = aCount;
    }

    @Override
    public int hashCode() {
        // This is consistent with equals because both use only the id and the event name; the
        // group id and count are ignored. A null name becomes the text "null" here.
        return (this.id + this.eventName).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof EventRecord) {
            EventRecord that = (EventRecord) obj;
            // TextUtils.equals treats two null names as equal.
            return (this.id == that.id) && TextUtils.equals(this.eventName, that.eventName);
        }
        return false;
    }
}
