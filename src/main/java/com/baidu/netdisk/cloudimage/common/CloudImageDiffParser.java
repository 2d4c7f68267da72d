/*
 * Runs one paged cloud-image diff job. execute may register a local cancel broadcast and reads the
 * stored cursor. It then calls fetchDiffPage, retrying while that returns -1, reports through
 * resultReceiver, and calls notifyComplete on result 0. fetchDiffPage takes the (cursor, hasMore)
 * pair from the subclass's requestDiff, then saves the cursor, clears the index or creates it.
 * diffWithFallback streams pages through tryQuickDiff and quickDiffPage and, on failure, falls
 * back to getImageDiff. isFirstCall and primaryMode persist across calls on one instance.
 */
package com.baidu.netdisk.cloudimage.common;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.service.job.quickdiff.DiffStreamReader;
import com.baidu.netdisk.cloudfile.service.job.quickdiff.QuickDiffReporter;
import com.baidu.netdisk.cloudfile.service.job.quickdiff.QuickDiffTask;
import com.baidu.netdisk.cloudfile.service.job.quickdiff.Type;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.cloudimage.job.quickdiff.CloudImageQuickDiffer;
import com.baidu.netdisk.cloudimage.service.CloudImageJob;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.common.db.base.AccountManager;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.TimeUtils2;
import com.torsavio.kotlin.database.extension.UriKt;

import java.io.EOFException;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

/**
 * 云图diff相关的基类
 */
public abstract class CloudImageDiffParser extends CloudImageJob {

    private final static String TAG = "CloudImageDiffParser";

    /**
     * 拉取结果无效时的重试次数
     */
    private static final int RETRY_TIMES = 3;
    /**
     * Per-user quick-diff state: isEnabled decides whether the cancel receiver can be registered,
     * shouldDiff decides whether a reset clears the index, and it also supplies per-media tasks
     * and records fallbacks.
     */
    protected final CloudImageQuickDiffer imageJobState = new CloudImageQuickDiffer(mUid);
    /**
     * Captured once in the constructor and passed to both the stream parser and the plain diff
     * request.
     */
    protected final long mBeginTime;

    public static final String IMAGE = "image";
    public static final String VIDEO = "video";

    /**
     * 首次调用使用传入的游标类型，之后固定为HAS_MORE
     */
    private boolean isFirstCall = true;
    /**
     * Starts true and is set false after the first EOFException in tryQuickDiff; nothing here sets
     * it back, so later batchDiff calls on this instance use non-primary mode.
     */
    private boolean primaryMode = true;

    /**
     * The isCancelled check keeps a broadcast that arrives after cancellation from calling cancel
     * again.
     */
    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (!isCancelled()) {
                KernelLog.Logger2.d(TAG, getTag() + " 收到广播取消diff:" + CloudImageDiffParser.this.hashCode());
                cancel();
            }
        }
    };

    /**
     * When true, resolveCursor hands out "PUSH" on its first call instead of the stored cursor
     * argument.
     */
    protected final boolean pushMode;

    public CloudImageDiffParser(String uid, final BindStatusCallback
            bindStatusCallback, boolean pushMode) {
        super(uid, bindStatusCallback);
        mBeginTime = TimeUtils2.getTime();
        this.pushMode = pushMode;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void execute() throws Exception {
        int result;
        LocalBroadcastManager localBroadcastManager = null;
        // The manager is obtained only when quick diff is enabled for this media type; with no
        // manager or a null action the receiver is never registered or unregistered.
        if (imageJobState.isEnabled(getMediaType())) {
            localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        }
        String broadcastAction = getBroadcastAction();
        boolean isRegister = false;
        if (localBroadcastManager != null && broadcastAction != null) {
            isRegister = true;
        }
        try {
            if (isRegister) {
                // A registration failure is only logged and the diff still runs, just without
                // broadcast cancellation.
                try {
                    localBroadcastManager.registerReceiver(cancelReceiver,
                            new IntentFilter(broadcastAction));
                } catch (Exception e) {
                    KernelLog.Logger2.e(TAG, "注册广播失败", e);
                }
            }
            // Returning here still runs the finally block, so onExecuteEnd and unregistering
            // happen for skipped runs too.
            if (shouldSkipDiff()) {
                return;
            }
            String cursor = AppConfig4.getInstance().getString(getCursorPrefKey());
            result = fetchDiffPage(mContext, cursor,
                    mBduss, mUid);
            int reTryTimes = 0;
            // One initial call plus at most RETRY_TIMES retries, stopping at the first result
            // other than -1; for example -1, -1, 0 means two retries and a final result of 0.
            while (reTryTimes < RETRY_TIMES && result == -1) {
                result = fetchDiffPage(mContext, cursor, mBduss,
                        mUid);
                reTryTimes++;
                KernelLog.Logger2.d(getTag(), "INVALID_RESULT reTryTimes:: " +
                        reTryTimes);
            }
            if (resultReceiver != null) {
                // Invalid after all retries (-1) and cancelled (2) both send code 2; continuing
                // (0) and finished (1) send code 1.
                if (result == -1 || result == 2) {
                    resultReceiver.send(2, Bundle.EMPTY);
                } else {
                    resultReceiver.send(1, Bundle.EMPTY);
                }
            }
            // Only result 0, returned for more pages or a reset, calls notifyComplete; a finished
            // diff (1) does not.
            if (result == 0) {
                notifyComplete(mContext.getApplicationContext(), resultReceiver);
            }
        } finally {
            // Runs on every exit path, including exceptions from fetchDiffPage, and before the
            // receiver is unregistered.
            onExecuteEnd();
            if (isRegister) {
                try {
                    localBroadcastManager.unregisterReceiver(cancelReceiver);
                    KernelLog.Logger2.d(TAG, "取消注册广播");
                } catch (Exception e) {
                    KernelLog.Logger2.e(TAG, "取消注册广播失败", e);
                }
            }
        }
    }

    /**
     * 拉取diff分页
     *
     * @param context 上下文
     * @param cursor  游标
     * @param bduss   验证用户使用
     * @param uid     用户id
     * @return -1 无效结果，2 已取消，0 需继续拉取，1 diff完成
     * @throws RemoteException 中台结果异常
     * @throws IOException     网络异常
     */
    private int fetchDiffPage(Context context, String
            cursor, String bduss, String uid) throws IOException, RemoteException {
        // A token differing from the current account's gives -1, which execute retries with the
        // same token.
        if (!bduss.equals(AccountUtils.getInstance().getBduss())) {
            KernelLog.Logger2.d(getTag(), "action cancel");
            return -1;
        }
        final Pair<String, Boolean> pair = requestDiff(context, cursor, bduss,
                uid);
        // No pair means no usable response: 2 if the job was cancelled or the account changed,
        // otherwise -1 so execute retries.
        if (pair == null) {
            if (!isCancelled() && !isAccountChanged()) {
                return -1;
            }
            return 2;
        }
        final String cursor_new = pair.first;
        // An empty cursor is invalid only while hasMore is true; an empty cursor on a final page
        // falls through and is saved.
        if (TextUtils.isEmpty(cursor_new) && pair.second) {
            return -1;
        }
        // The reset marker is never saved as a cursor; the index is deleted only when
        // imageJobState.shouldDiff() is false, and 0 is returned either way.
        if ("cursor_image_reset".equals(cursor_new)) {
            if (!imageJobState.shouldDiff()) {
                try {
                    context.getContentResolver().delete(CloudImageContract.IndexUris.buildIndicesUri(mBduss), null, null);
                } catch (Exception e) {
                    KernelLog.Logger2.e(TAG, getTag() + " 清空云图索引失败", e);
                }
            }
            return 0;
        }
        // Saved before the hasMore check, so both continuing and final pages persist their cursor.
        saveCursor(cursor_new);
        KernelLog.Logger2.d(getTag(), "cloudimage diff cursor,hasMore:" +
                cursor_new + "," + pair.second);
        if (pair.second) {
            return 0;
        } else {
            // Exactly one of the two success flags must be set for an index to be created: image
            // set and video unset gives image true, and the reverse gives video true; both or
            // neither skip it.
            final boolean image = AppConfig4.getInstance().getBoolean
                    ("is_diff_cloud_image_success") && !AppConfig4.getInstance().getBoolean("is_diff_cloud_video_success");
            final boolean video = !AppConfig4.getInstance()
                    .getBoolean("is_diff_cloud_image_success") && AppConfig4.getInstance().getBoolean
                    ("is_diff_cloud_video_success");
            if (image || video) {
                KernelLog.Logger2.w(TAG, getTag() + " diff完成，创建云图索引:" + image +
                        "," + video);
                try {
                    context.getContentResolver().insert(CloudImageContract.IndexUris.buildIndicesUri(bduss),
                            new ContentValues(0));
                } catch (Exception e) {
                    KernelLog.Logger2.e(TAG, getTag() + " 创建云图索引失败", e);
                }
            }
            // Called on every final page, whether or not the index insert ran or failed.
            onDiffSuccess();
            return 1;
        }
    }

    protected abstract boolean shouldSkipDiff();

    protected abstract String getCursorPrefKey();

    protected abstract void onDiffSuccess();

    protected abstract void onExecuteEnd();

    protected abstract void notifyComplete(Context context, ResultReceiver
            resultReceiver);

    /**
     * Called from fetchDiffPage and from every streamed quick-diff page that carries a usable
     * cursor.
     */
    protected abstract void saveCursor(String cusor);

    /**
     * The pair is (new cursor, hasMore); null signals no usable response.
     */
    protected abstract Pair<String, Boolean> requestDiff(Context context, String
            cursor, String bduss, String uid) throws RemoteException, IOException;

    protected abstract String getBroadcastAction();

    protected abstract String getTag();

    protected abstract String getMediaType();

    /**
     * 先尝试quick diff，失败时回退到老diff接口
     */
    protected void diffWithFallback(final Context context, String cursor,
                                    final AtomicReference<Pair<String, Boolean>> res,
                                    final CloudImageApi service,
                                    final String mediaType, String isDiffKey,
                                    String cursorKeyPrefs) throws
            KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {

        // On a quick-diff failure res is cleared; if the job was cancelled or the account changed
        // it stays null, which fetchDiffPage maps to 2.
        if (!tryQuickDiff(context, cursor, res, service, mediaType, isDiffKey,
                cursorKeyPrefs)) {
            //回退到老diff接口
            res.set(null);
            if (!isAccountChanged() && !isCancelled()) {
                KernelLog.Logger2.w(TAG, getTag() + " quick diff失败，回退到老diff接口");
                imageJobState.markFailed(mediaType);
                // tryQuickDiff has already called resolveCursor when it built the parser, so this
                // call receives "HAS_MORE".
                res.set(service.getImageDiff(context, cursor,
                        mBeginTime, resolveCursor(cursorKeyPrefs)));
            }
        } else {
            Pair<String, Boolean> pair = res.get();
            if (pair != null) {
                KernelLog.Logger2.d(TAG, getTag() + " quick结束，data.second:" + pair.second);
            }
            // A debug-only row count, taken only when the last page reported no more data.
            if (KernelLog.Logger2.isDebug() && pair != null && !pair.second) {
                final int count = UriKt.count(CloudImageContract.BaseCloudImageFileTable.buildCloudImageFilesUri
                        (mBduss), context);
                KernelLog.Logger2.d(TAG, getTag() + "diff结束：diff数据条数" + count);
            }
        }
    }

    private boolean tryQuickDiff(final Context context, String cursor,
                              final AtomicReference<Pair<String, Boolean>> res,
                              final CloudImageApi service,
                              final String mediaType,
                              String isDiffKey, String cursorKeyPrefs) {
        // Holds a page parse failure from the callback; if set, tryQuickDiff returns false even
        // though batchDiff returned normally.
        final AtomicReference<Throwable> throwable = new AtomicReference<>();
        final QuickDiffTask task = imageJobState.getDiffTask(mediaType);
        final com.baidu.netdisk.cloudimage.io.parser.CloudImageDiffParser parser = new com.baidu.netdisk.cloudimage.io.parser.CloudImageDiffParser(mediaType,
                context, mBduss, mUid, mBeginTime,
                resolveCursor(cursorKeyPrefs));
        final Type type = IMAGE.equals(mediaType) ? Type.Image : Type.Video;
        final QuickDiffReporter reporter = new QuickDiffReporter(type);
        // Stays -1 until a page parses, then 0 for more pages or 1 for the last page; only 1 makes
        // finishQuickDiff treat the run as successful.
        final AtomicInteger result = new AtomicInteger(-1);
        DiffStreamReader httpConnector = new DiffStreamReader(mBduss, task, pageResult -> quickDiffPage(res, parser, task, result,
                throwable, reporter, pageResult));
        try {
            try {
                reporter.recordCall();
                service.batchDiff(cursor, mediaType, httpConnector, primaryMode);
                if (!isCancelled() && !isAccountChanged()) {
                    finishQuickDiff(isDiffKey, result.get() == 1, task);
                }
            } catch (EOFException e) {
                // After an end-of-stream error, primaryMode is turned off and the stream is
                // retried once from the cursor now stored under getCursorPrefKey(). A second
                // exception, including another EOF, reaches the outer catch.
                primaryMode = false;
                service.batchDiff(AppConfig4.getInstance().getString(getCursorPrefKey()),
                        mediaType, httpConnector, primaryMode);
                if (!isCancelled() && !isAccountChanged()) {
                    finishQuickDiff(isDiffKey, result.get() == 1, task);
                }
            }
        } catch (Exception e) {
            KernelLog.Logger2.e(TAG, getTag() + " quick diff", e);
            // Any exception counts a failure on the task and returns false, which makes
            // diffWithFallback use the plain diff call.
            if (task != null) {
                task.setFailedCount(task.getFailedCount() + 1);
            }
            reporter.recordException5(e);
            return false;
        }
        return throwable.get() == null;
    }

    private Boolean quickDiffPage(AtomicReference<Pair<String, Boolean>>
                                          res, com.baidu.netdisk.cloudimage.io.parser.CloudImageDiffParser parser, QuickDiffTask task,
                                  AtomicInteger result, AtomicReference<Throwable>
                                          throwable, QuickDiffReporter reporter, String pageResult) {
        // Cleared first so a cancelled, invalid or failing page leaves res null.
        res.set(null);
        if (isAccountChanged() || isCancelled()) {
            KernelLog.Logger2.d(TAG, getTag() + " cancel");
            return true;
        }
        try {
            final Pair<String, Boolean> parserResult = parser.parseDiff(pageResult, task);
            if (parserResult.second) {
                result.set(0);
            } else {
                result.set(1);
            }
            final String cursor_new = parserResult.first;
            // An empty cursor while more data is pending leaves res null and returns true without
            // saving.
            if (TextUtils.isEmpty(cursor_new) && parserResult.second) {
                return true;
            }
            res.set(parserResult);
            // The reset pair stays in res for fetchDiffPage to handle, but it is not saved as a
            // cursor and sends no progress.
            if ("cursor_image_reset".equals(cursor_new)) {
                return true;
            }
            saveCursor(cursor_new);
            // One progress message with code 1 is sent for each saved page.
            if (resultReceiver != null) {
                resultReceiver.send(1, Bundle.EMPTY);
            }

            if (KernelLog.Logger2.isDebug() && task != null) {
                task.report(result.get() != 1);
            }
        } catch (Throwable throwable1) {
            res.set(null);
            KernelLog.Logger2.e(TAG, getTag() + " quick diff", throwable1);
            if (task != null) {
                task.setFailedCount(task.getFailedCount() + 1);
            }
            throwable.set(throwable1);
            reporter.recordException5(throwable1);
        }
        // Returns true when the job was cancelled or the account changed during parsing, false
        // otherwise.
        if (isAccountChanged() || isCancelled()) {
            return true;
        }
        return false;
    }

    private void finishQuickDiff(String isDiffKey, boolean successOrFailed,
                                 QuickDiffTask task) {
        KernelLog.Logger2.d(TAG, getTag() + " quick diff finish：" + successOrFailed);
        // With no task only the log line runs. The report happens only while the isDiffKey flag is
        // unset. For example, success with the flag unset calls report(false) and then
        // finishDiffStats.
        if (task == null) {
            return;
        }
        if (!AppConfig4.getInstance().getBoolean(isDiffKey)) {
            task.report(!successOrFailed);
        }
        if (successOrFailed) {
            task.finishDiffStats();
            KernelLog.Logger2.w(TAG, getTag() + " server回退");
        }
    }

    private boolean isAccountChanged() {
        // Counts as changed when either the token or the uid differs from the current account's.
        return !mBduss.equals(AccountUtils.getInstance().getBduss()) ||
                    !mUid.equals(AccountManager.getInstance().getUid());
    }

    protected String resolveCursor(String cursorKeyPrefs) {
        // The first call on an instance returns "PUSH" in push mode or the given argument
        // otherwise, and every later call returns "HAS_MORE". For example, calls with "abc" then
        // "xyz" in non-push mode give "abc" then "HAS_MORE".
        if (pushMode) {
            if (isFirstCall) {
                isFirstCall = false;
                return "PUSH";
            }
            return "HAS_MORE";
        }
        if (isFirstCall) {
            isFirstCall = false;
            return cursorKeyPrefs;
        }
        return "HAS_MORE";
    }

    /**
     * 处理返回的相册配置数据
     */
    abstract protected boolean handleAlbumConfig(AlbumConfigResponse response);
}
