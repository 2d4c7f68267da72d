package com.baidu.netdisk.preview.apprecommend.transfer.download;

/**
 * A recommended app's package to download.
 */
public interface IApkDownloadable {

    String getUrl();

    String getPackageName();
}
