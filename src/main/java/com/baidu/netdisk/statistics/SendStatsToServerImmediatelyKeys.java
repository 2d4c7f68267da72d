/*
 * Declares seven String constants, each value starting with i_stats_, in an interface of their
 * own, apart from NetdiskStatisticsLog.StatisticsKeys. As interface fields they are implicitly
 * public, static and final, and the compiler inlines them into callers.
 */
package com.baidu.netdisk.statistics;

/**
 * 需要立即发送到服务端的统计key
 */
public interface SendStatsToServerImmediatelyKeys {
    /**
     * The name starts with KEY_ rather than I_STATS_, yet the value keeps the i_stats_ prefix.
     */
    public static final String KEY_GET_STOKEN = "i_stats_get_stoken";

    public static final String I_STATS_CLICK_KICKOUT_BUTTON = "i_stats_click_kickout_button";

    // 程序弹框后，由于用户拒绝了base权限，退出

    public static final String I_STATS_APP_EXIT_DUE_TO_LACK_BASE_PERMISSION = "i_stats_app_exit_due_to_lack_base_permission";

    // 登录统计

    public static final String I_STATS_LOGIN = "i_stats_login";

    // 注销

    public static final String I_STATS_LOGOUT = "i_stats_logout";

    public static final String I_STATS_COVER_INSTALL = "i_stats_cover_install";

    public static final String I_STATS_SHOW_ERROR_KICKOUT_DIALOG = "i_stats_show_error_kickout_dialog";
}
