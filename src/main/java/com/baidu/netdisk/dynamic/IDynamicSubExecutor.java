/*
 * Defines the per-type operations on a plugin: install it from a file, start it in an Activity,
 * uninstall it, and query its install state, freshness, use and error codes. PluginFactory
 * supplies these by plugin type and returns null for types it has no case for.
 */
package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

public interface IDynamicSubExecutor {

    String getEntryName(DynamicPlugin dynamicPlugin);

    boolean startPlugin(Activity activity, Intent intent, DynamicPlugin dynamicPlugin, boolean finishWhenStarted);

    boolean installFromFile(DynamicPlugin dynamicPlugin, String filePath);

    boolean uninstall(DynamicPlugin dynamicPlugin);

    boolean needsMd5Check();

    boolean canExecute();

    boolean canAutoInstall(DynamicPlugin dynamicPlugin);

    int getInstallErrorCode(DynamicPlugin dynamicPlugin);

    boolean isUpToDate(DynamicPlugin dynamicPlugin);

    boolean isInstalled(DynamicPlugin dynamicPlugin);

    boolean isInUse(DynamicPlugin dynamicPlugin);

    int getExecuteErrorCode(DynamicPlugin dynamicPlugin);
}
