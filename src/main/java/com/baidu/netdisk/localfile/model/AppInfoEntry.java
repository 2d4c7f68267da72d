package com.baidu.netdisk.localfile.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.baidu.netdisk.kernel.BaseApplication;

import java.io.File;

/**
 * An installed app offered for upload: its package file (sourceDir) with the label, version and
 * size the app list shows.
 */
public class AppInfoEntry {
    public final String packageName;
    public final ApplicationInfo appInfo;
    public final String label;
    public final String versionName;
    public final String sourceDir;
    public final long size;

    public AppInfoEntry(PackageInfo info) {
        packageName = info.packageName;
        appInfo = info.applicationInfo;
        CharSequence appLabel = appInfo.loadLabel(BaseApplication.getInstance().getPackageManager());
        label = appLabel == null ? packageName : appLabel.toString();
        versionName = info.versionName == null ? "" : info.versionName;
        sourceDir = appInfo.sourceDir;
        size = sourceDir == null ? 0 : new File(sourceDir).length();
    }
}
