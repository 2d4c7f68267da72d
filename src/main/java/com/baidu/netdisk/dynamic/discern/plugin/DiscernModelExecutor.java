/*
 * Installs a downloaded zip by copying it to a versioned path under the app's internal files
 * directory and unzipping it into that same folder. getEntryName is the single source of that
 * path, and installFromFile, isInstalled and isUpToDate all go through it. Whether the copied zip
 * exists is what isInstalled tests. Launching is not supported: canExecute is false and
 * startPlugin does nothing. getInstallErrorCode reports 1208 when the device's architecture tag is
 * in the plugin's incompatible list.
 */
package com.baidu.netdisk.dynamic.discern.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.utils.ZipUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.io.IOException;

public class DiscernModelExecutor implements PluginExecutor.SubExecutor {

  private static final String TAG = "DiscernModelExecutor";

  public static final String modelDirName = "porn_terror_identification";

  public static final String modelZipName = "porn_terror_identification.zip";

  @Override
  public boolean needsMd5Check() {
    return true;
  }

  @Override
  public boolean installFromFile(DynamicPlugin dynamicPlugin, String filePath) {
    boolean result = false;
    // Example: version 3 resolves to
    // <filesDir>/porn_terror_identification/3_porn_terror_identification.zip; dynamicPlugin must
    // be non-null because getEntryName reads its version.
    String destPath = getEntryName(dynamicPlugin);
    result = FileUtils2.copyFile(filePath, destPath);
    if (result) {
      try {
        // Files are extracted next to the copied zip. If extraction throws, the copy is deleted,
        // so isInstalled does not report this version as present.
        ZipUtils.unzipToFolder(new File(destPath), new File(destPath).getParent(), null);
      } catch (IOException e) {
        e.printStackTrace();
        new File(destPath).delete();
        result = false;
      }
    }
    return result;
  }

  @Override
  public boolean canAutoInstall(DynamicPlugin dynamicPlugin) {
    return dynamicPlugin != null && dynamicPlugin.extInfo != null
        && dynamicPlugin.extInfo.autoInstall;
  }

  @Override
  public boolean canExecute() {
    return false;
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
    return context.getFilesDir().getAbsolutePath() + File.separator + modelDirName + File.separator
        + dynamicPlugin.version + "_" + modelZipName;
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
      // Any other case reports 0, including a null plugin, missing extInfo or a null tag list.
      return 1208;
    }
    return 0;
  }

  @Override
  public int getExecuteErrorCode(DynamicPlugin dynamicPlugin) {
    return 0;
  }

}
