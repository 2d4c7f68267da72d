/*
 * Installs the P2P kernel-service native library by copying the downloaded file to a versioned .so
 * path. On success it records that path in AppConfig2 under key_p2p_service_file_path. It uses the
 * p2psdk folder named by P2PSDKExecutor with its own file prefix, and isInstalled checks only that
 * the file exists. Start, uninstall and execution do nothing, and install is refused with 1208 for
 * listed app versions.
 */
package com.baidu.netdisk.dynamic.p2psdk;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

public class P2PSDKKernelExecutor implements PluginExecutor.SubExecutor {

    @Override
    public boolean installFromFile(final DynamicPlugin plugin, String filePath) {
        String copyPath = getEntryName(plugin);
        boolean result = FileUtils2.copyFile(filePath, copyPath);
        if (result) {
            // The path is saved only after a successful copy, so a failed install leaves any
            // earlier saved path unchanged.
            AppConfig2.getInstance().putString("key_p2p_service_file_path", copyPath);
            // Commits the stored path through asyncCommit.
            AppConfig2.getInstance().asyncCommit();
        }
        // Logs both success and failure, with the target path.
        Logger2.d("P2PSDKKernelExecutor","copyPath :" + copyPath + " result :" + result);
        return result;
    }

    @Override
    public boolean canAutoInstall(DynamicPlugin plugin) {
        return plugin != null && plugin.extInfo != null && plugin.extInfo.autoInstall;
    }

    @Override
    public int getInstallErrorCode(DynamicPlugin plugin) {
        // Only an exact match of AppInfo.versionName returns 1208; any null along the chain
        // returns 0.
        if (plugin != null && plugin.extInfo != null && plugin.extInfo.limitInstallVersions != null
                && plugin.extInfo.limitInstallVersions.contains(AppInfo.versionName)) {
            return 1208;
        }

        return 0;
    }

    @Override
    public boolean isUpToDate(DynamicPlugin plugin) {
        return !isInstalled(plugin);
    }

    @Override
    public boolean isInstalled(DynamicPlugin plugin) {
        File file = new File(getEntryName(plugin));
        return file.exists();
    }

    @Override
    public String getEntryName(DynamicPlugin plugin) {
        String context = BaseApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath();
        // Example: plugin.version 4 gives <filesDir>/p2psdk/jni-kservice_4.so. plugin must be
        // non-null.
        String filePath = context + File.separator + P2PSDKExecutor.sdkDirName + File.separator
                + "jni-kservice_" + plugin.version +
                ".so";
        return filePath;
    }

    @Override
    public boolean needsMd5Check() {
        return true;
    }

    @Override
    public boolean startPlugin(Activity context, Intent intent, DynamicPlugin plugin,
                               boolean isLaunchedByUser) {
        return true;
    }

    @Override
    public boolean uninstall(DynamicPlugin plugin) {
        return true;
    }

    @Override
    public boolean canExecute() {
        return false;
    }

    @Override
    public boolean isInUse(DynamicPlugin plugin) {
        return false;
    }

    @Override
    public int getExecuteErrorCode(DynamicPlugin plugin) {
        return 0;
    }
}
