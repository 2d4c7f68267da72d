/*
 * Installs a hot-fix patch. installFromFile copies the downloaded file into a per-version
 * directory under internal storage and hands that copy to the Titan PatchManager. The manager's
 * callback then reports the outcome to logs and statistics events. Because the outcome arrives
 * through that callback, installFromFile's return value does not show whether the patch applied.
 * getEntryName builds the path that isInstalled and isUpToDate rely on. Launching is not
 * supported.
 */
package com.baidu.netdisk.dynamic.titan.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.titan.sdk.loader.LoaderManager;
import com.baidu.titan.sdk.pm.PatchManager;

import java.io.File;

/**
 * titan热修复补丁的安装
 */
public class TitanHotFixPatchExecutor implements PluginExecutor.SubExecutor {

  private static final String TAG = "TitanHotFixPatchExecutor";

  public static final String patchDirName = "titan_hotfix_patch";

  @Override
  public boolean installFromFile(DynamicPlugin dynamicPlugin, String filePath) {
    // This is the only case in which installFromFile returns false.
    if (dynamicPlugin == null || TextUtils.isEmpty(filePath)) {
      return false;
    }
    Logger2.d(TAG, "filePath" + filePath);
    String destPath = getEntryName(dynamicPlugin);
    File file = new File(destPath);
    // An existing copy at the versioned path is reused. Existence is checked again afterwards,
    // because the copy may not have produced the file.
    if (!file.exists()) {
      FileUtils2.copyFile(filePath, destPath);
    }
    file = new File(destPath);
    // Installation is requested only when the copy exists. Each branch logs its own statistics
    // event, and true is returned in both.
    if (file.exists()) {
      installPatch2(destPath);
      NetdiskStatisticsLog.logEventOnly("MTJ_10_0_180_6");
    } else {
      NetdiskStatisticsLog.logEventOnly("MTJ_10_0_180_7");
    }
    return true;
  }

  private void installPatch2(String filePath) {
    File patch = new File(filePath);
    Logger2.d(TAG, " patchFile : " + patch.getAbsolutePath());
    // The lambda forwards the result code and extras to onPatchInstalled whenever PatchManager
    // reports back.
    PatchManager.getInstance()
        .installPatch(Uri.fromFile(patch), null, (int result, Bundle extras) -> {
          onPatchInstalled(result, extras);
        });
  }

  private static void onPatchInstalled(int result, Bundle extras) {
    // Codes 0, 1 and -6 each get their own log message and event. For 0 and 1 the event value is
    // the return of LoaderManager.load(). Any other code is itself recorded as the value.
    if (result == 0) {
      Logger2.d(TAG, "Patch Install Success");
      NetdiskStatisticsLog.logEventWithValueAndCount("MTJ_10_0_180_1",
          String.valueOf(LoaderManager.getInstance().load()), 1);
    } else if (result == 1) {
      Logger2.d(TAG, "Patch already Installed");
      NetdiskStatisticsLog.logEventWithValueAndCount("MTJ_10_0_180_5",
          String.valueOf(LoaderManager.getInstance().load()), 1);
    } else if (result == -6) {
      Logger2.d(TAG, "Patch already Installed or Downgrade");
      NetdiskStatisticsLog.logEventOnly("MTJ_10_0_180_9");
    } else {
      NetdiskStatisticsLog.logEventWithValueAndCount("MTJ_10_0_180_2",
          String.valueOf(result), 1);
    }
    Logger2.d(TAG, "onPatchInstalled result code : " + result);
    // Every result, whichever branch ran above, is also recorded under one shared event with the
    // code as its value.
    NetdiskStatisticsLog.logEventWithValueAndCount(
        "MTJ_10_0_180_10", String.valueOf(result), 1);
  }

  @Override
  public boolean needsMd5Check() {
    return true;
  }

  @Override
  public boolean canExecute() {
    return false;
  }

  @Override
  public boolean canAutoInstall(DynamicPlugin dynamicPlugin) {
    return dynamicPlugin != null && dynamicPlugin.extInfo != null
        && dynamicPlugin.extInfo.autoInstall;
  }

  @Override
  public boolean startPlugin(Activity activity, Intent intent, DynamicPlugin dynamicPlugin,
      boolean ipcOneWayCall) {
    return true;
  }

  @Override
  public boolean isUpToDate(DynamicPlugin dynamicPlugin) {
    return !isInstalled(dynamicPlugin);
  }

  @Override
  public boolean isInstalled(DynamicPlugin dynamicPlugin) {
    return new File(getEntryName(dynamicPlugin)).exists();
  }

  @Override
  public String getEntryName(DynamicPlugin dynamicPlugin) {
    Context context = BaseApplication.getInstance().getApplicationContext();
    // Example: version 7 gives <filesDir>/titan_hotfix_patch/7/<name>, where <name> is what
    // FileUtils2.getFileName returns for tempFilePath. The path therefore also depends on
    // tempFilePath.
    String path =
        context.getFilesDir().getAbsolutePath() + File.separator + patchDirName + File.separator
            + dynamicPlugin.version + File.separator + FileUtils2.getFileName(
            dynamicPlugin.tempFilePath);
    Logger2.d(TAG, "titan_hostfix_path" + path);
    return path;
  }

  @Override
  public boolean uninstall(DynamicPlugin dynamicPlugin) {
    return true;
  }

  @Override
  public boolean isInUse(DynamicPlugin dynamicPlugin) {
    return false;
  }

  @Override
  public int getInstallErrorCode(DynamicPlugin dynamicPlugin) {
    // 当前架构在插件的不兼容列表中
    if (dynamicPlugin != null && dynamicPlugin.extInfo != null
        && dynamicPlugin.extInfo.incompatibleTags != null && dynamicPlugin.extInfo.incompatibleTags
        .contains(AppInfo.ARCHITECTURE_TAG)) {
      return 1208;
    }
    return 0;
  }

  @Override
  public int getExecuteErrorCode(DynamicPlugin dynamicPlugin) {
    return 0;
  }

}
