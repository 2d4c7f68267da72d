/*
 * Installs the document-scan OCR model by copying the supplied zip to a versioned path under the
 * app's files directory and unpacking it beside the copy. getEntryName builds that one path;
 * installFromFile writes to it and isInstalled checks that it exists. Start, uninstall and
 * execution do nothing. Install is refused with 1208 when the app version is listed in extInfo.
 */
package com.baidu.netdisk.dynamic.ocr;

import android.app.Activity;
import android.content.Intent;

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
public class OcrScanModelExecutor implements PluginExecutor.SubExecutor {

    private static final String TAG = "OCRScanModelExecutor";
    /**
     * These names are fixed, so every plugin version goes into one folder and is told apart only
     * by the version prefix on the zip name.
     */
    private static final String scanModelDir = "ocrwangpanscan_models";
    private static final String scanModelZip = "ocrwangpanscan_models.zip";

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
                // The archive unpacks next to the copied zip; on an IOException the copied zip is
                // removed and the install reports failure.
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
        // A present zip counts as installed, even if its unpacked contents are missing.
        File ocrFile = new File(getEntryName(plugin));
        return ocrFile.exists();
    }

    @Override
    public String getEntryName(DynamicPlugin plugin) {
        // Example: plugin.version 7 gives
        // <filesDir>/ocrwangpanscan_models/7_ocrwangpanscan_models.zip. plugin must be non-null.
        String ocrModelPath = BaseApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + scanModelDir + File.separator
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
