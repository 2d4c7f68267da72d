/*
 * Shared constants: the key for the image cursor reset flag and the story strategy codes 1 to 4,
 * which match the strategy constants in StoryInfo.
 */
package com.baidu.netdisk.cloudimage.io.model;

public class StoryConstants {
    // 刷新标志
    public static final String CURSOR_RESET_KEY = "cursor_image_reset";
    // 动态相册生成策略1为出国故事，2为国内故事，3为节日故事，4为最近一天
    public static final int STRATEGY_ABROAD = 1; // 出国故事
    public static final int STRATEGY_DOMESTIC = 2; // 国内故事
    public static final int STRATEGY_HOLIDAY = 3; // 节日故事
    public static final int STRATEGY_LASTDAY = 4; // 最近一天
}
