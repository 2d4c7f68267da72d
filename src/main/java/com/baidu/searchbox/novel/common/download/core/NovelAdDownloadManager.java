/*
 * Builds the two records that describe one ad download and the proxy that drives them, and passes
 * APK installs to the shared file downloader. prepareData gives the same status string to the bean
 * and, as its key, to the click info, so both records carry it; the proxy it returns already has a
 * presenter bound to that click info.
 */
package com.baidu.searchbox.novel.common.download.core;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.ad.download.IDownloadPresenter;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;
import com.baidu.searchbox.discovery.novel.NovelAppContext;

/**
 * 用于下载的真正逻辑
 */
public class NovelAdDownloadManager {

    /**
     * The bean gets all five strings, while the click info gets only the URL, the package name and
     * the status; the listener goes to the proxy's presenter.
     */
    public static NovelAdDownloadProxy prepareData(String downloadUrl, String packageName, String log_extra, String desc, String status, IDownloadPresenter.IAdDownloadListener listener) {
        AdDownloadBean downloadBean = AdDownloadBean.create(downloadUrl, packageName, log_extra, desc, status);
        AdClickInfo downloadItemData = createDownload(downloadUrl, packageName, status);
        NovelAdDownloadProxy proxy = new NovelAdDownloadProxy(downloadBean, downloadItemData, listener);
        return proxy;
    }

    private static AdClickInfo createDownload(String url, String pkgName, String key) {
        AdClickInfo downloadItemData = new AdClickInfo();
        downloadItemData.downloadUrl = url;
        downloadItemData.packageName = pkgName;
        downloadItemData.key = key;
        // The extra is built from the item after its URL, package name and key are set, with null
        // as its second argument.
        downloadItemData.extra = AdDownloadExtra.create(downloadItemData, null);
        // True for both a null and an empty package name.
        downloadItemData.packageEmpty = TextUtils.isEmpty(pkgName);
        return downloadItemData;
    }

    /**
     * 安装app
     */
    public static void handleInstallApk(String pkgName, String url) {
        // Any exception from getting the context, the downloader or the install is printed and
        // swallowed, so the caller gets no sign of failure; only the URL reaches installApk.
        try {
            Context context = NovelAppContext.getAppContext();
            IFileDownloader manager = IFileDownloader.Factory.getInstance();
            manager.installApk(context, url, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
