/*
 * Stands in as the download view for one ad download without drawing anything. The constructor
 * creates a presenter of the common type and binds the click info to it. Clicks are then forwarded
 * to that presenter, and an install-success change is reported to an optional listener. Progress,
 * maximum and text callbacks are ignored, and getMax fixes the scale at 100. The view tag and
 * mDownload are the same field, so a tag set through setViewTag is the click info that getStatus
 * and isValid read afterwards.
 */
package com.baidu.searchbox.novel.common.download.core;

import android.text.TextUtils;

import com.baidu.searchbox.ad.download.IDownloadPresenter;
import com.baidu.searchbox.ad.download.IDownloadView;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.ioc.IDownloadPresenterCreator;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;
import com.baidu.searchbox.ad.download.utils.AdDownloadUtils;
import com.baidu.searchbox.feed.ad.AdServiceLocator;

public class NovelAdDownloadProxy implements IDownloadView {

    public static final String TAG = "NovelAdDownloadProxy";

    public final AdDownloadBean mDownloadBean;
    /**
     * Not final, because setViewTag replaces it.
     */
    public AdClickInfo mDownload;
    private final IDownloadPresenter<AdClickInfo> mDownloadPresenter;

    /**
     * Stays null until setApkInstallListener is called; until then, install success is dropped.
     */
    private ApkInstallListener apkInstallListener;

    public NovelAdDownloadProxy(AdDownloadBean downloadBean, AdClickInfo download, IDownloadPresenter.IAdDownloadListener adDownloadListener) {
        mDownloadBean = downloadBean;
        mDownload = download;
        // The presenter gets this proxy as its view, an AlsSender for event logging, the caller's
        // listener, the bean and the application context.
        mDownloadPresenter = IDownloadPresenterCreator.Factory.getInstance().createPresenter(
                IDownloadPresenterCreator.PresenterType.CommonPresenter,
                this,
                new AlsSender(this), adDownloadListener, mDownloadBean, AdServiceLocator.getInstance().context().getApplicationContext());
        mDownloadPresenter.bindModel(mDownload);
        mDownloadPresenter.pause();
        mDownloadPresenter.cancel();
    }

    public void setApkInstallListener(ApkInstallListener apkInstallListener) {
        this.apkInstallListener = apkInstallListener;
    }

    public void onClick(boolean fastClick) {
        mDownloadPresenter.onClick(fastClick);
    }

    public boolean onClick(AdDownloadExtra.STATUS status) {
        return mDownloadPresenter.onClick(status);
    }

    /**
     * Returns NOT_START when there is no click info or extra, when the extra has no URI yet, or
     * when the presenter reports null for that URI. In the no-URI case and when the presenter
     * itself reports NOT_START, percent and downloaded size are reset to 0, so old progress is not
     * shown. Any other state is returned as it is, with the progress left alone.
     */
    public IFileDownloader.STATE getStatus() {
        if (mDownload != null && mDownload.extra != null) {
            if (mDownload.extra.uri == null) {
                mDownload.extra.setPercent(0);
                mDownload.extra.setDownloadedSize(0);
                return IFileDownloader.STATE.NOT_START;
            }
            IFileDownloader.STATE state = mDownloadPresenter.getDownloadState(mDownload.extra.uri);
            if (state == null) {
                return IFileDownloader.STATE.NOT_START;
            } else if (state == IFileDownloader.STATE.NOT_START) {
                mDownload.extra.setPercent(0);
                mDownload.extra.setDownloadedSize(0);
            }
            return state;

        }
        return IFileDownloader.STATE.NOT_START;
    }

    public boolean cancel() {
        return mDownloadPresenter.isDownloading();
    }

    /**
     * 用于标记数据，和IDownloadView绑定在一起
     */
    @Override
    public void setViewTag(Object tag) {
        // The tag must be an AdClickInfo or null, or the cast throws ClassCastException.
        mDownload = (AdClickInfo) tag;
    }

    @Override
    public Object getRealView() {
        return this;
    }

    @Override
    public Object getViewTag() {
        return mDownload;
    }

    @Override
    public void setMax(int value) {
    }

    @Override
    public int getMax() {
        // Progress is read as a percentage, so the maximum is always 100.
        return 100;
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setText(String text) {
    }

    @Override
    public void onAppStateChange(AdDownloadExtra.STATUS status) {
        // Only STATUS_INSTALL_SUCCESS is passed on; every other status change is ignored.
        if (status == AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS && apkInstallListener != null) {
            apkInstallListener.onApkInstallSuccess();
        }
    }

    public AdDownloadBean getDownloadBean() {
        return mDownloadBean;
    }

    public AdClickInfo getDownload() {
        return mDownload;
    }

    /**
     * All four checks must pass: a non-empty URL and a valid result on the bean, and the same on
     * the click info. mDownload must not be null here.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mDownloadBean.mUrl)
                && mDownloadBean.isValid()
                && !TextUtils.isEmpty(mDownload.downloadUrl)
                && mDownload.isValid();
    }


    public void reset() {
        if (mDownloadPresenter != null) {
            mDownloadPresenter.resume();
            mDownloadPresenter.install();
        }
    }

    /**
     * Static, so it holds only the proxy it was given and no hidden outer reference.
     */
    private static class AlsSender implements IDownloadPresenter.IAlsSender {

        private NovelAdDownloadProxy downloadProxy;

        private AlsSender(NovelAdDownloadProxy adDownloadView) {
            downloadProxy = adDownloadView;
        }

        @Override
        public void sendALS(String appId, String pkgName, AdClickInfo clickInfo) {
            // The event is logged with the proxy's bean rather than with the click info passed in;
            // the click info only has to be non-null.
            if (clickInfo != null && downloadProxy != null) {
                AdDownloadUtils.logDownloadEvent(appId, pkgName, downloadProxy.getDownloadBean());
            }
        }
    }

    /**
     * Called from onAppStateChange when an install succeeds.
     */
    public interface ApkInstallListener {
        void onApkInstallSuccess();
    }

}
