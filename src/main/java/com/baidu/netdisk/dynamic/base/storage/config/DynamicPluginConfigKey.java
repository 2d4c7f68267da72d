/*
 * Holds the preference key names for plugin settings: the time of the last online list sync, the
 * app version at the last built-in plugin sync, cached disabled plugin ids, and the min and max
 * app versions.
 */
package com.baidu.netdisk.dynamic.base.storage.config;

public class DynamicPluginConfigKey {
    private static final String TAG = "DynamicPluginConfigKey";
    public static final String KEY_LAST_SYNC_ONLINE_PLUGIN_TIME = "key_last_sync_online_plugin_time";  // 上次获取云端动态插件列表的时间
    public static final String KEY_LAST_SYNC_INSIDE_PLUGIN_APP_VERSION = "key_last_sync_inside_plugin_app_verison";  // 上次预置插件时的应用版本号
    public static final String KEY_CACHE_DISABLE_PLUGIN_IDS = "key_cache_disable_plugin_ids";  // 缓存的限制启用的动态插件ID
    public static final String KEY_PLUGIN_MIN_APP_VERSION = "key_plugin_min_app_version";  // 插件的最小适用应用版本号
    public static final String KEY_PLUGIN_MAX_APP_VERSION = "key_plugin_max_app_version";  // 插件的最大适用应用版本号
}
