package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * The implementation is resolved by this class name string.
 */
@Caller("com.baidu.netdisk.component.external.StatisticsLogApi")
public interface StatisticsLogApiGen {
    /**
     * 更新统计数据.
     *
     * @param key   统计数据字段
     * @param value 字段所对应的值，统计接口会在当前值上累加这个值。
     * @param isCnt false 代表是下行统计相关的，需参与下行流量统计；true 代表上行统计，为统计上行流量做标记
     */
    void updateCount(String key, int value, boolean isCnt);

    /**
     * 更新统计数据.
     *
     * @param key   统计数据字段
     * @param value 字段所对应的值，统计接口会在当前值上累加这个值。
     * @param isCnt false 代表是下行统计相关的，需参与下行流量统计；true 代表上行统计，为统计上行流量做标记
     * @param more  以键值对的形式传入，统计会在当前对应关系上累加这些值，比如定义一个全局的统计类型，会约定哪些 more 数据需要被统计，
     *              若传入的数据没有在统计中出现过，统计会创建相应的对应关系。 注：key 与 value 必须成对出现
     */
    void updateCount(String key, int value, boolean isCnt, String... more);

    /**
     * 统计成功率的接口.
     *
     * @param key 需要统计的数据字段,统计接口会在当前值上累加这个值，如果 value 为 true，则成功次数上加1，为 false 则失败次数上加1
     */
    void updateCount(String key, boolean value, String... more);

    /**
     * 统计成功率的接口.
     *
     * @param key           需要统计的数据字段,统计接口会在当前值上累加这个值，如果 value 为 true，则成功次数上加1，为 false 则失败次数上加1
     * @param value         如果 value 为 true，则成功次数上加1，为 false 则失败次数上加1
     * @param isVerifyLevel 是否需要验证等级
     * @param more          动态参数键值对的形式传入，与先传入的数据也会在统计中出现过，统计会在当前对应关系上累加这些值，比如定义一个全
     *                      局的统计类型，会约定哪些 more 数据需要被统计，若传入的数据没有在统计中出现过，统计会创建相应的对应关
     *                      系。注：key 与 value 必须成对出现
     */
    void updateCount(String key, boolean value, boolean isVerifyLevel, String... more);
}
