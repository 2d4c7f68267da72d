/*
 * Stores and reads per-account video playback records (position and subtitle details) through a
 * content provider, keyed by file name or md5. Public calls capture the account token on the
 * caller's thread, then run all provider work on one lazily created single-thread executor, so
 * reads and writes run one at a time in submission order. Each write first checks whether a row
 * exists, then updates it or inserts a new one. queryRecord reads one row and reports it to the
 * callback, and shutdown stops the executor until the next call recreates it.
 */
package com.baidu.netdisk.video.ui.preview.video.helper;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.task.ThreadFactories;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.video.callback.VideoRecorderCallBack;
import com.baidu.netdisk.preview.video.storage.db.VideoContract;
import com.baidu.netdisk.preview.video.storage.db.VideoProviderHelper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoPlayRecordHelper {

    private static final String TAG = "VideoPlayRecordHelper";
    private ExecutorService executor;

    private VideoPlayRecordHelper() {
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialisation gives thread-safe one-time creation.
     */
    private static class SingletonHolder {
        private static VideoPlayRecordHelper INSTANCE = new VideoPlayRecordHelper();
    }

    public static VideoPlayRecordHelper getInstance() {
        return VideoPlayRecordHelper.SingletonHolder.INSTANCE;
    }

    public void recordPlay(final Context context, final String path, final long currPos,
                           final VideoRecorderCallBack callback) {
        // An empty md5 makes the existence check look up the record by file name rather than by
        // md5.
        recordPlayWithMd5(context,path,"",currPos,callback);
    }

    public void recordPlayWithMd5(final Context context, final String path, final String md5, final long currPos,
                           final VideoRecorderCallBack callback) {

        // At least one key is needed; with both empty there is nothing to match a row against.
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(md5)) return;

        Logger2.d(TAG, "文件播放记录：" + path);

        // The token is read on the calling thread, so the record is filed under the account active
        // at call time even if the task runs later.
        final String bduss = AccountUtils.getInstance().getBduss();
        VideoProviderHelper providerHelper = new VideoProviderHelper(bduss);

        runOnExecutor(new Runnable() {

            @Override
            public void run() {
                // Both branches choose update or insert the same way. The callback, when present,
                // only receives the provider result through setRecording, and it gets it on the
                // executor thread.
                if (callback == null) {
                    if (isLocalRecordExist(context, path, md5, bduss)) {
                        providerHelper.updateVideoPositionByMd5OrName(context, path,md5, currPos);
                    } else {
                        providerHelper.insertVideoRecord(context, path,md5, currPos);
                    }
                } else {
                    if (isLocalRecordExist(context, path, md5, bduss)) {
                        callback.setRecording(providerHelper.updateVideoPositionByMd5OrName(context, path, md5,currPos));
                    } else {
                        callback.setRecording(providerHelper.insertVideoRecord(context, path,md5, currPos));
                    }
                }

            }
        });

    }

    /**
     * Returns true only when applyBatch produced a non-empty result array. The list is cleared
     * only on that path, so after any of the four caught exceptions the operations stay in the
     * caller's list. An empty list returns false without touching the provider.
     */
    private boolean applyBatchOperations(Context context, ArrayList<ContentProviderOperation> operations) {
        /** 批量数据为空 */
        if (operations.isEmpty()) {
            /** 未执行 */
            return false;
        }
        /** 执行批量操作 */
        Logger2.d(TAG, "开始执行批量操作");
        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch(VideoContract.CONTENT_AUTHORITY,
                    operations);
            operations.clear();
        } catch (final RemoteException remoteException) {
            Logger2.e(TAG, "批量操作异常 msg : ", remoteException);
        } catch (final SQLiteException sqLiteException) {
            Logger2.e(TAG, "批量操作异常 msg : ", sqLiteException);
        } catch (final OperationApplicationException operationApplicationException) {
            Logger2.e(TAG, "批量操作异常 msg : ", operationApplicationException);
        } catch (final IllegalStateException illegalstateException){
            Logger2.e(TAG, "批量操作异常 msg: ", illegalstateException);
        }
        if (results == null || results.length == 0) {
            Logger2.d(TAG, "批量操作失败");
            return false;
        } else {
            Logger2.d(TAG, "批量操作全部成功");
            return true;
        }
    }

    public void saveRecordDetails(final Context context, final String path, final String fsid, final String filePath, final int adjust, final String format,
                                  final String title, final String display_name, final String md5, final String callback) {
        final String bduss = AccountUtils.getInstance().getBduss();
        VideoProviderHelper providerHelper = new VideoProviderHelper(bduss);
        runOnExecutor(new Runnable() {

            @Override
            public void run() {
                // The existence check passes an empty md5, so it matches by path, while the update
                // or insert still receives md5 as data.
                if (isLocalRecordExist(context, path, "", bduss)) {
                    providerHelper.updateSubtitleInfo(context, path,fsid,filePath, adjust,format, title,display_name,md5,callback);
                } else {
                    providerHelper.insertSubtitleInfo(context, path, fsid,filePath, adjust,format, title,display_name,md5,callback);
                }
            }
        });

    }

    public void queryRecord(final Context context, final String path, final VideoRecorderCallBack callBack) {
        // An empty path reports status 0 at once on the caller's thread and queues no work.
        // callBack is dereferenced here and in loadRecord, so it must be non-null.
        if (TextUtils.isEmpty(path)) {
            callBack.onStatusChanged(0);
            return;
        }
        runOnExecutor(new Runnable() {

            @Override
            public void run() {
                loadRecord(context, path, callBack);
            }
        });
    }

    private boolean isRecordExist(Context context, String path) {
        return isLocalRecordExist(context, path, "");
    }

    private boolean isLocalRecordExist(Context context, String path, String md5) {
        return isLocalRecordExist(context, path, md5, AccountUtils.getInstance().getBduss());
    }

    /**
     * A non-empty md5 replaces the file-name URI, so md5 wins when both are given. Any row in the
     * result counts as existing. A thrown exception is logged and reads as not existing, and the
     * cursor is closed in every case.
     */
    private boolean isLocalRecordExist(Context context, String path, String md5, String bduss) {
        boolean isExist = false;
        Uri uri = VideoContract.VideoRecordContract.getFileNameUri(bduss,path);
        if(md5 != null && !TextUtils.isEmpty(md5)){
            uri = VideoContract.VideoRecordContract.getMd5Uri(bduss, md5);
        }
        Cursor query = null;
        try {
            query = context.getContentResolver().query(uri , VideoContract.Projection.PROJECTION, null, null, null);
            if (query != null) {
                isExist = query.moveToFirst();
            }

        } catch (Exception e) {
            Logger2.w(TAG, "isLocalRecordExist", e);
        } finally {
            if (query != null) {
                query.close();
            }
        }

        return isExist;
    }

    /**
     * Runs on the executor. A null cursor reports status 0 and skips onRecordSaved. Otherwise
     * onRecordSaved always fires, carrying the empty defaults when no usable row was found.
     */
    private  void loadRecord(Context context, String path, VideoRecorderCallBack callBack) {
        int status = 0;
        String fileName = "";
        String playPath = "";
        String md5 = "";
        String videoTitle = "";
        int adjust = 0;
        String videoFormat = "";
        String callback = "";
        String displayname = "";

        Cursor query = context.getContentResolver().query(
                VideoContract.VideoRecordContract.getFileNameUri(AccountUtils.getInstance().getBduss(), path), VideoContract.Projection.PROJECTION, null, null,
                null);
        if (query == null) {
            callBack.onStatusChanged(0);
            return;
        }

        try {
            // Columns 1 to 10 are read by position, so they must follow the order of
            // VideoContract.Projection.PROJECTION. A row whose column 1 is empty is treated as no
            // row.
            if (query.moveToFirst() && !TextUtils.isEmpty(query.getString(1))) {
                status = query.getInt(2);
                fileName = query.getString(3);
                playPath = query.getString(4);
                md5 = query.getString(5);
                videoTitle = query.getString(6);
                adjust = query.getInt(7);
                videoFormat = query.getString(8);
                callback = query.getString(9);
                displayname = query.getString(10);
            } else {
                status = 0;
            }
        } finally {
            query.close();
        }
        callBack.onStatusChanged(status);
        callBack.onRecordSaved(fileName,playPath,md5,videoTitle,adjust,videoFormat,callback,displayname);
    }

    /**
     * The executor is created on first use and again after shutdown, so shutdown does not disable
     * the helper for good. Its single thread keeps tasks in submission order.
     */
    private void runOnExecutor(Runnable runnable) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory(TAG));
        }
        executor.execute(runnable);
    }

    /**
     * shutdownNow interrupts the running task and drops queued ones, so pending record writes can
     * be lost.
     */
    public void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
