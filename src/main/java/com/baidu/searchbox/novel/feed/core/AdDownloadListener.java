/*
 * Receives file-download callbacks for one ad download. It updates the progress and status kept in
 * that download's AdClickInfo extra and drives a presenter held by weak reference. It then
 * forwards each callback to the sync listeners of the observer found under the same download key.
 * Each callback runs its local handler first and notifies observers afterwards, except onSuccess,
 * which notifies inside its own flow after finishDownload. Once the presenter has been collected,
 * the local handlers return early, but observers are still notified. Subclasses can extend stop,
 * pause and finish handling and can hook onBeforeComplete.
 */
package com.baidu.searchbox.novel.feed.core;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.ad.AdConfigStore;
import com.baidu.searchbox.ad.download.AdDownloadObserver;
import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.ad.download.IDownloadSyncListener;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.ioc.IAdDownloader;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;
import com.baidu.searchbox.ad.download.utils.AdDownloadUtils;
import com.baidu.searchbox.feed.ad.Als;

import java.io.File;
import java.lang.ref.WeakReference;

public class AdDownloadListener implements IDownloadListener {

    /**
     * Download key used to find this download's observer in the downloader's map; it is fixed at
     * construction.
     */
    protected final String mKey;
    protected final IAdDownloader downloader;
    /**
     * Held weakly so that a pending download does not keep the presenter alive; every use checks
     * for null first.
     */
    protected final WeakReference<BaseAdAppDownloadNewPresenter> presenterRef;
    /**
     * Click info whose extra holds status, percent and uri; it is changed in place, and
     * AdDownloadManager can build its observer around this same extra object.
     */
    protected final AdClickInfo mDownload;
    /**
     * Counts the stops handled by handleStopped and limits automatic retries to three.
     */
    protected int retryCount;

    public AdDownloadListener(BaseAdAppDownloadNewPresenter presenter, AdClickInfo download) {
        this.mKey = download.getDownloadKey();
        this.downloader = IAdDownloader.NoOpAdDownloader.getInstance();
        this.presenterRef = new WeakReference<>(presenter);
        this.mDownload = download;
        this.retryCount = 0;
    }

    @Override
    public void onProgressChanged(Uri uri, int progress) {
        updatePercent(uri, progress);

        // notify
        AdDownloadObserver observer = (AdDownloadObserver) downloader.getDownloadMap().get(mKey);
        // Observers are matched by key, so sync listeners registered through the manager for this
        // download get the event after local state has been updated.
        if (observer != null) {
            for (IDownloadSyncListener listener : observer.getListeners()) {
                listener.onProgressChanged(uri, progress);
            }
        }
    }

    @Override
    public void onError(Uri uri, int status) {
        // The int delivered through onError is stored as a fake percent by updateBytes rather than
        // handled as an error code, and listeners still receive onError with the same value.
        updateBytes(uri, status);

        // notify
        AdDownloadObserver observer = (AdDownloadObserver) downloader.getDownloadMap().get(mKey);

        if (observer != null) {
            for (IDownloadSyncListener listener : observer.getListeners()) {
                listener.onError(uri, status);
            }
        }
    }

    @Override
    public void onStopped(STATUS status) {
        handleStopped(status);

        // notify
        AdDownloadObserver observer = (AdDownloadObserver) downloader.getDownloadMap().get(mKey);
        if (observer != null) {
            for (IDownloadSyncListener listener : observer.getListeners()) {
                listener.onStopped(status);
            }
        }
    }

    @Override
    public void onPause(Uri uri, int percent) {
        handlePause(uri, percent);

        // notify
        AdDownloadObserver observer = (AdDownloadObserver) downloader.getDownloadMap().get(mKey);
        if (observer != null) {
            for (IDownloadSyncListener listener : observer.getListeners()) {
                listener.onPause(uri, percent);
            }
        }
    }

    @Override
    public void onSuccess(Uri uri) {
        // notify
        AdDownloadObserver observer = (AdDownloadObserver) downloader.getDownloadMap().get(mKey);
        // With no observer under the key nothing runs at all: no package fill, no finishDownload
        // and no listener call.
        if (observer != null) {
            boolean result = false;
            AdDownloadBean downloadBean = observer.getDownloadBean();
            if (downloadBean != null) {
                // The package name is filled in from the downloaded APK when the click info lacks
                // one, then copied to the bean if the bean lacks one too.
                if (TextUtils.isEmpty(mDownload.packageName)) {
                    mDownload.packageName = AdDownloadUtils.getPackageNameFromApk(uri);
                }
                if (TextUtils.isEmpty(downloadBean.mPackageName)) {
                    downloadBean.mPackageName = mDownload.packageName;
                }
                if (!TextUtils.isEmpty(downloadBean.mPackageName)) {
                    String pageUrl;
                    // 如果已有pageUrl，那么优先使用这个
                    if (TextUtils.isEmpty(downloadBean.pageUrl)) {
                        pageUrl = AdConfigStore.getInstance().getPageUrl(downloadBean.mPackageName);
                    } else {
                        pageUrl = downloadBean.pageUrl;
                    }

                    // Saving the chosen page URL under the package lets a later lookup by package
                    // name find it, which the APK branch below uses to set hasFilter.
                    if (!TextUtils.isEmpty(pageUrl)) {
                        AdConfigStore.getInstance().savePageUrl(downloadBean.mPackageName, pageUrl);
                    }
                }

                onBeforeComplete(uri);

                result = true;
                final Als.LogType logType;
                // Success is decided only here: the file resolved from the uri must exist and pass
                // the APK check; otherwise the event is logged as DOWNLOAD_FAILED and result
                // becomes false.
                File file = IFileDownloader.NoOpFileDownloader.getInstance().getFile(
                        LrcConstants.getAppContext(), uri);
                if (file != null && AdDownloadUtils.isApkFile(file.getAbsolutePath())) {
                    boolean hasFilter = !TextUtils.isEmpty(AdConfigStore.getInstance().getPageUrl(downloadBean.mPackageName));
                    IFileDownloader.NoOpFileDownloader.getInstance().isEnabled(file.getAbsolutePath(), hasFilter);
                    logType = Als.LogType.DOWNLOAD_COMPLETE;
                    AdDownloadUtils.reportDownloadProgress(downloadBean, 4002);
                } else {
                    logType = Als.LogType.DOWNLOAD_FAILED;
                    result = false;
                }

                AdDownloadUtils.logDownloadEvent(logType.type, Als.Area.DOWNLOAD_BUTTON.value, observer.getDownloadBean());
            } else {
                // In debug builds a missing bean surfaces as a crash; otherwise result stays false
                // and the download is finished as failed.
                if (LrcConstants.GLOBAL_DEBUG) {
                    throw new NullPointerException(
                            "AdDownloadBean is null!");
                }
            }

            // Local state is finished before sync listeners hear onComplete, so they see the final
            // status.
            finishDownload(uri, result);
            for (IDownloadSyncListener listener : observer.getListeners()) {
                listener.onComplete(uri, result);
            }
        }
    }

    /**
     * Progress ticks are dropped while paused, so a late callback cannot turn a paused download
     * back into a downloading one. Otherwise the uri is recorded, the status is set to
     * downloading, and the presenter is refreshed and given the display percent.
     */
    private void updatePercent(Uri uri, int percent) {
        if (mDownload.extra.status == AdDownloadExtra.STATUS.STATUS_PAUSED) {
            return;
        }
        mDownload.extra.uri = uri;
        mDownload.extra.status =
                AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
        mDownload.extra.setPercent(percent);
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) return;
        presenter.refreshIfCurrent(mDownload);
        if (presenter.downloadListener != null) {
            presenter.downloadListener.onProgressChanged(uri, mDownload.extra.getDisplayPercent());
        }
    }

    /**
     * Same flow as updatePercent, but the value goes to the fake percent; the presenter's listener
     * still receives the display percent read back from the extra.
     */
    private void updateBytes(Uri uri, int bytes) {
        if (mDownload.extra.status == AdDownloadExtra.STATUS.STATUS_PAUSED) {
            return;
        }
        mDownload.extra.uri = uri;
        mDownload.extra.status =
                AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
        mDownload.extra.setFakePercent(bytes);
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) return;
        presenter.refreshIfCurrent(mDownload);
        if (presenter.downloadListener != null) {
            presenter.downloadListener.onProgressChanged(uri, mDownload.extra.getDisplayPercent());
        }
    }

    /**
     * Retries only for DOWNLOAD_FAIL on Wi-Fi while fewer than three stops have been counted; any
     * other stop pauses. retryCount grows on every handled stop, so three failed stops on Wi-Fi
     * (counts 0, 1, 2) retry and the fourth pauses. Nothing is counted when the presenter is gone.
     */
    protected void handleStopped(STATUS status) {
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) return;
        boolean retry = status == STATUS.DOWNLOAD_FAIL
                && NetWorkUtils.isWifiNetworkConnected(presenter.getContext());
        if (retry && retryCount < 3) {
            presenter.prepareDownload(presenter, mDownload);
        } else {
            presenter.pauseDownload(presenter, mDownload);
        }
        presenter.updateState(true, mDownload);
        retryCount++;
        if (presenter.downloadListener != null) {
            presenter.downloadListener.onStopped(status);
        }
    }

    /**
     * Each pause callback becomes a pauseDownload plus a state refresh before the presenter's own
     * listener is told.
     */
    protected void handlePause(Uri uri, int percent) {
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) return;
        presenter.pauseDownload(presenter, mDownload);
        presenter.updateState(true, mDownload);
        if (presenter.downloadListener != null) {
            presenter.downloadListener.onPause(uri, percent);
        }
    }

    /**
     * Success sets percent to 100 and STATUS_SUCCESS, then updates state and reports onSuccess;
     * failure only marks STATUS_FAILED_RETRY and refreshes. The extra is updated even when the
     * presenter has been collected.
     */
    protected void finishDownload(Uri uri, boolean result) {
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (result) {
            mDownload.extra.setPercent(100);
            mDownload.extra.status =
                    AdDownloadExtra.STATUS.STATUS_SUCCESS;
            if (presenter != null) {
                presenter.refreshIfCurrent(mDownload);
                presenter.updateState(true, mDownload);
                if (presenter.downloadListener != null) {
                    presenter.downloadListener.onSuccess(uri);
                }
            }
        } else {
            mDownload.extra.status =
                    AdDownloadExtra.STATUS.STATUS_FAILED_RETRY;
            if (presenter != null) {
                presenter.refreshIfCurrent(mDownload);
            }
        }
    }

    /**
     * Hook called during onSuccess after the page URL is saved and before the APK check.
     */
    protected void onBeforeComplete(Uri uri) {
        // 子类实现这个方法即可
    }
}
