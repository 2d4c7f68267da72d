/*
 * Installs an OCR enhance-model archive by copying the supplied file to a versioned zip path under
 * the app's files directory and unpacking it beside the copy. getEntryName builds that path from
 * the constructor's type and the plugin version; installFromFile writes to it and isInstalled
 * checks that it exists. Start, uninstall and execution do nothing. Install is refused with 1208
 * when the running app version is on the plugin's limit list.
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

public class OcrEnhanceModelExecutor implements PluginExecutor.SubExecutor {

    private static final String TAG = "OCREnhanceModelExecutor";
    private static final String enhanceModelDir = "ocrwangpanenhance_models";
    private static final String enhanceModelZip = "ocrwangpanenhance_models.zip";

    private static final String enhanceV3ModelDir = "ocrwangpanenhance_v3_models";
    private static final String enhanceV3ModelZip = "ocrwangpanenhance_v3_models.zip";

    /**
     * Fixed per instance: only 21 switches to the v3 names, while 19 or any other value keeps the
     * base names.
     */
    private final int type;

    public OcrEnhanceModelExecutor(int type) {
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
        // The copy target carries the plugin version, and this method deletes nothing left by
        // earlier versions.
        String copyPath = getEntryName(plugin);
        boolean result = FileUtils2.copyFile(filePath, copyPath);
        if (result) {
            try {
                // Extracts into the folder that holds the copied zip. If unzipping throws, the
                // copy is deleted so isInstalled stops reporting it, and the install returns
                // false.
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
        // The presence of the copied zip alone counts as installed; the unpacked contents are not
        // checked.
        File ocrFile = new File(getEntryName(plugin));
        return ocrFile.exists();
    }

    @Override
    public String getEntryName(DynamicPlugin plugin) {
        String dirName = enhanceModelDir;
        String zipName = enhanceModelZip;
        // Example: type 21 with plugin.version 5 gives
        // <filesDir>/ocrwangpanenhance_v3_models/5_ocrwangpanenhance_v3_models.zip, and type 19
        // gives the same pattern without _v3. plugin must be non-null here.
        if (type != 19) {
            if (type == 21) {
                dirName = enhanceV3ModelDir;
                zipName = enhanceV3ModelZip;
            }
        }
        String ocrModelPath = BaseApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + dirName + File.separator
                + plugin.version + "_" + zipName;
        Logger2.d(TAG, "ocrModelPath" + ocrModelPath);
        return ocrModelPath;
    }

    @Override
    public boolean needsMd5Check() {
        return true;
    }

    @Override
    public int getInstallErrorCode(DynamicPlugin plugin) {

        // 1208 only when limitInstallVersions holds the exact AppInfo.versionName; a null plugin,
        // extInfo or list yields 0.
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
