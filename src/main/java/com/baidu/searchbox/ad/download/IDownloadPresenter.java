/*
 * Contract for the presenter that binds an AdClickInfo model, controls its download (pause,
 * resume, cancel, install) and handles clicks.
 */
package com.baidu.searchbox.ad.download;

import android.net.Uri;

import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;

public interface IDownloadPresenter<MODEL extends AdClickInfo> {

    /**
     * Told whether the bound click data is lacking.
     */
    public static interface IDataStateHandler {
        void handleDataState(boolean isLack, AdClickInfo clickInfo);
    }

    public static interface IAdDownloadListener {
        void onStart(Uri mUri, int totalSize);

        void onPause(Uri mUri, int totalSize);

        void onProgressChanged(Uri mUri, int totalSize);

        void onClicked(AdClickInfo clickInfo);

        void onSuccess(Uri mUri);

        void onStopped(IDownloadListener.STATUS status);
    }

    /**
     * Sends an ALS report for a URL, raw URI and click info.
     */
    public static interface IAlsSender {
        void sendALS(String url, String rawUri, AdClickInfo clickInfo);
    }

    void setDataStateHandler(IDataStateHandler handler);

    void bindModel(MODEL model);

    void unbindModel(MODEL model);

    /**
     * 是否正在下载
     */
    boolean isDownloading();

    void pause();

    void resume();

    /**
     * 取消下载
     */
    void cancel();

    void install();

    IFileDownloader.STATE getDownloadState(Uri mUri);

    /**
     * The flag decides whether the click is reported.
     */
    void onClick(boolean isReportClick);

    /**
     * Click handling for a given app status; the boolean result is for the caller.
     */
    boolean onClick(AdDownloadExtra.STATUS status);
}
