/*
 * Forwards statistics counter updates to a StatisticsLogApiGen proxy from CommunicationManager,
 * skipping them silently when the proxy is null. The four updateCount overloads differ only in
 * which of type, ext and the varargs extra they forward.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class StatisticsLogApi {

    /**
     * extra arrives as an array and is forwarded as a single argument; a call with no extras gives
     * an empty array, not null.
     */
    public static void updateCount(String statsId, boolean isSampling, String... extra) {
        StatisticsLogApiGen statisticsLogApiGen = getStatisticsLogApiGen();
        if (null != statisticsLogApiGen) {
            statisticsLogApiGen.updateCount(statsId, isSampling, extra);
        }
    }

    /**
     * updateCount("id", true, "a") binds to the overload above, not this one, because the third
     * argument here must be a boolean.
     */
    public static void updateCount(String statsId, boolean isSampling, boolean ext, String... extra) {
        StatisticsLogApiGen statisticsLogApiGen = getStatisticsLogApiGen();
        if (null != statisticsLogApiGen) {
            statisticsLogApiGen.updateCount(statsId, isSampling, ext, extra);
        }

    }

    public static void updateCount(String statsId, int type, boolean isSampling, String... extra) {
        StatisticsLogApiGen statisticsLogApiGen = getStatisticsLogApiGen();
        if (null != statisticsLogApiGen) {
            statisticsLogApiGen.updateCount(statsId, type, isSampling, extra);
        }
    }

    /**
     * updateCount("id", 1, true) picks this fixed-arity overload over the varargs one above, since
     * Java tries non-varargs matches first.
     */
    public static void updateCount(String statsId, int type, boolean isSampling) {
        StatisticsLogApiGen statisticsLogApiGen = getStatisticsLogApiGen();
        if (null != statisticsLogApiGen) {
            statisticsLogApiGen.updateCount(statsId, type, isSampling);
        }
    }

    // 通过进程通信获取代理工具类
    private static StatisticsLogApiGen getStatisticsLogApiGen() {
        return CommunicationManager.getInstance().getProxy().create(StatisticsLogApiGen.class);
    }

}
