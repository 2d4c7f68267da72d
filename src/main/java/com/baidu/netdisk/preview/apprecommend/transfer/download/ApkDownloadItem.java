package com.baidu.netdisk.preview.apprecommend.transfer.download;

/**
 * An APK download: its url and the package it installs.
 */
public class ApkDownloadItem implements IApkDownloadable {

    private final String mUrl;

    private final String mPackageName;

    public ApkDownloadItem(String url, String packageName) {
        mUrl = url;
        mPackageName = packageName;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getPackageName() {
        return mPackageName;
    }
}
