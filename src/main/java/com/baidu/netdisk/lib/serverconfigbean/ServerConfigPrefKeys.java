/*
 * Four preference key strings, each the lowercased name of its constant; a stored value is found
 * again only under the exact same string.
 */
package com.baidu.netdisk.lib.serverconfigbean;

/**
 * 用于存储服务端KEY
 */
public class ServerConfigPrefKeys {

    public static final String KEY_NEW_USER_LAST_CLICK_TIME = "key_new_user_last_click_time";
    public static final String KEY_ALBUM_TIP_BAR_LAST_SHOW_TIME = "key_album_tip_bar_last_show_time";
    public static final String KEY_IS_YIKE_USER = "key_is_yike_user";
    public static final String KEY_ALL_USER_LAST_CLICK_TIME = "key_all_user_last_click_time";
}
