package com.baidu.abtest.statistic.event;

import java.util.Collection;

/**
 * 统计事件内存缓存接口。
 */
public interface IEventMemCache {

    /**
     * 获取事件缓存大小
     * 
     * @return 事件缓存大小
     */
    int size();

    /**
     * 获取事件记录列表
     * 
     * @return 事件记录列表
     */
    Collection<EventRecord> getRecords();

    /**
     * 添加统计事件
     * 
     * @param aExperimentId 实验Id
     * @param aGroupId 分组Id
     * @param aEvent 统计事件
     */
    void addEvent(int aExperimentId, int aGroupId, Event aEvent);

    /**
     * 清空所有缓存的事件数据
     */
    void recycle();
}
