/*
 * Preloads small grid thumbnails for the account's cloud images and records each image's progress
 * in the thumbnail_state column: 0 not loaded, 1 loading, 2 loaded, 3 failed. requestLoadAuthority
 * starts a server check. When CheckThumbnailStatusReceiver succeeds, it stores checkResult, may
 * clear the image cache, registers the DB observer, enables loading and posts the first
 * MSG_LOAD_NEXT. All batch and save work runs one message at a time on a private HandlerThread.
 * loadNextBatch refills taskQueue with up to 100 state-0 rows, marks them 1 and hands up to 10 per
 * round to ImageLoader. The load callbacks map each URL back to its fs_id and buffer it, and
 * saveLoadResults writes 2 or 3. ImageLoader's idle callback and DB change events start the next
 * round.
 */
package com.baidu.netdisk.cloudimage;

import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.collection.d;
import androidx.core.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.IGlidePreLoadIdleListener;
import com.baidu.netdisk.base.imageloader.IImagePreLoadTask;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudimage.io.parser.CheckThumbnailResult;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.executor.task.LinkedBlockingQueuePlus;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.KernelLog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 图片缩略图全量预加载
 */
public class ThumbnailFullPreLoadHelper implements IGlidePreLoadIdleListener, IImagePreLoadTask.PreLoadResultListener {
    private static final String TAG = "ThumbnailFullPreLoadHelper";

    /**
     * 保存当批处理结果，即一次保存最大缓存状态
     */
    private static final int MAX_RESULT_BATCH = 100;

    /**
     * 每轮最大同时任务数量
     */
    private static final int MAX_TASKS_PER_ROUND = 10;

    /**
     * Eager singleton: building it at class load starts the worker thread and registers as
     * ImageLoader's idle listener. This strong reference keeps PreLoadHandler's weak reference
     * from ever being cleared.
     */
    public static final ThumbnailFullPreLoadHelper INSTANCE = new ThumbnailFullPreLoadHelper();

    /**
     * Every loadNextBatch and saveLoadResults call runs on this handler's single thread, so DB
     * queries, the queue and the state updates never overlap each other.
     */
    private PreLoadHandler handler;

    /**
     * Created in the constructor but registered only after a successful server check, so DB
     * changes are ignored until then.
     */
    private ContentObserver cloudImageObserver;

    /**
     * 当前正在加载的url和fsid的映射
     * 用于在fail/success时通过url找到相应的fsid
     */
    private final d<String, String> urlFsIdCache;

    /**
     * 已加载完成、待保存状态的fsid
     */
    private final List<String> succeededFsIds;
    /**
     * failedFsIds and succeededFsIds each use their own monitor. Callbacks append to them and
     * saveLoadResults drains them.
     */
    private final List<String> failedFsIds;

    /**
     * Null until the server check returns. It supplies the table URI for queries, per-id updates,
     * the whole-table update and the count, so those steps only work after a check has succeeded.
     */
    private CheckThumbnailResult checkResult = null;

    /**
     * DB变化标记
     */
    private AtomicBoolean dbChanged = new AtomicBoolean(false);
    /**
     * 队列中是否还有待加载数据
     */
    private AtomicBoolean hasPendingResults = new AtomicBoolean(false);

    /**
     * 需要重置缓存状态，初始为true
     */
    private AtomicBoolean needStartupReset = new AtomicBoolean(true);

    /**
     * 图片具备缩略图加载权限标记
     */
    private AtomicBoolean canLoadThumbnail = new AtomicBoolean(false);

    /**
     * 正在加载缩略图标记
     */
    private AtomicBoolean loadingInProgress = new AtomicBoolean(false);

    /**
     * Both receivers are built once with the worker handler and reused for every check and
     * cache-clear request.
     */
    private CheckThumbnailStatusReceiver checkStatusReceiver;
    private ClearCacheDeleteReceiver clearCacheReceiver;

    /**
     * Holds fs_id and load-request pairs from the latest DB query. addTasksFromQueue drains it,
     * and loadNextBatch queries the DB again only once it is empty.
     */
    private final Queue<Pair<String, ImageLoadRequest>> taskQueue = new LinkedBlockingQueuePlus<>();

    private ThumbnailFullPreLoadHelper() {
        urlFsIdCache = new d<>(500);
        succeededFsIds = new LinkedList<>();
        failedFsIds = new LinkedList<>();

        HandlerThread handlerThread = new HandlerThread("ThumbnailFullPreLoadHelper");
        // The thread must be started before getLooper, or no looper exists yet. Nothing shown ever
        // quits it, so it lives as long as the process.
        handlerThread.start();
        handler = new PreLoadHandler(this, handlerThread.getLooper());
        // The observer is bound to the worker handler, so onChange runs on the same thread as the
        // batch logic.
        cloudImageObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                KernelLog.i(TAG, "thumbnail >> receive cloud image DB change event ");
                dbChanged.set(true);
                // A round is started here only when nothing is loading. Otherwise dbChanged stays
                // set and is acted on once the queue next empties.
                if (!loadingInProgress.get() && ImageLoader.getInstance().getPreLoadingCount() <= 0) {
                    sendMsg(PreLoadHandler.MSG_LOAD_NEXT);
                }
            }
        };
        ImageLoader.getInstance().setPreLoadIdleListener(this);
        checkStatusReceiver = new CheckThumbnailStatusReceiver(handler);
        clearCacheReceiver = new ClearCacheDeleteReceiver(handler);
    }

    /**
     * 具备缩略图全量加载条件时，
     * 请求加载权限
     */
    public synchronized void requestLoadAuthority() {
        // Each call starts a new server check. The preload only begins when checkStatusReceiver
        // reports success.
        CloudImageDelegate.startDefaultTask(BaseApplication.getInstance().getApplicationContext());
        KernelLog.i(TAG, "thumbnail >> request thumbnail load authority ");
        CloudImageDelegate.startSubTask(BaseApplication.getInstance().getApplicationContext(), checkStatusReceiver); // 开始检查服务器端状态
    }

    @Override
    public void onIdle() {
        // Idle events that arrive before the server allows loading are dropped; no round is queued
        // for them.
        if (!canLoadThumbnail.get()) {
            return;
        }
        sendMsg(PreLoadHandler.MSG_LOAD_NEXT);
    }

    @Override
    public void onPreLoadFailed(String url) {
        // A URL with no entry in the map, because it was never queued here or was already handled,
        // gives an empty fs_id, and the callback does nothing.
        String fsId = findFsIdByUrl(url);
        KernelLog.d(TAG, " thumbnail >> onLoadFailed " + url + " " + fsId);
        if (!TextUtils.isEmpty(fsId)) {
            removeFromCache(url);
            synchronized (failedFsIds) {
                // Example: once the 101st failure is added (101 > 100) a save is queued. When the
                // queue has no pending work, each single failure is saved right away.
                failedFsIds.add(fsId);
                // 只有累积一定次数的任务才保存（避免过多的DB操作） ，或者当前无待加载项时才立即保存
                if (failedFsIds.size() > MAX_RESULT_BATCH || !hasPendingResults.get()) {
                    sendMsg(PreLoadHandler.MSG_SAVE_RESULTS);
                }
            }
        }
    }

    @Override
    public void onPreLoadSuccess(String url) {
        String fsId = findFsIdByUrl(url);
        KernelLog.d(TAG, " thumbnail >> onResourceReady " + url + " " + fsId);
        if (!TextUtils.isEmpty(fsId)) {
            removeFromCache(url);
            synchronized (succeededFsIds) {
                // Same flush rule as failures: more than 100 buffered, or nothing left to load.
                succeededFsIds.add(fsId);
                if (succeededFsIds.size() > MAX_RESULT_BATCH || !hasPendingResults.get()) {
                    sendMsg(PreLoadHandler.MSG_SAVE_RESULTS);
                }
            }
        }
    }

    /**
     * Removing a still-queued message of the same type first collapses bursts of callbacks into
     * one pending message. A message already being handled is not affected.
     */
    private void sendMsg(int what) {
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    private String findFsIdByUrl(String url) {
        // Lookups and removals lock the map because load callbacks may come from threads other
        // than the worker.
        synchronized (urlFsIdCache) {
            return urlFsIdCache.get(url);
        }
    }

    private void removeFromCache(String url) {
        synchronized (urlFsIdCache) {
            urlFsIdCache.remove(url);
        }
    }


    /**
     * Drives one round on the worker thread. It runs a pending startup reset, refills the queue
     * from the DB when needed, and then either ends loading or starts up to 10 more preloads. If
     * the queue is empty and neither a DB change nor pending work is flagged, it returns at once
     * and leaves loadingInProgress unchanged.
     */
    private void loadNextBatch() {
        if (needStartupReset.get()) {
            // The reset runs before the flag is cleared. A reset requested again by a later server
            // check therefore runs at the start of the next round.
            resetCacheStateOnStartup();
            needStartupReset.set(false);
        }

        if (taskQueue.isEmpty()) {
            // DB有变化或队列中仍有待加载数据时，才查询DB补充加载数据
            if (hasPendingResults.get() || dbChanged.get()) {
                queryUncachedFromDb();
            } else {
                return;
            }
        }
        // hasPendingResults is set after any refill. The load callbacks read it to decide between
        // batching results and saving at once.
        hasPendingResults.set(!taskQueue.isEmpty());
        if (!hasPendingResults.get()) {
            KernelLog.d(TAG, "thumbnail >> No more un cached data.");
            loadingInProgress.set(false);
            // Once nothing is pending, this save writes every buffered result, however few,
            // because the batch-size condition no longer holds back a flush.
            sendMsg(PreLoadHandler.MSG_SAVE_RESULTS);
            CloudImageDelegate.startDefaultTask(BaseApplication.getInstance().getApplicationContext());
            return;
        }
        loadingInProgress.set(true);
        // 将tasks加入loader
        addTasksFromQueue();
    }

    /**
     * 从DB中查询未缓存的fsid及对应的路径和md5
     */
    private void queryUncachedFromDb() {
        // Without a table URI nothing is queued, so the round that follows ends loading.
        Uri cloudImageFilesUri = checkResult.getUri();
        if (cloudImageFilesUri == null) {
            return;
        }
        Cursor cursor = null;
        String[] projection = {
                "_id",
                "fs_id",
                "server_path",
                "thumbnail_state",
                "file_md5",
        };
        String selection = "thumbnail_state = 0";
        // Takes up to 100 of the newest unloaded images. LIMIT is appended to the sort string
        // because ContentResolver.query has no separate limit argument.
        String order = "date_taken DESC " + " LIMIT " + MAX_RESULT_BATCH;
        try {
            cursor = BaseApplication.getInstance().getContentResolver()
                    .query(cloudImageFilesUri, projection, selection, null, order);
            if (cursor != null && cursor.getCount() > 0) {
                int fsIdIndex = cursor.getColumnIndex("fs_id");
                int serverPathIndex = cursor.getColumnIndex("server_path");
                int fileMd5Index = cursor.getColumnIndex("file_md5");
                List<String> fsIds = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String fsId = cursor.getString(fsIdIndex);
                    String serverPath = cursor.getString(serverPathIndex);
                    String fileMd5 = cursor.getString(fileMd5Index);
                    // Rows missing fs_id or server_path are skipped and keep state 0.
                    if (!TextUtils.isEmpty(fsId) && !TextUtils.isEmpty(serverPath)) {
                        fsIds.add(fsId);
                        taskQueue.offer(new Pair<>(fsId, new ImageLoadRequest(serverPath, fileMd5)));
                    }
                }
                KernelLog.d(TAG, "query image from DB , count:" + taskQueue.size());
                // Only the queued ids are marked 1, so the next query with state 0 does not return
                // them again. Example: 100 rows, 98 valid, so 98 ids move to state 1.
                updateCacheState(fsIds, 1);
            }
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } finally {
            CursorUtils.closeCursor(cursor);
        }
    }

    /**
     * Starts at most 10 preloads per round. Skipped null entries still count toward those 10
     * iterations.
     */
    private void addTasksFromQueue() {
        for (int i = 0; i < MAX_TASKS_PER_ROUND; i++) {
            if (taskQueue.isEmpty()) {
                break;
            }
            Pair<String, ImageLoadRequest> taskNode = taskQueue.poll();
            if (taskNode == null || taskNode.first == null || taskNode.second == null) {
                continue;
            }
            KernelLog.d(TAG, "Add 64*64 task " + taskNode.second);
            ImageLoadRequest imageLoadRequest = taskNode.second;
            String url = ImageLoader.getInstance().getThumbnailUrl(imageLoadRequest,
                    ThumbnailSizeType.GRID_THUMBNAIL_FULL_PRELOAD_SIZE);

            // 将url与fsId的对应关系保存在缓存中，用于加载结果回调中使用
            urlFsIdCache.put(url, taskNode.first);
            try {
                // This one-second pause blocks the worker thread. A full round of 10 therefore
                // takes about ten seconds, and queued save messages wait behind it.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
            KernelLog.d(TAG, "addTaskFromQueue url=" + url);
            // Success and failure come back through onPreLoadSuccess and onPreLoadFailed on this
            // instance.
            ImageLoader.getInstance().preLoad(null, url,
                    ThumbnailSizeType.GRID_THUMBNAIL_FULL_PRELOAD_SIZE, this);
        }
    }

    /**
     * Each list is copied and cleared under its own lock, and the DB writes happen outside the
     * locks. While work is still pending, a list of 100 or fewer is left buffered and its update
     * is a no-op.
     */
    private void saveLoadResults() {
        ArrayList<String> failedList = null;
        synchronized (failedFsIds) {
            // 只有累积一定次数的任务才保存（避免过多的DB操作） ，或者当前无待加载项时才立即保存
            if (!hasPendingResults.get() || failedFsIds.size() > MAX_RESULT_BATCH) {
                KernelLog.d(TAG, "doSavePreLoadResult failed fs_id " + failedFsIds);
                failedList = new ArrayList<>(failedFsIds);
                failedFsIds.clear();
            }
        }

        ArrayList<String> successList = null;
        synchronized (succeededFsIds) {
            if (!hasPendingResults.get() || succeededFsIds.size() > MAX_RESULT_BATCH) {
                KernelLog.d(TAG, "doSavePreLoadResult succeed fs_id " + succeededFsIds);
                successList = new ArrayList<>(succeededFsIds);
                succeededFsIds.clear();
            }
        }

        // Failures are written as state 3 and successes as state 2. A null list means that side
        // was not flushed this time.
        updateCacheState(failedList, 3);

        updateCacheState(successList, 2);
    }

    /**
     * Null or empty lists do nothing. The ids are joined unquoted, so ["11","12"] becomes "fs_id
     * IN (11,12)". Any exception is logged and the update is dropped.
     */
    private void updateCacheState(List<String> fsIds, int cacheState) {
        if (fsIds == null || fsIds.isEmpty()) {
            return;
        }
        try {
            KernelLog.d(TAG, "updateCacheState " + cacheState + " fs_id " + fsIds);
            Uri cloudImageFilesUri = checkResult.getUri();
            final String fsIdStr = TextUtils.join(",", fsIds);
            String where = "fs_id IN (" + fsIdStr + ")";
            ContentValues values = new ContentValues();
            values.put("thumbnail_state", cacheState);
            BaseApplication.getInstance().getContentResolver().update(cloudImageFilesUri, values, where, null);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 以指定的缓存状态更新全部图片的缓存状态
     */
    private void updateAllCacheState(int cacheState) {
        try {
            KernelLog.d(TAG, "updateAllCacheNoCache " + cacheState);
            Uri cloudImageFilesUri = checkResult.getUri();
            ContentValues values = new ContentValues();
            values.put("thumbnail_state", cacheState);
            BaseApplication.getInstance().getContentResolver().update(cloudImageFilesUri, values, null, null);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 重置“正在加载”(1),和“加载失败（3）”的状态为“未加载” （0）
     * 用于修改上次未完成的加载状态
     */
    private void resetCacheStateOnStartup() {
        if (KernelLog.isDebug()) {
            // This count runs only in debug builds, purely for the log line.
            KernelLog.d(TAG, "thumbnail >> resetCacheStateWhenStartUp cached size " + countCachedImages());
        }
        try {
            KernelLog.d(TAG, "thumbnail >> resetCacheStateWhenStartUp");
            Uri cloudImageFilesUri = CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri2(
                    AccountUtils.getInstance().getBduss());
            List<String> stateList = new ArrayList<>();
            stateList.add(String.valueOf(1));
            stateList.add(String.valueOf(3));
            String selection = "thumbnail_state IN (" + TextUtils.join(",", stateList) + ")";
            ContentValues values = new ContentValues();
            values.put("thumbnail_state", 0);
            BaseApplication.getInstance().getContentResolver().update(cloudImageFilesUri, values, selection, null);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 获取缓存中图片数量，读取最近的配置数量项，查看其缓存状态
     */
    private int countCachedImages() {
        Cursor cursor = null;
        try {
            String serverConfig = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.CLOUD_IMAGE);
            CloudImageConfig driveConfig = new CloudImageConfig(serverConfig);
            Uri cloudImageFilesUri = checkResult.getUri();
            String[] projection = {
                    "_id",
                    "fs_id",
                    "server_path",
                    "thumbnail_state",
            };
            String selection = "thumbnail_state = 2";
            String order = "date_taken DESC "
                    + " LIMIT " + driveConfig.fullPreloadMaxSize;
            cursor = BaseApplication.getInstance().getContentResolver()
                    .query(cloudImageFilesUri, projection, selection, null, order);
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            CursorUtils.closeCursor(cursor);
        }
    }

    private void registerCloudImageObserver() {
        Uri cloudImageFilesUri = CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri2(
                AccountUtils.getInstance().getBduss());
        // With notifyForDescendants false, only changes reported on this exact URI reach the
        // observer.
        BaseApplication.getInstance().getContentResolver().registerContentObserver(
                cloudImageFilesUri, false, cloudImageObserver);
    }

    private void unregisterCloudImageObserver() {
        BaseApplication.getInstance().getContentResolver().unregisterContentObserver(cloudImageObserver);
    }

    /**
     * Static with a weak reference so the handler does not itself hold the helper. It handles only
     * the load-next and save-results messages.
     */
    private static class PreLoadHandler extends Handler {
        static final int MSG_LOAD_NEXT = 0;
        static final int MSG_SAVE_RESULTS = 1;

        private WeakReference<ThumbnailFullPreLoadHelper> helperRef;

        PreLoadHandler(ThumbnailFullPreLoadHelper helper, Looper looper) {
            super(looper);
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            ThumbnailFullPreLoadHelper helper = helperRef.get();
            if (helper == null) {
                KernelLog.i(TAG, "thumbnail >> ThumbnailFullPreLoadHelper have been recycled ");
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_NEXT:
                    helper.loadNextBatch();
                    break;
                case MSG_SAVE_RESULTS:
                    helper.saveLoadResults();
                    break;
                default:
                    KernelLog.e(TAG, "Un handled msg " + msg.what);
                    break;
            }
        }
    }

    private class CheckThumbnailStatusReceiver extends WeakRefResultReceiver<Boolean> {

        public CheckThumbnailStatusReceiver(Handler handler) {
            super(false, handler);
        }

        @Override
        protected void onHandlerSuccessResult(Boolean resultData, Bundle resultBundle) {
            KernelLog.i(TAG, "thumbnail >> server return could load thumbnail  ");
            if (resultBundle == null) {
                return;
            }

            // The check result travels under the "com.torsavio.RESULT" key. A missing bundle or value
            // ends the callback with nothing enabled.
            Serializable resultSerializable = resultBundle.getSerializable("com.torsavio.RESULT");
            checkResult = (CheckThumbnailResult) resultSerializable;
            if (checkResult == null) {
                return;
            }

            KernelLog.i(TAG, "mCheckThumbnailResult.mCacheDelete  = " + checkResult.mCacheDelete);
            // When the server asks for cache deletion, the image cache is cleared, every row is
            // set back to 0, and a second task is started with clearCacheReceiver.
            if (checkResult.mCacheDelete) {
                // 清空图片缓存
                ImageLoader.getInstance().clearCache();
                // 重置所有图片的缓存状态
                updateAllCacheState(0);
                CloudImageDelegate.startSubTaskAlt(BaseApplication.getInstance().getApplicationContext(), clearCacheReceiver);
            }

            // Without mImageDone, loading is not enabled and the observer is not registered. A
            // canLoadThumbnail already set by an earlier check stays as it was.
            if (!checkResult.mImageDone) {
                KernelLog.w(TAG, "thumbnail >> image load error  ");
                return;
            }

            // 重新执行一次缓存状态重置
            needStartupReset.set(true);

            // The observer is registered before loading is enabled, so DB changes during the first
            // round still set dbChanged.
            registerCloudImageObserver();
            canLoadThumbnail.set(true);

            // The first round starts here, and it begins with the startup reset flagged just
            // above.
            sendMsg(PreLoadHandler.MSG_LOAD_NEXT);

        }

        @Override
        protected void onHandlerFailedResult(Boolean resultData, Bundle resultBundle) {
            KernelLog.w(TAG, "thumbnail >> server return could not load thumbnail  ");
        }
    }

    /**
     * Only logs the outcome of the cache-clear request; neither result changes any state.
     */
    private class ClearCacheDeleteReceiver extends WeakRefResultReceiver<Boolean> {
        public ClearCacheDeleteReceiver(Handler handler) {
            super(false, handler);
        }

        @Override
        protected void onHandlerSuccessResult(Boolean resultData, Bundle resultBundle) {
            KernelLog.i(TAG, "clear cache >> server ");
        }

        @Override
        protected void onHandlerFailedResult(Boolean resultData, Bundle resultBundle) {
            KernelLog.w(TAG, "check cache >> server return failed result  ");
        }
    }
}
