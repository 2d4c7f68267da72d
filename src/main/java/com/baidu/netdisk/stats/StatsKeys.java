/*
 * Collects key names as public string constants with no behavior of their own, so each constant
 * matters only as its literal text; changing a value changes the key seen by every user of that
 * constant, while renaming a constant changes only the Java name.
 */
package com.baidu.netdisk.stats;

public class StatsKeys {
    public static final String VAST_PLAYER_VERSION = "vast_player_version";
    public static final String P2P_VERSION = "p2p_version";
    public static final String NETWORK_TYPE = "network_type";
    public static final String WECHAT_BACKUP_SHOW = "key_wechat_backup_show";
    // 渠道码
    public static final String CHANNEL_ID = "channel_id";
    // 用户来源上报链接
    public static final String REPORT_USER_SOURCE_URL = "key_report_user_source_url";
    // 用户来源上报 startType
    public static final String REPORT_USER_START_SOURCE = "key_report_user_start_source";
    // 是否为老用户
    public static final String IS_OLD_USER = "key_is_old_user";

    public static final String NEW_USER_VIDEO_NAME = "key_new_user_video_name";
    public static final String NEW_USER_VIDEO_URL = "key_new_user_video_url";
    public static final String NEW_USER_IMAGE_URL = "key_new_user_image_url";
}
