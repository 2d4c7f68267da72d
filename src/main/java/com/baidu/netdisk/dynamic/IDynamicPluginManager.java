package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

/**
 * Plugins are addressed by their String id, as in DynamicPluginConstant.PLUGIN_IDS.
 */
public interface IDynamicPluginManager {

    void clearSyncListeners();

    void startSyncAll(SyncPluginListener listener, boolean isBGSync);

    void launchPluginWithDownload(Activity activity, Intent launchIntent, String pluginId,
                                  ILaunchPluginListener listener, int launchId, boolean shouldDownload, boolean showProgress);

    void launchPlugin(Activity activity, Intent launchIntent, String pluginId,
                      ILaunchPluginListener listener, boolean shouldDownload);

    void addSyncListener(SyncPluginListener listener);

    /**
     * Loads, in the background and without launching them, the plugins that are installed;
     * isAllowDownload lets a missing package be fetched first.
     */
    void loadActivatedPlugin(ILaunchPluginListener listener, boolean isAllowDownload);

    void cancelDownload(String pluginId);

    /**
     * Progress is reported through the given ResultReceiver instead of a listener.
     */
    void queryPluginVersion(Context context, String pluginId, ResultReceiver resultReceiver);

}
