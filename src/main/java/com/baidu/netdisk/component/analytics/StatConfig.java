/*
 * Plain mutable statistics settings with defaults: collection, real-time upload and sending on
 * exit start on, debug mode and crash reporting start off, the channel is "1001", and both event
 * lists stay null until set.
 */
package com.baidu.netdisk.component.analytics;

public class StatConfig {

    /**
     * 是否启用统计
     */
    public boolean enabled = true;
    /** 是否开启调试模式 */
    public boolean debugMode = false;
    /**
     * 是否开启实时发送
     */
    public boolean realtimeUpload = true;
    /**
     * 是否自动监测unexpectedly exit错误
     */
    public boolean crashReport = false;
    /**
     * 应用退出时，是否发送日志
     */
    public boolean sendOnExit = true;
    /**
     * 渠道id
     */
    public String channelId = "1001";
    /**
     * 事件白名单
     */
    public String[] includeEvents;
    /**
     * 事件黑名单
     */
    public String[] excludeEvents;
}
