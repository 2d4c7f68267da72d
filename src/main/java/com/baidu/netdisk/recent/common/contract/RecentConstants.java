/*
 * Holds three string keys for the recent-files code; a writer and a reader must use the same
 * constant for the stored value to be found.
 */
package com.baidu.netdisk.recent.common.contract;

public class RecentConstants {

    public static final String KEY_RECENT_DB_COUNT = "key_common_recent_db_count";

    public static final String KEY_RECENT_DISPLAY_COUNT = "key_common_recent_display_count";

    public static final String KEY_RECENT_DIFF_CURSOR = "key_common_recent_diff_cursor";

}
