/*
 * Keeps the local plugin database in step with the plugins built into the app and with the online
 * plugin list, and answers which stored plugins are pending, active or valid. Both sync entry
 * points first run updatePluginsForAppVersion and then hand off to PluginService. That refresh
 * writes each built-in plugin from DYNAMIC_PLUGINS into the database unless the stored copy has a
 * higher version. cleanupStalePlugins removes plugins stored with state 5 that are not in use from
 * the database, the installer and disk.
 */
package com.baidu.netdisk.dynamic.base;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.dynamic.DynamicPluginConstant;
import com.baidu.netdisk.dynamic.PluginFactory;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.service.PluginService;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginDbHelper;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本更新控制器.
 *
 */
public class PluginVersionController {
    private static final String TAG = "VersionController";

    /**
     * 从服务器检测内置插件是否有更新.
     */
    public final void syncOnlinePlugins(Context context, boolean firstInstall,
                                        ISyncOnlinePluginResultReceiver receiver) {
        updatePluginsForAppVersion(context, firstInstall);
        PluginService.syncOnlinePluginList(false, context, receiver);
    }

    public void syncPluginById(Context context, String pluginId, ResultReceiver receiver) {
        updatePluginsForAppVersion(context, false);
        PluginService.checkOnlinePluginEnable(context, pluginId, receiver);
    }

    private void updatePluginsForAppVersion(Context context, boolean firstInstall) {
        // 每次app升级之后检测一下本地插件版本
        if (!firstInstall) {
            // firstInstall forces the refresh. Otherwise the refresh is skipped when the stored
            // app version name equals AppInfo.versionName.
            boolean isUpdated = AppConfig2.getInstance().getString("key_last_sync_inside_plugin_app_verison",
                    "").equals(AppInfo.versionName);
            if (isUpdated) {
                return;
            }
        }

        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        try {
            ArrayList<ContentProviderOperation> opList = new
                    ArrayList<ContentProviderOperation>();
            List<DynamicPlugin> dbExistingPlugins = dbHelper.getAllPlugins();
            for (DynamicPlugin configPlugin : DynamicPluginConstant.DYNAMIC_PLUGINS) {
                // The built-in DYNAMIC_PLUGINS entries themselves are modified: strExtInfo is
                // rebuilt here and localState is set to 1 below.
                configPlugin.strExtInfo = configPlugin.buildStrExtInfo();
                boolean localBetter = false;
                // 如果本地存放的比代码里新，那么保持本地已有的版本
                for (DynamicPlugin dbExisting : dbExistingPlugins) {
                    if (configPlugin.id.equals(dbExisting.id)) {
                        if (configPlugin.version < dbExisting.version) {
                            localBetter = true;
                        }
                        break;
                    }
                }
                if (!localBetter) {
                    configPlugin.localState = 1;
                    opList.add(dbHelper.buildInsertOperation(configPlugin));
                }
            }
            // All queued operations are handed to applyOperations together, and a LocalDBException
            // is only logged.
            dbHelper.applyOperations(context, opList);
        } catch (LocalDBException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    public DynamicPlugin getPluginById(String pluginId) {
        // Searches only the built-in DYNAMIC_PLUGINS list, not the database. An empty id, or no
        // match, returns null.
        for (DynamicPlugin dynamicPlugin : DynamicPluginConstant.DYNAMIC_PLUGINS) {
            if (!TextUtils.isEmpty(pluginId) && dynamicPlugin != null && pluginId.equals
                    (dynamicPlugin.id)) {
                return dynamicPlugin;
            }
        }
        return null;
    }

    /**
     * 清理残留插件文件.
     */
    public void cleanupStalePlugins() {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        try {
            int[] staleFileStates = new int[]{5};
            ArrayList<DynamicPlugin> stalePlgins = dbHelper.getPluginsByStates
                    (staleFileStates, null);
            PluginFactory factory = new PluginFactory();
            for (DynamicPlugin plugin : stalePlgins) {
                PluginExecutor.SubExecutor executor = factory
                        .getExecutor(plugin);
                // Plugins that are still in use, or that have no executor, are left in place. For
                // each removable plugin, the row is deleted first, then the executor uninstalls
                // it, its directory and download task rows are removed, and its
                // SubVersionController receives the whole stale list to filter.
                if (executor != null && !executor.isInUse(plugin)) {
                    dbHelper.deletePluginsById(plugin.id);
                    executor.uninstall(plugin);
                    PluginDownloader downloader = new PluginDownloader();
                    downloader.deletePluginDir(plugin.id);
                    dbHelper.deleteDownloadTasksByPluginId(plugin.id);
                    PluginVersionController.SubVersionController versionController =
                            factory
                                    .getVersionController(plugin);
                    if (versionController != null) {
                        versionController.filterPlugins(stalePlgins);
                    }
                }
            }
        } catch (LocalDBException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 获取所有从在线库中下载的插件.
     */
    public List<DynamicPlugin> getPendingDownloads() {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        try {
            // Filters by the same LOCAL_STATES and STATES lists that isPluginInValidState checks.
            // Returns null on a database error, which callers must handle.
            return dbHelper.getPluginsByStates(DynamicPluginConstant.LOCAL_STATES,
                    DynamicPluginConstant.STATES);
        } catch (LocalDBException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * 获取在线库正在使用的插件.
     */
    public List<DynamicPlugin> getPluginsByState() {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        try {
            // Filters by ACTIVE_STATES only and returns null on a database error.
            return dbHelper.getPluginsByStates(DynamicPluginConstant.ACTIVE_STATES, null);
        } catch (LocalDBException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * 判断当前配置是不是有效的.
     */
    public boolean isPluginInValidState(DynamicPlugin plugin) {
        boolean isValidLocalState = false;
        boolean isValidState = false;
        // Both checks must pass. If either constant list is empty, every plugin is invalid.
        for (int localState : DynamicPluginConstant.LOCAL_STATES) {
            if (localState == plugin.localState) {
                isValidLocalState = true;
                break;
            }
        }
        for (int state : DynamicPluginConstant.STATES) {
            if (state == plugin.state) {
                isValidState = true;
                break;
            }
        }
        return isValidLocalState && isValidState;
    }

    /**
     * 判断当前id是不是有效的.
     */
    public boolean isPluginValid(String pluginId) {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        DynamicPlugin plugin = null;
        try {
            // A database error is logged and treated as an invalid plugin.
            plugin = dbHelper.getPlugin(pluginId);
        } catch (LocalDBException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return plugin != null && isPluginInValidState(plugin);
    }

    /**
     * Per-plugin version policy returned by PluginFactory.getVersionController.
     * cleanupStalePlugins passes it the list of stale plugins.
     */
    public interface SubVersionController {
        /**
         * 清理.
         */
        void filterPlugins(ArrayList<DynamicPlugin> stalePlgins);

        /**
         * 是否更新点.
         */
        boolean isNewerThan(DynamicPlugin leftPlugin, DynamicPlugin rightPlugin);
    }
}
