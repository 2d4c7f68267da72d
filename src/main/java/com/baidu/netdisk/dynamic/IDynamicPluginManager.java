package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

/**
 * Plugins are addressed by their String id, as in DynamicPluginConstant.PLUGIN_IDS.
 */
public interface IDynamicPluginManager {

    void initialize();

    void syncPlugins(SyncPluginListener listener, boolean isBGSync);

    void launchPluginWithOptions(Activity activity, Intent launchIntent, String pluginId,
                                 ILaunchPluginListener listener, int launchId, boolean shouldDownload, boolean showProgress);

    void launchPlugin(Activity activity, Intent launchIntent, String pluginId,
                      ILaunchPluginListener listener, boolean shouldDownload);

    void registerSyncListener(SyncPluginListener listener);

    /**
     * Loads, in the background and without launching them, the plugins that are installed;
     * isAllowDownload lets a missing package be fetched first.
     */
    void loadActivatedPlugin(ILaunchPluginListener listener, boolean isAllowDownload);

    void removePlugin(String pluginId);

    /**
     * Progress is reported through the given ResultReceiver instead of a listener.
     */
    void downloadPlugin(Context context, String pluginId, ResultReceiver resultReceiver);

}
