package com.baidu.abtest.statistic.event;

/**
 * 统计事件单元
 */
public class Event {
    
    /**
     * 默认计数
     */
    private static final int DEFAULT_COUNT = 1;

    /**
     * 事件名称
     */
    private final String name;
    
    /**
     * 事件出现次数
     */
    private int count;

    /**
     * 事件类型
     */
    private final EventType type;

    /**
     * 创建对应次数的一般事件
     * 
     * @param aName 事件名称
     * @param aCount 事件次数
     */
    public Event(String aName, int aCount) {
        // Events built this way are COMMON, so the composite cache keeps each one as a separate
        // list entry rather than merging it by key.
        this(aName, aCount, EventType.COMMON);
    }

    /**
     * 创建次数为1的PV事件
     * 
     * @param aName 事件名称
     */
    public Event(String aName) {
        // The single-argument form always makes a PV event with count 1; the counting cache then
        // only increments and ignores this count.
        this(aName, DEFAULT_COUNT, EventType.PV);
    }

    /**
     * 创建指定类型事件
     * 
     * @param aName 事件名称
     * @param aCount 事件次数
     * @param aType 事件类型
     */
    public Event(String aName, int aCount, EventType aType) {
        // No argument is checked: a null name or type is stored as given, and a null type will
        // fail in the composite cache's switch.
        this.name = aName;
        this.count = aCount;
        this.type = aType;
    }

    /**
     * 获取事件名称
     * 
     * @return 事件名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 获取事件次数
     * 
     * @return 事件次数
     */
    public int getCount() {
        return this.count;
    }

    /**
     * 获取事件类型
     * 
     * @return 事件类型
     */
    public EventType getType() {
        return this.type;
    }

    /**
     * 事件类型
     */
    public enum EventType {
        /**
         * 一般事件
         */
        COMMON,

        /**
         * 页面事件
         */
        PV
    }
}
