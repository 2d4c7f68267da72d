/*
 * Adapts the novel download manager to the ad module's IFileDownloader interface. startDownload
 * and downloadByUri wrap the caller's listener in DownloadListenerWrapper. They then register an
 * anonymous manager callback that forwards progress, stop, pause and success events, converting
 * StopStatus into the listener's STATUS on the way. Byte-level progress is dropped. Most other
 * operations delegate directly to NovelDownloadManager, AppInstallUtils or DownloadHelper, and
 * getDownloadState converts the manager's DownloadState. installOrOpen first records the download
 * as an apk action when action recording is enabled.
 */
package com.baidu.searchbox.novel.feed.core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.ad.AdDataManager;
import com.baidu.searchbox.ad.download.IAdRequestPermissionCallBack;
import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;
import com.baidu.searchbox.novel.download.bean.DownloadInfo;
import com.baidu.searchbox.novel.download.bean.DownloadState;
import com.baidu.searchbox.novel.download.manager.DownloadInfoManager;
import com.baidu.searchbox.novel.download.manager.NovelDownloadManager;
import com.baidu.searchbox.novel.download.model.DownloadActionModel;
import com.baidu.searchbox.novel.download.model.StopStatus;
import com.baidu.searchbox.novel.download.utils.AppInstallUtils;
import com.baidu.searchbox.novel.download.utils.DownloadActionUtils;
import com.baidu.searchbox.novel.download.utils.DownloadHelper;

import java.io.File;

public class NovelFileDownloader implements IFileDownloader {

    private static final int DOWNLOAD_NOTIFY_ID = 10086;

    @Override
    public Uri startDownload(String url, ContentValues contentValues, IDownloadListener listener) {
        // The wrapper is captured by the anonymous callback. Events are forwarded only while it
        // holds a non-null listener, so passing a null listener starts the download with no
        // notifications.
        final DownloadListenerWrapper facade = new DownloadListenerWrapper(listener);
        return NovelDownloadManager.startDownload(url, contentValues, new com.baidu.searchbox.novel.download.callback.IDownloadListener() {
            // Byte counts are ignored here. Callers see progress only through the percent reported
            // to onProgressChanged.
            @Override
            public void onProgress(Uri uri, long transfer, long total) {

            }

            @Override
            public void onProgressChanged(Uri uri, int percent) {
                if (facade != null && facade.listener != null) {
                    facade.onProgressChanged(uri, percent);
                }
            }

            @Override
            public void onStopped(StopStatus status) {
                if (facade != null && facade.listener != null) {
                    facade.onStopped(toListenerStatus(status));
                }
            }

            @Override
            public void onPause(Uri uri, int percent) {
                if (facade != null && facade.listener != null) {
                    facade.onPause(uri, percent);
                }
            }

            @Override
            public void onSuccess(Uri uri) {
                if (facade != null && facade.listener != null) {
                    facade.onSuccess(uri);
                }
            }
        });
    }

    @Override
    public void removeDownload(Uri uri) {
        NovelDownloadManager.removeDownload(uri);
    }

    @Override
    public Uri downloadByUri(Uri uri, IDownloadListener listener) {
        // Uses the same forwarding scheme as startDownload, but the download is identified by an
        // existing uri instead of a url and content values.
        final DownloadListenerWrapper facade = new DownloadListenerWrapper(listener);
        return NovelDownloadManager.downloadByUri(uri, new com.baidu.searchbox.novel.download.callback.IDownloadListener() {
            @Override
            public void onProgress(Uri uri, long transfer, long total) {
                if (facade != null && facade.listener != null) {
                    // byte progress is not forwarded
                }
            }

            @Override
            public void onProgressChanged(Uri uri, int percent) {
                if (facade != null && facade.listener != null) {
                    facade.onProgressChanged(uri, percent);
                }
            }

            @Override
            public void onStopped(StopStatus status) {
                if (facade != null && facade.listener != null) {
                    facade.onStopped(toListenerStatus(status));
                }
            }

            @Override
            public void onPause(Uri uri, int percent) {
                if (facade != null && facade.listener != null) {
                    facade.onPause(uri, percent);
                }
            }

            @Override
            public void onSuccess(Uri uri) {
                if (facade != null && facade.listener != null) {
                    facade.onSuccess(uri);
                }
            }
        });
    }

    @Override
    public void pauseDownload(Uri uri) {
        NovelDownloadManager.pauseDownload(uri);
    }

    @Override
    public void resumeDownload(Uri uri) {
        NovelDownloadManager.resumeDownload(uri);
    }

    @Override
    public boolean isDownloading(Uri uri) {
        return NovelDownloadManager.isDownloading(uri);
    }

    @Override
    public STATE getDownloadState(Uri uri) {
        // A null state from the manager is passed through as null rather than mapped to a default.
        return toFileDownloaderState(NovelDownloadManager.getDownloadState(uri));
    }

    @Override
    public boolean isPackageInstalled(Context context, String pkgName) {
        return AppInstallUtils.isPackageInstalled(context, pkgName);
    }

    @Override
    public boolean isFileValid(String filePath, boolean original) {
        return AppInstallUtils.isFileValid(filePath, original);
    }

    @Override
    public boolean installOrOpen(Context context, String packageName, Uri downloadDetailUri) {
        // The apk action is recorded before control passes to AppInstallUtils.
        prepareApkDownload(downloadDetailUri);
        // The last argument is true only when AdDataManager holds non-empty package data for this
        // package name.
        return AppInstallUtils.installOrOpen(context, packageName, downloadDetailUri, !TextUtils.isEmpty(AdDataManager.getInstance().getPackageData(packageName)));
    }

    @Override
    public boolean canInstall(Context context, String packageName) {
        return AppInstallUtils.canInstall(context, packageName);
    }

    @Override
    public File getDownloadFile(Context context, Uri downloadDetailUri) {
        return NovelDownloadManager.getDownloadFile(context, downloadDetailUri);
    }

    @Override
    public void addInterceptCallback(Context context, String packageName, String downloadId, IInterceptCallback callback) {
    }

    @Override
    public boolean isDownloadEnabled() {
        return DownloadHelper.isDownloadEnabled();
    }

    @Override
    public void requestPermission(String packageName, Context ctx, final IAdRequestPermissionCallBack adRequestPermissionCallBack) {
    }

    /**
     * A null status maps to UNKNOW_ERROR, and each known StopStatus maps to the listener value of
     * the same name. An unmapped value throws IllegalStateException when GLOBAL_DEBUG is set and
     * otherwise also becomes UNKNOW_ERROR. For example, a StopStatus constant added later reports
     * as UNKNOW_ERROR in a non-debug run.
     */
    private static IDownloadListener.STATUS toListenerStatus(StopStatus status) {
        if (status == null) {
            return IDownloadListener.STATUS.UNKNOW_ERROR;
        }

        switch (status) {
            case PARAMETER_ERROR:
                return IDownloadListener.STATUS.PARAMETER_ERROR;
            case DOWNLOAD_FAIL:
                return IDownloadListener.STATUS.DOWNLOAD_FAIL;
            case UNKNOW_ERROR:
                return IDownloadListener.STATUS.UNKNOW_ERROR;
            case DOWNLOAD_UNSTART:
                return IDownloadListener.STATUS.DOWNLOAD_UNSTART;
            default:
                if (FeedGlobals.GLOBAL_DEBUG) {
                    throw new IllegalStateException("Got unknown status, you should finish switch case pare");
                }
                return IDownloadListener.STATUS.UNKNOW_ERROR;
        }
    }

    /**
     * Unlike toListenerStatus, a null input returns null instead of a default. Outside debug mode,
     * an unmapped state falls back to DOWNLOAD_FAILED.
     */
    private static IFileDownloader.STATE toFileDownloaderState(DownloadState state) {
        if (state == null) {
            return null;
        }
        switch (state) {
            case NOT_START:
                return IFileDownloader.STATE.NOT_START;
            case DOWNLOADED:
                return IFileDownloader.STATE.DOWNLOADED;
            case DOWNLOADING:
                return IFileDownloader.STATE.DOWNLOADING;
            case DOWNLOAD_FAILED:
                return IFileDownloader.STATE.DOWNLOAD_FAILED;
            case DOWNLOAD_PAUSED:
                return IFileDownloader.STATE.DOWNLOAD_PAUSED;
            default:
                if (FeedGlobals.GLOBAL_DEBUG) {
                    throw new IllegalStateException("Got unknown state, you should finish switch case pare");
                }
                return IFileDownloader.STATE.DOWNLOAD_FAILED;
        }
    }

    /**
     * 启用时，将该下载以 apk 类型记录到下载动作中
     * @param downloadDetailUri
     */
    private void prepareApkDownload(Uri downloadDetailUri) {
        // When action recording is disabled, nothing is queried or saved.
        if (!DownloadActionUtils.isActionRecordEnabled()) {
            return;
        }

        // The stored download record is looked up by uri only to obtain its download id for the
        // action model.
        DownloadInfo detail = DownloadInfoManager.getInstance().queryByUri(downloadDetailUri);
        DownloadActionModel model = new DownloadActionModel();
        model.downloadId = detail.getDownloadId();
        model.mimeType = "apk";
        DownloadActionUtils.saveDownloadAction(model);
    }

    /**
     * Forwards each event to the wrapped listener unchanged. It performs no null check itself,
     * which is why the anonymous callbacks test listener before every call.
     */
    private static class DownloadListenerWrapper implements IDownloadListener {
        private final IDownloadListener listener;

        public DownloadListenerWrapper(IDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(Uri uri, int percent) {
            this.listener.onProgressChanged(uri, percent);
        }

        @Override
        public void onStopped(STATUS status) {
            this.listener.onStopped(status);
        }

        @Override
        public void onPause(Uri uri, int percent) {
            this.listener.onPause(uri, percent);
        }

        @Override
        public void onError(Uri uri, int errorCode) {

        }

        @Override
        public void onSuccess(Uri uri) {
            this.listener.onSuccess(uri);
        }
    }
}
