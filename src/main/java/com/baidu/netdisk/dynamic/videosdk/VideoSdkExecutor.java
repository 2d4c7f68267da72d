/*
 * Installs the video SDK plugin as a zip under the app's files directory. The downloaded temp file
 * is copied to a path built from the plugin version and then unpacked into the same folder.
 * Install state depends only on whether that zip exists, so getEntryName links install,
 * isInstalled and isUpToDate. canExecute always returns false, and start and uninstall report
 * success without acting. The install error code is 1208 when the current client id is in the
 * plugin's disabled-client list.
 */
package com.baidu.netdisk.dynamic.videosdk;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.utils.ZipUtils;
import com.baidu.netdisk.utils.PathUtils;

import java.io.File;
import java.io.IOException;

public class VideoSdkExecutor implements PluginExecutor.SubExecutor {


    private static final String TAG = "VideoSDKExecutor";
    public static final String videoSdkDirName = "videosdk";
    public static final String videoSdkZipName = "videosdk.zip";

    @Override
    public boolean installFromFile(DynamicPlugin pluginInfo, String tempFilePath) {
        // Example: version 3 resolves to <files dir>/videosdk/3_videosdk.zip, and the archive is
        // extracted into <files dir>/videosdk.
        String fileEntryName = getEntryName(pluginInfo);
        boolean result = PathUtils.copyFile(tempFilePath, fileEntryName);
        if (result) {
            try {
                ZipUtils.unzipToFolder(new File(fileEntryName), new File(fileEntryName).getParent(), null); // 解压到压缩包所在目录
            } catch (IOException e) {
                e.printStackTrace();
                // A failed unzip deletes the copied zip, so isInstalled does not report a
                // half-finished install. Files that were already extracted stay in place.
                new File(fileEntryName).delete();
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean isInUse(DynamicPlugin pluginInfo) {
        return false;
    }

    @Override
    public boolean canAutoInstall(DynamicPlugin pluginInfo) {
        return pluginInfo != null && pluginInfo.extInfo != null && pluginInfo.extInfo.autoInstall;
    }

    @Override
    public int getInstallErrorCode(DynamicPlugin pluginInfo) {
        if (pluginInfo != null && pluginInfo.extInfo != null && pluginInfo.extInfo.disabledClients != null && pluginInfo.extInfo.disabledClients.contains(AppInfo.clientId)) {
            return 1208;
        }
        return 0;
    }

    @Override
    public boolean canExecute() {
        return false;
    }

    @Override
    public boolean isUpToDate(DynamicPlugin pluginInfo) {
        return !isInstalled(pluginInfo);
    }

    @Override
    public boolean isInstalled(DynamicPlugin pluginInfo) {
        return new File(getEntryName(pluginInfo)).exists();
    }

    @Override
    public String getEntryName(DynamicPlugin pluginInfo) {
        // Unlike the other checks here, pluginInfo is dereferenced without a null test, so it must
        // be non-null.
        return BaseApplication.getContext().getApplicationContext().getFilesDir().getAbsolutePath()
                + File.separator + videoSdkDirName + File.separator + pluginInfo.version + "_" + videoSdkZipName;
    }

    @Override
    public boolean startPlugin(Activity activity, Intent proxyIntent, DynamicPlugin pluginInfo, boolean isProxyActivity) {
        return true;
    }

    @Override
    public int getExecuteErrorCode(DynamicPlugin pluginInfo) {
        return 0;
    }

    @Override
    public boolean uninstall(DynamicPlugin pluginInfo) {
        return true;
    }

    @Override
    public boolean needsMd5Check() {
        return true;
    }
}
