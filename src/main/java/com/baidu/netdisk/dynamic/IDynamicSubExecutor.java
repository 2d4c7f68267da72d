package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

/**
 * PluginFactory hands out PluginExecutor.SubExecutor objects as this type, so every executor it
 * builds implements these methods.
 */
public interface IDynamicSubExecutor {

    boolean isSupported();

    boolean isEnabled();

    int getPluginStatus(DynamicPlugin plugin);

    int getLocalStatus(DynamicPlugin plugin);

    boolean isDownloaded(DynamicPlugin plugin);

    boolean isInstalled(DynamicPlugin plugin);

    boolean isLaunchable(DynamicPlugin plugin);

    boolean needsUpdate(DynamicPlugin plugin);

    boolean isUpdatable(DynamicPlugin plugin);

    String getPluginPath(DynamicPlugin plugin);

    boolean launchPlugin(Activity curActivity, Intent launchIntent, DynamicPlugin plugin, boolean reTry);

    boolean installPlugin(DynamicPlugin plugin, String apkPath);
}
