/*
 * Installs a single native library file. The downloaded file is copied twice: once to a versioned
 * path under the internal files directory, and once as libapp.so into the app's native library
 * directory, replacing any earlier file there. isInstalled and isUpToDate look for the versioned
 * copy through getEntryName. Launching is not supported. getInstallErrorCode reports 1208 when the
 * device architecture tag is listed as incompatible.
 */
package com.baidu.netdisk.dynamic.flutter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

public class FlutterAppExecutor implements PluginExecutor.SubExecutor {

  private static final String TAG = "FlutterAppExecutor";

  public static final String libAppFileName = "libapp.so";

  public static final String flutterLibDir = "flutter_libapp";

  @Override
  public boolean needsMd5Check() {
    return true;
  }

  @Override
  public boolean installFromFile(DynamicPlugin dynamicPlugin, String filePath) {
    // This copy is what marks the version as installed. Its result does not affect the return
    // value, which comes only from the second copy below.
    FileUtils2.copyFile(filePath, getEntryName(dynamicPlugin));
    String nativeDirPath = BaseApplication.getInstance().getApplicationContext()
            .getApplicationInfo().nativeLibraryDir;
    // The target is <nativeLibraryDir>/libapp.so whatever the version, so each install replaces
    // the previous library.
    String destPath = nativeDirPath + File.separator + libAppFileName;
    File installedFile = new File(destPath);
    // 拷贝覆盖
    if (installedFile.exists()) {
      installedFile.delete();
    }
    return FileUtils2.copyFile(filePath, destPath);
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
    // Example: version 5 resolves to <filesDir>/flutter_libapp/5_libapp.so. A null plugin cannot
    // be passed, because its version is read.
    return context.getFilesDir().getAbsolutePath() + File.separator + flutterLibDir + File.separator
        + dynamicPlugin.version + "_" + libAppFileName;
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
