/*
 * Statistic code strings, shared as interface constants.
 */
package com.baidu.searchbox.discovery.novel;

public interface NovelStatisticConstants {
    String STAT_CODE_948 = "948";
    String STAT_CODE_1022 = "1022";
    String STAT_CODE_420 = "420";
    String STAT_CODE_1146 = "1146";
}
