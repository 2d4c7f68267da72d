/*
 * Keeps one ad download entry's status in step with download engine callbacks and pushes each
 * change to a presenter. Every callback first writes the new status onto the AdClickInfo given to
 * setDownload. Progress callbacks also write the uri and percent. It then fetches the presenter
 * through a weak reference. If the presenter has been collected, only the entry is updated.
 * Otherwise it stops the presenter's monitor on paused, stopped, cancelled or checked states,
 * calls notifyDownloadChanged, and forwards to the presenter's own listener where one is set.
 * setDownload must be called before any callback, because each one dereferences the entry.
 */
package com.baidu.searchbox.novel.feed.core;

import android.net.Uri;

import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.ad.download.IDownloadSyncListener;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;

import java.lang.ref.WeakReference;

public final class AdDownloadSyncListener implements IDownloadSyncListener {
    //下载实体
    private AdClickInfo mDownload;
    /**
     * Held weakly so a running download does not keep the presenter alive. Every callback must
     * null-check the result of get() before using it.
     */
    private final WeakReference<BaseAdAppDownloadNewPresenter> presenterRef;

    public AdDownloadSyncListener(BaseAdAppDownloadNewPresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    /**
     * Supplies the entry that every callback mutates. Calling it again redirects all later
     * callbacks to the new entry.
     */
    public void setDownload(AdClickInfo download) {
        mDownload = download;
    }

    @Override
    public void onStart(Uri uri) {
        // The status is written before the presenter check, so the entry stays current even when
        // nobody is left to notify.
        mDownload.extra.status = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        presenter.notifyDownloadChanged(mDownload);
    }

    @Override
    public void onResume(Uri uri) {
        mDownload.extra.status = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        presenter.notifyDownloadChanged(mDownload);
    }

    @Override
    public void onProgressChanged(Uri uri, int percent) {
        mDownload.extra.uri = uri;
        mDownload.extra.status = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
        mDownload.extra.setPercent(percent);
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        presenter.notifyDownloadChanged(mDownload);
        // The outer listener receives the extra's getProgress() value rather than the raw percent
        // argument.
        if (null != presenter.mDownloadListener) {
            presenter.mDownloadListener.onProgressChanged(uri, mDownload.extra.getProgress());
        }
    }

    @Override
    public void onError(Uri uri, int reason) {
        mDownload.extra.uri = uri;
        mDownload.extra.status = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
        mDownload.extra.setProgress(reason);
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        presenter.notifyDownloadChanged(mDownload);
        if (null != presenter.mDownloadListener) {
            presenter.mDownloadListener.onProgressChanged(uri, mDownload.extra.getProgress());
        }
    }

    @Override
    public void onStopped(final IDownloadListener.STATUS status) {
        mDownload.extra.status = AdDownloadExtra.STATUS.STATUS_PAUSED;
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        // The monitor is stopped before notifying, so the presenter no longer polls a download
        // that has stopped running.
        presenter.mDownloadMonitor.stop();
        presenter.notifyDownloadChanged(mDownload);
        if (null != presenter.mDownloadListener) {
            presenter.mDownloadListener.onStopped(status);
        }
    }

    @Override
    public void onPause(Uri uri, int percent) {
        mDownload.extra.status = AdDownloadExtra.STATUS.STATUS_PAUSED;
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        presenter.mDownloadMonitor.stop();
        presenter.notifyDownloadChanged(mDownload);
        if (null != presenter.mDownloadListener) {
            presenter.mDownloadListener.onPause(uri, percent);
        }
    }

    @Override
    public void onCancel(Uri uri) {
        // Cancelling resets the entry to STATUS_NONE. Unlike stop and pause, it is not forwarded
        // to the presenter's mDownloadListener.
        mDownload.extra.status = AdDownloadExtra.STATUS.STATUS_NONE;
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        presenter.mDownloadMonitor.stop();
        presenter.notifyDownloadChanged(mDownload);
    }

    /**
     * A passed check forces percent and progress to 100, sets STATUS_SUCCESS and reports onSuccess
     * to the outer listener. A failed check sets STATUS_FAILED_RETRY without telling the outer
     * listener. In both cases the entry is updated even when the presenter has been collected.
     */
    @Override
    public void onCheckResult(Uri uri, boolean isCheckPassed) {
        BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
        if (isCheckPassed) {
            mDownload.extra.setPercent(100);
            mDownload.extra.setProgress(100);
            mDownload.extra.status = AdDownloadExtra.STATUS.STATUS_SUCCESS;
            if (presenter != null) {
                presenter.mDownloadMonitor.stop();
                presenter.notifyDownloadChanged(mDownload);
                if (null != presenter.mDownloadListener) {
                    presenter.mDownloadListener.onSuccess(uri);
                }
            }
        } else {
            mDownload.extra.status = AdDownloadExtra.STATUS.STATUS_FAILED_RETRY;
            if (presenter != null) {
                presenter.mDownloadMonitor.stop();
                presenter.notifyDownloadChanged(mDownload);
            }
        }
    }

}
