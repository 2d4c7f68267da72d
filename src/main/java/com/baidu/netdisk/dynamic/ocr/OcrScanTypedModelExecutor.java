/*
 * Installs a document-scan model variant chosen by the constructor's type. The type picks a
 * version tag, and the tag is formatted into string resources to name the directory and the zip.
 * installFromFile copies the supplied file to that versioned path and unpacks it there, and
 * isInstalled treats the path's existence as installed. Start, uninstall and execution do nothing.
 * Install is refused with 1208 for app versions on the plugin's limit list.
 */
package com.baidu.netdisk.dynamic.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.dynamic.R;
import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.ZipUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.io.IOException;

/**
 * 文档扫描模型文件
 */
public class OcrScanTypedModelExecutor implements PluginExecutor.SubExecutor {

    /**
     * Same tag as OcrScanModelExecutor, so log lines from both classes look alike.
     */
    private static final String TAG = "OCRScanModelExecutor";

    /**
     * v2 模型
     */
    private static final String versionV2 = "v2";
    private static final String versionV3 = "v3";
    private static final String versionV4 = "v4";

    /**
     * Fixed per instance: 22 maps to v3, 23 to v4, and 20 or any other value to v2.
     */
    private final int type;

    public OcrScanTypedModelExecutor(int type) {
        this.type = type;
    }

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
        Logger2.d(TAG, "filePath" + filePath);
        String copyPath = getEntryName(plugin);
        // If the copy fails, the unzip is skipped and false is returned.
        boolean result = FileUtils2.copyFile(filePath, copyPath);
        if (result) {
            try {
                // The archive unpacks beside the copied zip; an unzip IOException removes the copy
                // and fails the install.
                ZipUtils.unzipToFolder(new File(copyPath), new File(copyPath).getParent(), null);
            } catch (IOException e) {
                e.printStackTrace();
                new File(copyPath).delete();
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean canAutoInstall(DynamicPlugin plugin) {
        return plugin != null && plugin.extInfo != null && plugin.extInfo.autoInstall;
    }

    @Override
    public boolean startPlugin(Activity context, Intent intent, DynamicPlugin plugin, boolean isLaunchedByUser) {
        return true;
    }

    @Override
    public boolean uninstall(DynamicPlugin plugin) {
        return true;
    }

    @Override
    public boolean isUpToDate(DynamicPlugin plugin) {
        return !isInstalled(plugin);
    }

    @Override
    public boolean isInstalled(DynamicPlugin plugin) {
        // A present zip counts as installed, whether or not it unpacked fully.
        File ocrFile = new File(getEntryName(plugin));
        return ocrFile.exists();
    }

    @Override
    public String getEntryName(DynamicPlugin plugin) {
        // v2 is the fallback, so an unknown type quietly uses the v2 names instead of failing.
        String version = versionV2;
        switch (type) {
            case 22:
                version = versionV3;
                break;
            case 23:
                version = versionV4;
                break;
            case 20:
            default:
                break;
        }

        Context appContext = BaseApplication.getInstance().getApplicationContext();
        // Both names come from string resources with the tag as the format argument, so editing
        // those resources changes where models are installed and looked up.
        String scanModelDir = appContext.getString(R.string.ocr_scan_mode_dir_name, version);
        String scanModelZip = appContext.getString(R.string.ocr_scan_mode_file_name, version);

        // Gives <filesDir>/<dir name>/<plugin.version>_<zip name>. For example, type 23 with
        // plugin.version 2 uses the names formatted with v4, and the zip name is prefixed with 2_.
        // plugin must be non-null.
        String ocrModelPath = appContext.getFilesDir().getAbsolutePath() + File.separator + scanModelDir + File.separator
                + plugin.version + "_" + scanModelZip;
        Logger2.d(TAG, "ocrModelPath" + ocrModelPath);
        return ocrModelPath;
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
