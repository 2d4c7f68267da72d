/*
 * Decides whether a plugin id is disabled, answering true at the first check that matches. Local
 * checks come first: a channel block list that applies to a single plugin id, then a device SDK
 * level limit for ids listed in DynamicPluginConstant. After them, a server-supplied list cached
 * as JSON in app config is consulted. Each check answers false when its data is absent or empty.
 */
package com.baidu.netdisk.dynamic;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 插件不可用的工具类
 */
public class PluginDisableUtils {

    private static final String TAG = "PluginDisableUtils";
    /**
     * Compared with Build.VERSION.SDK_INT using >=, so devices at API level 28 and above are
     * blocked.
     */
    private static final int BLOCKED_SDK_LEVEL = 28;

    /**
     * 插件不可用离线优先
     * @param pluginId 插件Id
     * @return true:不可用，false:可用
     */
    public static boolean isDisablePluginByBusinessWithCache(String pluginId) {
        // 客户端本地判断逻辑
        if (isDisablePluginByBusiness(pluginId)) {
            return true;
        }
        // 服务端动态控制逻辑
        if (isPluginDisableByDynamicCache(pluginId)) {
            Logger2.d(TAG, " DP DBG  PluginDisableUtils isPluginDisableByDynamicCache pluginId:" + pluginId);
            return true;
        }
        return false;
    }

    /**
     * 插件不可用（客户端本地判断逻辑）
     * @param pluginId 插件Id
     * @return true:不可用，false:可用
     */
    public static boolean isDisablePluginByBusiness(String pluginId) {
        // 渠道判断
        if (isDisablePluginByChannel(pluginId)) {
            Logger2.d(TAG, " DP DBG  PluginDisableUtils isDisablePluginByChannel pluginId:" + pluginId);
            return true;
        }
        // sdk 版本判断
        if (isDisablePluginBySdkLevel(pluginId)) {
            Logger2.d(TAG, " DP DBG  PluginDisableUtils isDisableGPTBySdkLevel pluginId:" + pluginId);
            return true;
        }
        return false;
    }

    /**
     * 判断渠道是否可用
     */
    private static boolean isDisablePluginByChannel(String pluginId) {
        // Only plugin id "21" is subject to channel blocking. For it, any match between the app's
        // channel and an entry in disableChannels disables the plugin.
        if ("21".equals(pluginId)) {
            StorageConfig storageConfig = StorageConfig.getInstance();
            if (storageConfig.disableChannels != null) {
                for (String disableChannel : storageConfig.disableChannels) {
                    if (TextUtils.equals(RequestCommonParams.getChannel(), disableChannel)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断插件当前版本在设备上是否可用
     * @param pluginId 插件Id
     * @return true:不可用，false:可用
     */
    private static boolean isDisablePluginBySdkLevel(String pluginId) {
        if (!TextUtils.isEmpty(pluginId) && DynamicPluginConstant.SDK_LEVEL_DISABLED_PLUGIN_IDS != null
                && DynamicPluginConstant.SDK_LEVEL_DISABLED_PLUGIN_IDS.length >= 1) {
            for (String disablePluginId : DynamicPluginConstant.SDK_LEVEL_DISABLED_PLUGIN_IDS) {
                if (pluginId.equals(disablePluginId)) {
                    // The first listed id that matches decides. For example, on API level 30 this
                    // returns true, and on 27 it returns false. Ids not in the list are never
                    // blocked by SDK level.
                    return Build.VERSION.SDK_INT >= BLOCKED_SDK_LEVEL;
                }
            }
        }
        return false;
    }

    /**
     * 插件不可用（服务端动态配置）
     * @param pluginId 插件Id
     * @return true:不可用，false:可用
     */
    public static boolean isPluginDisableByDynamicCache(String pluginId) {
        String cacheKey = AppConfig4.getInstance().getString("key_cache_disable_plugin_ids");
        if (!TextUtils.isEmpty(cacheKey)) {
            // Gson parses into a raw ArrayList, so only JSON string entries can equal the String
            // id. A JSON number would become a Double and never match.
            ArrayList<String> disableList = new Gson().fromJson(cacheKey, ArrayList.class);
            if (disableList != null && !disableList.isEmpty()) {
                return disableList.contains(pluginId);
            }
        }
        return false;
    }
}
