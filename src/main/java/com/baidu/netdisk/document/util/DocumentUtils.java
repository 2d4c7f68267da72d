/*
 * Recognises office document types by file extension and prepares the local office resources.
 * initOfficeJs unpacks the bundled office.zip asset into the office JS directory.
 * getTinyConverterPath unzips a downloaded tiny converter plugin and finds its executable. Both
 * first call clearOldCache, which runs once and resets their stored version numbers, forcing them
 * to extract again. Versions live in AppConfig4 (office.js) and AppConfig2 (tiny plugin)
 * preferences. loadImage is a separate Glide helper.
 */
package com.baidu.netdisk.document.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.office.util.OfficePaths;
import com.baidu.netdisk.utils.ZipUtils;
import com.baidu.netdisk.utils.path.FileUtils;
import com.bralatec.glide.Glide;
import com.bralatec.glide.RequestBuilder;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;

public class DocumentUtils {
    private static final String TAG = "DocumentUtils";
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_DOCUMENT = 1;
    public static final int TYPE_SPREADSHEET = 2;
    public static final int TYPE_PRESENTATION = 3;

    /**
     * Prepends a dot to the extension FileUtils returns and compares ignoring case, so ext must
     * include its dot; an extension of DOCX gives ".DOCX", which matches ".docx".
     */
    public static boolean hasExtension(String path, String ext) {
        String e = "." + FileUtils.getExtensionWithoutDot(path);
        return e.equalsIgnoreCase(ext);
    }

    public static boolean isPDF(String path) {
        return hasExtension(path, ".pdf");
    }

    public static boolean isDoc(String path) {
        return hasExtension(path, ".doc") || hasExtension(path, ".docx");
    }

    public static boolean isExcel(String path) {
        return hasExtension(path, ".xls") || hasExtension(path, ".xlsx");
    }

    public static boolean isPpt(String path) {
        // Null or empty paths return false here before FileUtils is consulted.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return hasExtension(path, ".ppt") || hasExtension(path, ".pptx");
    }

    public static boolean isOffice(String path) {
        return isDoc(path) || isExcel(path) || isPpt(path);
    }

    /**
     * Returns false if any step throws, true otherwise, including when nothing needed extracting.
     */
    public static boolean initOfficeJs(Context context) {
        try {
            clearOldCache();// 清空office.js旧缓存
            int version = AppConfig4.getPreferences().getInt("office_js_version", 0);
            KernelLog.d(TAG, "openOffice versionOld：" + version + " version:1");
            // The stored version is 0 on first run or after clearOldCache, so the archive is
            // copied to tmp.zip and extracted. Only then is version 1 written and committed; a
            // failure before the commit leaves the version below 1, so the next call retries.
            if (version < 1) {
                OfficePaths.copyStreamToFile(context.getAssets().open("office.zip"), getOfficeDir() + "/tmp.zip");
                OfficePaths.extractZip(getOfficeDir() + "/tmp.zip", OfficePaths.getOfficeJsDir());
                AppConfig4.getPreferences().putInt("office_js_version", 1);
                AppConfig4.getPreferences().commit();
            }
            KernelLog.d(TAG, "openOffice copy and zip s" +
                    "uccess");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Runs only when no exception was thrown, whether or not extraction happened on this call.
        new File(getOfficeDir() + "/tmp.zip").delete();
        KernelLog.d(TAG, "openOffice copy and zip finish");
        return true;
    }

    public static void loadImage(ImageView view, String url, boolean centerCrop, int width, int height) {
        // The memory cache is skipped for every load; the disk strategy is the library constant
        // uJK.
        RequestOptions options = new RequestOptions().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.uJK);
        // An override is set only when both width and height are positive; zero or a negative
        // value in either leaves no override.
        if (width > 0 && height > 0) {
            options.override(width, height);
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(view).load(url).apply(options);
        if (centerCrop) {
            requestBuilder.transition(com.bralatec.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        }
        requestBuilder.into(view);
    }

    public static void clearOldCache() {
        // Runs the reset once per install: after the flag is set, later calls do nothing. Zeroing
        // both version numbers makes initOfficeJs and getTinyConverterPath extract their archives
        // again.
        if (!AppConfig2.getPreferences().getBoolean("key_document_cache_dir_deleted")) {
            FileUtils.delete(OfficeCacheDir.getCacheDir(BaseApplication.mContext));
            AppConfig4.getPreferences().putInt("office_js_version", 0);// office.js版本，小于该版本更新assets目录下office.zip下版本
            AppConfig2.getPreferences().putInt("key_plugin_tiny_converter_install_version", 0);// 文档转换插件的解压版本
            AppConfig2.getPreferences().putBoolean("key_document_cache_dir_deleted", true);
        }
    }

    public static String getOfficeDir() {
        // Creates the base directory on demand so callers can write into it; the result of mkdirs
        // is not checked.
        File file = new File(OfficePaths.BASE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        return OfficePaths.BASE_DIR;
    }

    /**
     * 根据配置检查是否需要解压已下载的tiny.zip
     *
     * @return String tiny目录下tiny_converter文件路径，没有则为null
     */
    public static String getTinyConverterPath() {
        clearOldCache();
        int installVersion = AppConfig2.getPreferences().getInt("key_plugin_tiny_converter_install_version", 0);
        int downloadVersion = AppConfig2.getPreferences().getInt("key_plugin_tiny_converter_download_version", 0);
        // With neither version above 18 it returns null without scanning the tiny directory.
        if (installVersion <= 18 && downloadVersion <= 18) {
            return null;// 安装版本和下载版本都不大于18
        }
        // 解压已下载的tiny插件
        String path = AppConfig2.getPreferences().getString("key_plugin_tiny_converter_download_path");
        // It unzips only when a download newer than both 18 and the installed version exists.
        // Example: installed 18, downloaded 20, path set, tiny.zip present: the old tiny directory
        // is removed, the archive is unzipped, and the installed version becomes 20.
        if (downloadVersion > 18 && (downloadVersion > installVersion) && !TextUtils.isEmpty(path)) {
            File file = new File(path, "tiny.zip");
            if (file.exists()) {
                try {
                    File tinyDir = new File(getTinyDir());
                    if (tinyDir.exists()) {
                        FileUtils.deleteDirectory(tinyDir);
                    }
                    ZipUtils.unzipToFolder(file, getTinyDir(), null);
                    // Written only after unzipToFolder returns. On IOException the installed
                    // version keeps its old value, so a later call tries the unzip again.
                    AppConfig2.getPreferences().putInt("key_plugin_tiny_converter_install_version", downloadVersion);
                    KernelLog.d(TAG, "unzip tiny " + downloadVersion);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 获取目录下文件
        File[] files = new File(getTinyDir()).listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.getName().startsWith("tiny_converter")) {
                    return f.getAbsolutePath();
                }
            }
        }
        return null;
    }

    /**
     * 重置Tiny插件版本
     */
    public static void resetTinyConverterVersion() {
        // With the installed version at 0, the next getTinyConverterPath unzips again when the
        // downloaded version is above 18.
        AppConfig2.getPreferences().putInt("key_plugin_tiny_converter_install_version", 0);
    }

    public static String getTinyDir() {
        return getOfficeDir() + File.separator + "tiny";
    }
}
