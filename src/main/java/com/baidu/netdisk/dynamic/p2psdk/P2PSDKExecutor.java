/*
 * Installs the P2P native library by copying the downloaded file to a versioned .so path under the
 * app's files directory. It then passes that path and the plugin's MD5 to the P2P singleton. There
 * is no unpack step, and isInstalled only checks that the copied file exists. Start, uninstall and
 * execution do nothing, and install is refused with 1208 for listed app versions.
 */
package com.baidu.netdisk.dynamic.p2psdk;

import android.app.Activity;
import android.content.Intent;

import com.baidu.library.P2P;
import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

/**
 * p2p插件
 */
public class P2PSDKExecutor implements PluginExecutor.SubExecutor {

    private static final String TAG = "P2PSDKExecutor";
    public static final String soDirName = "p2psdk_so";
    /**
     * P2PSDKKernelExecutor builds its path with this name, which is a different folder from
     * soDirName.
     */
    public static final String sdkDirName = "p2psdk";

    @Override
    public boolean canExecute() {
        return false;
    }

    @Override
    public int getExecuteErrorCode(DynamicPlugin plugin) {
        return 0;
    }

    @Override
    public boolean installFromFile(DynamicPlugin plugin, String filePath) {
        String copyPath = getEntryName(plugin);
        boolean result = FileUtils2.copyFile(filePath, copyPath);
        if (result) {
            // Reached only after a successful copy, so P2P is given only a path that was written.
            // The returned result reflects the copy alone.
            P2P.getInstance().setAppDownloadedSoPath(copyPath, plugin.fileMd5);
        }
        return result;
    }

    @Override
    public boolean canAutoInstall(DynamicPlugin plugin) {
        return plugin != null && plugin.extInfo != null && plugin.extInfo.autoInstall;
    }

    @Override
    public boolean startPlugin(Activity context, Intent intent, DynamicPlugin plugin,
                               boolean isLaunchedByUser) {
        //无需启动
        return true;
    }

    @Override
    public boolean uninstall(DynamicPlugin plugin) {
        //无需卸载
        return true;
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
        // Example: plugin.version 12 gives <filesDir>/p2psdk_so/p2psdk_12.so. plugin must be
        // non-null.
        String filePath = context + File.separator + soDirName + File.separator +
                "p2psdk_" + plugin.version + ".so";
        return filePath;
    }

    @Override
    public boolean needsMd5Check() {
        return true;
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
    public boolean isInUse(DynamicPlugin plugin) {
        return false;
    }

}
