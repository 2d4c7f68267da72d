/*
 * Builds and saves the audio play history from a cursor-backed source, then gives the refreshed
 * history to the audio player. Callers pass a source whose cursor lists the opened audio files and
 * whose startOffset marks the playing item. Lists over the threshold first store and publish only
 * a window around that item, then rewrite the full list in the background. Smaller lists go
 * straight to the full rewrite. Each path reads rows through OpenAudioFileHelper and replaces the
 * history table via PlayHistoryDao. It then re-queries the table and finds the playing item again
 * by fsid. On success it sets player flags in AppConfig4 and sends a local broadcast so the
 * playlist refreshes.
 */
package com.baidu.netdisk.audioservice.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.audioservice.db.PlayHistoryDao;
import com.baidu.netdisk.audioservice.ui.IAudioHistoryFileCallback;
import com.baidu.netdisk.audioservice.ui.model.PlayListDetailItem;
import com.baidu.netdisk.component.analytics.UbcLogger;
import com.baidu.netdisk.component.audio.binaryapi.caller.AudioCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.ui.preview.OpenAudioFileHelper;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton. Its mutable state is the cached task id and the last insert task, both
 * shared by every caller.
 */
public class PlayDataInitPresenter {
    private static final String TAG = "PlayDataInitPresenter";

    /**
     * The field is volatile so that double-checked locking in getInstance never hands another
     * thread a partly constructed instance.
     */
    private static volatile PlayDataInitPresenter instance;

    /**
     * Starts empty. Until updateCurrentTaskId runs, getCurrentTaskId asks AudioCaller on every
     * call instead of using a cached value.
     */
    private String currentTaskId = "";

    public static PlayDataInitPresenter getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PlayDataInitPresenter.class) {
                if (instance == null) {
                    instance = new PlayDataInitPresenter();
                }
            }
        }
        return instance;
    }

    private String getCurrentTaskId() {

        // An empty cache falls back to a live lookup, so analytics events still carry an id. This
        // also covers the case where the last update stored an empty id.
        if (TextUtils.isEmpty(currentTaskId)) {
            return AudioCaller.getCurrentTaskId();
        }

        return currentTaskId;
    }

    private void updateCurrentTaskId() {

        // Called at the start of initPlayHistoryList, so all events logged during one load share
        // the same id.
        currentTaskId = AudioCaller.getCurrentTaskId();
    }

    /**
     * 查询播放历史数据
     */
    public VideoSource queryHistoryFileList() {

        // Returns a new source whose cursor reads the whole history table. startOffset is left at
        // its default, and callers set it after finding the playing item.
        PlayHistoryDao dao = new PlayHistoryDao();
        VideoSource videoSource = new VideoSource();
        videoSource.type = 15;
        videoSource.mCursor = dao.getHistoryCursor();
        return videoSource;
    }

    /**
     * 打开保存播放列表数据
     */
    public void initPlayHistoryList(VideoSource videoSource, IAudioHistoryFileCallback callback) {

        updateCurrentTaskId();

        UbcLogger.logImpression(AudioCaller.getUbcAudioLogModuleId(), AudioCaller
                .getUbcAudioLogSpace(), AudioCaller.getUbcAudioLogModuleId(), getCurrentTaskId(),
                "initPlayHistoryList");

        // A missing source or cursor fails at once on the calling thread. The callback gets false
        // and no background task is started.
        if (videoSource == null || videoSource.mCursor == null) {
            if (callback != null) {
                callback.audioHistoryFileCallback(false);
            }
            UbcLogger.logImpression(AudioCaller.getUbcAudioLogModuleId(), AudioCaller
                            .getUbcAudioLogSpace(), AudioCaller.getUbcAudioLogModuleId(),
                    getCurrentTaskId(), "initPlayHistoryList sourceInfo error");
            return;
        }

        // 批量保存列表超过50首的时候，先快速保存数据库与列表展示
        // (只保存当前播放音频文件的前20首与后20首音频)，然后再批量保存其他数据
        if (videoSource.mCursor.getCount() > LARGE_LIST_THRESHOLD) {
            // The test is strictly greater, so a 51-row cursor takes the fast path and a 50-row
            // cursor goes straight to the full rewrite.
            initFastPlayHistoryList(videoSource, callback);
        } else {
            // Passing isUpdate false makes applyHistory replace the player source with
            // setAudioSource and report the result to the callback.
            initAllPlayHistoryList(videoSource, false, callback);
        }
    }

    /**
     * Row count above which initPlayHistoryList uses the two-step fast load.
     */
    public static final int LARGE_LIST_THRESHOLD = 50;

    /**
     * Rows kept on each side of the playing item in the fast window, so the window holds at most
     * 41 rows.
     */
    public static final int FAST_WINDOW_SIZE = 20;

    /**
     * 快速加载播放列表
     */
    public void initFastPlayHistoryList(final VideoSource videoSource,
                                        final IAudioHistoryFileCallback fileCallback) {

        UbcLogger.logImpression(AudioCaller.getUbcAudioLogModuleId(), AudioCaller
                .getUbcAudioLogSpace(), AudioCaller.getUbcAudioLogModuleId(), getCurrentTaskId(),
                "initFastPlayHistoryList");
        // The background result is a two-item list. Index 0 holds the original source, which the
        // later full rewrite needs. Index 1 holds the new history source, or null on failure.
        CompatAsyncTask<VideoSource, Void, ArrayList<VideoSource>> loadTask = new CompatAsyncTask<VideoSource, Void,
                ArrayList<VideoSource>>() {

            @Override
            protected ArrayList<VideoSource> doInBackground(VideoSource... params) {

                // startOffset is the playing item's position in the original cursor.
                int count = params[0].mCursor.getCount();
                int mediaOldIndex = params[0].startOffset;
                // Window of up to 20 items on each side of the playing item, clamped to the cursor
                // bounds. Example: count 120, startOffset 5 gives start 0 and end 25; startOffset
                // 110 gives start 90 and end 119.
                int startPosition = Math.max(mediaOldIndex - FAST_WINDOW_SIZE, 0);
                int endPosition = Math.min(mediaOldIndex + FAST_WINDOW_SIZE, (count - 1));
                // This is the playing item's position inside the window, used if the fsid lookup
                // below is skipped. For example, startOffset 30 gives startPosition 10 and index
                // 20, while startOffset 5 gives index 5.
                int mFastIndex = mediaOldIndex - startPosition;
                // logger
                KernelLog.d(TAG, "mMediaOldIndex " + mediaOldIndex);
                KernelLog.d(TAG, "startPosition " + startPosition);
                KernelLog.d(TAG, "endPosition " + endPosition);
                KernelLog.d(TAG, "mFastIndex " + mFastIndex);

                VideoSource newVideoSource;
                // The history table is replaced with only the window rows. The remaining rows are
                // written later by initAllPlayHistoryList.
                if (insertPlayListRange(params[0], startPosition, endPosition)) {
                    KernelLog.d(TAG, "播放历史数据插入成功");
                    // logger
                    KernelLog.d(TAG, "mFastIndex " + mFastIndex);
                    newVideoSource = queryHistoryFileList();
                    // 获取当前播放歌曲的id
                    if (count > mediaOldIndex && params[0].mCursor.moveToPosition(mediaOldIndex)) {
                        NormalVideoSource source = OpenAudioFileHelper.parserNormalVideoSource(params[0]);
                        mFastIndex = OpenAudioFileHelper.getMediaIndex(newVideoSource.mCursor,
                                source.getFsId(), 1);
                    }
                    // logger
                    KernelLog.d(TAG, "mMediaNewIndex " + mFastIndex);
                    KernelLog.d(TAG, "queryHistoryFileList Count "
                            + newVideoSource.mCursor.getCount());
                    newVideoSource.startOffset = mFastIndex;
                } else {
                    UbcLogger.logImpression(AudioCaller.getUbcAudioLogModuleId(), AudioCaller
                                    .getUbcAudioLogSpace(), AudioCaller.getUbcAudioLogModuleId(),
                            getCurrentTaskId(), "insertHistoryFileList error ");
                    KernelLog.d(TAG, "播放历史数据插入失败");
                    // Index 1 becomes null but index 0 still holds the original source, so
                    // onFastLoaded reports false and then still starts the full load.
                    newVideoSource = null;
                }

                ArrayList<VideoSource> data = new ArrayList();
                data.add(params[0]);
                data.add(newVideoSource);
                return data;
            }

            @Override
            protected void onPostExecute(ArrayList<VideoSource> videoSources) {

                onFastLoaded(videoSources);
            }

            protected void onFastLoaded(ArrayList<VideoSource> videoSources) {

                // Returning here skips the full load as well, since the original source cannot be
                // read.
                if (videoSources == null || videoSources.size() < 2) {
                    if (fileCallback != null) {
                        fileCallback.audioHistoryFileCallback(false);
                    }
                    return;
                }

                VideoSource oldVideoSource = videoSources.get(0);

                VideoSource newVideoSource = videoSources.get(1);

                // 更新音频播放数据以及通知播放列表刷新
                if (newVideoSource != null && newVideoSource.mCursor != null &&
                        newVideoSource.mCursor.getCount() > 0) {
                    // setAudioSource swaps the player over to the partial history. The later full
                    // load uses updateAudioSource on the same player source instead.
                    AudioCaller.setAudioSource(newVideoSource);
                    // 记录播放历史数据的配置
                    AppConfig4.getInstance().putBoolean(AudioCaller.getAudioPlayerHasPlayHistory(), true);
                    AppConfig4.getInstance().putBoolean(AudioCaller.getAudioPlayerCanAsPlayHistory(), true);
                    AppConfig4.getInstance().commit();
                    // 通知播放列表刷新
                    Intent intent = new Intent("com.baidu.netdisk.action.ACTION_AUDIO_HISTORY_SERVICE");
                    // LocalBroadcastManager delivers the intent only to receivers inside this
                    // process.
                    LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
                    // logger
                    KernelLog.d(TAG, "播放历史数据size " + newVideoSource.mCursor.getCount());
                    if (fileCallback != null) {
                        fileCallback.audioHistoryFileCallback(true);
                    }
                } else {
                    if (fileCallback != null) {
                        fileCallback.audioHistoryFileCallback(false);
                    }
                    KernelLog.d(TAG, "播放历史数据为空");
                }

                KernelLog.d(TAG, "开始加载全部数据");
                // The full load runs whether or not the fast step succeeded. It uses the original
                // source, isUpdate true and no callback, so the caller's callback fires only once,
                // from the fast step.
                initAllPlayHistoryList(oldVideoSource, true, null);
            }
        };

        loadTask.execute(videoSource);
    }

    /**
     * 插入保存播放列表数据
     */
    private void initAllPlayHistoryList(final VideoSource videoSource, final boolean isUpdate,
                                        final IAudioHistoryFileCallback fileCallback) {

        // isUpdate is captured by the task and decides in applyHistory whether the player source
        // is updated or replaced.
        UbcLogger.logImpression(AudioCaller.getUbcAudioLogModuleId(), AudioCaller
                .getUbcAudioLogSpace(), AudioCaller.getUbcAudioLogModuleId(), getCurrentTaskId(),
                "initAllPlayHistoryList isUpdate " + isUpdate);
        CompatAsyncTask<VideoSource, Void, VideoSource> loadTask = new CompatAsyncTask<VideoSource, Void, VideoSource>() {

            @Override
            protected VideoSource doInBackground(VideoSource... params) {

                VideoSource newVideoSource;
                // Replaces the whole history table with every readable row of the source cursor.
                if (insertAllPlayList(params[0])) {
                    KernelLog.d(TAG, "播放历史数据插入成功");
                    int mediaOldIndex = params[0].startOffset;
                    KernelLog.d(TAG, "mMediaOldIndex " + mediaOldIndex);
                    // If the playing row cannot be read, the old index is kept unchanged as the
                    // new startOffset.
                    int mediaNewIndex = mediaOldIndex;
                    //如果cursor已经关闭返回空
                    if (params[0].mCursor.isClosed()) {
                        return null;
                    }
                    // The table is re-queried so that the player gets the stored rows and their
                    // order, not the source cursor.
                    newVideoSource = queryHistoryFileList();
                    // 获取当前播放歌曲的id
                    if (params[0].mCursor.getCount() > mediaOldIndex && params[0].mCursor.moveToPosition(mediaOldIndex)) {
                        NormalVideoSource source = OpenAudioFileHelper.parserNormalVideoSource(params[0]);
                        mediaNewIndex = OpenAudioFileHelper.getMediaIndex(newVideoSource.mCursor,
                                source.getFsId(), 1);
                    }
                    // logger
                    KernelLog.d(TAG, "mMediaNewIndex " + mediaNewIndex);
                    newVideoSource.startOffset = mediaNewIndex;
                } else {
                    UbcLogger.logImpression(AudioCaller.getUbcAudioLogModuleId(), AudioCaller
                                    .getUbcAudioLogSpace(), AudioCaller.getUbcAudioLogModuleId(),
                            getCurrentTaskId(), "insertHistoryFileList error ");
                    KernelLog.d(TAG, "播放历史数据插入失败");
                    newVideoSource = null;
                }

                return newVideoSource;
            }

            @Override
            protected void onPostExecute(VideoSource videoSource) {

                applyHistory(videoSource);
            }

            protected void applyHistory(VideoSource videoSource) {

                // 更新音频播放数据以及通知播放列表刷新
                if (videoSource != null && videoSource.mCursor != null &&
                        videoSource.mCursor.getCount() > 0) {
                    // The fast path passes true, so the partial list it already published is
                    // updated rather than set again.
                    if (isUpdate) {
                        AudioCaller.updateAudioSource(videoSource);
                    } else {
                        AudioCaller.setAudioSource(videoSource);
                    }
                    // 记录播放历史数据的配置
                    AppConfig4.getInstance().putBoolean(AudioCaller.getAudioPlayerHasPlayHistory(), true);
                    AppConfig4.getInstance().putBoolean(AudioCaller.getAudioPlayerCanAsPlayHistory(), true);
                    AppConfig4.getInstance().commit();
                    // 通知播放列表刷新
                    Intent intent = new Intent("com.baidu.netdisk.action.ACTION_AUDIO_HISTORY_SERVICE");
                    LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
                    // logger
                    KernelLog.d(TAG, "播放历史数据size " + videoSource.mCursor.getCount());
                    if (fileCallback != null) {
                        fileCallback.audioHistoryFileCallback(true);
                    }
                } else {
                    if (fileCallback != null) {
                        fileCallback.audioHistoryFileCallback(false);
                    }
                    KernelLog.d(TAG, "播放历史数据为空");
                }
            }
        };

        loadTask.execute(videoSource);
    }

    /**
     * Shared holder for the latest insertPlayHistory task, so each new call can cancel the
     * previous one.
     */
    public CompatAsyncTask<VideoSource, Void, Boolean> loadTask;

    /**
     * 插入保存播放列表数据
     */
    public void insertPlayHistory(VideoSource videoSource) {

        // A previous task that is not yet cancelled is asked to cancel before the new one starts.
        if (loadTask != null) {
            if (!loadTask.isCancelled()) {
                loadTask.cancel(true);
                loadTask = null;
            }
        }

        loadTask = new CompatAsyncTask<VideoSource, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(VideoSource... params) {

                // Unlike the init paths, this only rewrites the table. It does not re-query the
                // history or change the player source.
                return insertAllPlayList(params[0]);
            }

            @Override
            protected void onPostExecute(Boolean isInsert) {

                // Only the has-history flag is set here; the can-as-history flag set by the init
                // paths is left unchanged.
                if (isInsert) {
                    KernelLog.d(TAG, "插入成功");
                    //记录播放历史数据的配置
                    AppConfig4.getInstance().putBoolean(AudioCaller.getAudioPlayerHasPlayHistory(),
                            true);
                    AppConfig4.getInstance().commit();
                    //通知播放列表刷新
                    Intent intent = new Intent("com.baidu.netdisk.action.ACTION_AUDIO_HISTORY_SERVICE");
                    LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
                } else {
                    KernelLog.d(TAG, "插入失败");
                }
            }
        };

        loadTask.execute(videoSource);
    }

    /**
     * 删除播放列表项目,同时删除数据库
     */
    public void deleteHistoryFileItem(String selectMediaPath, String selectMediaSource,
                                      String selectMediaCount, final IAudioHistoryFileCallback fileCallback) {

        // The task parameters arrive as strings in the order path, source, count and are parsed in
        // the background.
        new CompatAsyncTask<String, Void, VideoSource>() {
            @Override
            protected VideoSource doInBackground(String... params) {
                return deleteHistoryItem(params);
            }

            @Override
            protected void onPostExecute(VideoSource videoSource) {
                onDeleteResult(videoSource);
            }

            protected VideoSource deleteHistoryItem(String... params) {
                PlayHistoryDao dao = new PlayHistoryDao();
                String selectMediaPath = params[0];
                // -1 is the sentinel value. A parse failure leaves it in place and the method
                // returns null, and so does a literal "-1" argument.
                int selectMediaSource = -1;
                int selectMediaCount = -1;
                try {
                    selectMediaSource = Integer.parseInt(params[1]);
                    selectMediaCount = Integer.parseInt(params[2]);
                } catch (NumberFormatException e) {
                    KernelLog.e(TAG, "deleteHistoryFileItem", e);
                }

                if (selectMediaSource == -1 || selectMediaCount == -1) {
                    return null;
                }
                // The path string is used as the fsid key. The result is the number of deleted
                // rows, so zero means nothing matched and no refresh follows.
                int delete = dao.deleteHistoryByFsId(selectMediaPath);

                if (delete <= 0) {
                    return null;
                }
                VideoSource source = queryHistoryFileList();
                // The new startOffset comes from the two numbers. Source 3 with count 5 gives 4,
                // while source 5 with count 5 gives 5.
                if (selectMediaSource < selectMediaCount) {
                    source.startOffset = selectMediaCount - 1;
                } else {
                    source.startOffset = selectMediaCount;
                }
                return source;
            }

            protected void onDeleteResult(VideoSource videoSource) {

                // 更新音频播放数据以及通知播放列表刷新
                if (videoSource == null) {
                    return;
                }

                // Both branches update the player source. The callback gets true only when the
                // deletion left the history empty, and false when rows remain.
                if (videoSource != null && videoSource.mCursor != null &&
                        videoSource.mCursor.getCount() > 0) {
                    AudioCaller.updateAudioSource(videoSource);
                    KernelLog.d(TAG, "删除后播放历史数据size " + videoSource.mCursor.getCount());
                    if (fileCallback != null) {
                        fileCallback.audioHistoryFileCallback(false);
                    }
                } else {
                    AudioCaller.updateAudioSource(videoSource);
                    KernelLog.d(TAG, "删除后播放历史数据为空");
                    if (fileCallback != null) {
                        fileCallback.audioHistoryFileCallback(true);
                    }
                }
            }
        }.execute(selectMediaPath, selectMediaSource, selectMediaCount);
    }

    /**
     * 查询音频文件数据库中的数据并插入到播放历史表中
     */
    private Boolean insertAllPlayList(VideoSource videoSource) {

        // Reads every row of the source cursor. The list is empty if the cursor is null, closed or
        // has no rows.
        List<PlayListDetailItem> openPlayList = obtainPlayList(videoSource);

        PlayHistoryDao dao = new PlayHistoryDao();

        // An empty list also results when the first row fails to parse or the cursor closes during
        // the scan. Each case is logged and reported as false.
        if (openPlayList.isEmpty()) {
            UbcLogger.logImpression(AudioCaller.getUbcAudioLogModuleId(), AudioCaller
                    .getUbcAudioLogSpace(), AudioCaller.getUbcAudioLogModuleId(),
                    getCurrentTaskId(), "obtainPlayList empty ");
            return false;
        }

        // The table is replaced using the type of the source being saved.
        return dao.replaceHistoryList(openPlayList, videoSource.type);

    }

    /**
     * 查询音频文件数据库中的数据并插入到播放历史表中
     */
    private Boolean insertPlayListRange(VideoSource videoSource, int startPosition,
                                        int endPosition) {

        // Both ends of the range are included, so startPosition 0 and endPosition 25 give 26 rows.
        List<PlayListDetailItem> openPlayList = obtainPlayListRange(videoSource, startPosition,
                endPosition);

        PlayHistoryDao dao = new PlayHistoryDao();

        if (openPlayList.isEmpty()) {
            UbcLogger.logImpression(AudioCaller.getUbcAudioLogModuleId(), AudioCaller
                    .getUbcAudioLogSpace(), AudioCaller.getUbcAudioLogModuleId(),
                    getCurrentTaskId(), "obtainPlayList some empty ");
            return false;
        }

        return dao.replaceHistoryList(openPlayList, videoSource.type);
    }

    /**
     * 解析打开的音频文件
     */
    public List<PlayListDetailItem> obtainPlayList(VideoSource videoSource) {

        List<PlayListDetailItem> openPlayList = new ArrayList<PlayListDetailItem>();

        // moveToFirst returns false on an empty cursor, which also yields an empty list.
        if (videoSource.mCursor == null || videoSource.mCursor.isClosed() || !videoSource.mCursor.moveToFirst()) {
            return openPlayList;
        }
        // Locks on the cursor, so code that locks on the same object cannot move it during the
        // scan.
        synchronized (videoSource.mCursor) {
            try {
                do {
                    // The helper reads the row the shared cursor is currently on, which is why the
                    // loop moves that cursor rather than using an index.
                    NormalVideoSource source = OpenAudioFileHelper.parserNormalVideoSource(videoSource);

                    PlayListDetailItem item = new PlayListDetailItem();
                    item.fsid = source.getmFsId();
                    item.fileName = source.getTitle();
                    item.path = source.getmServerPath();
                    item.serverMtime = String.valueOf(source.getCTime());
                    item.size = String.valueOf(source.getmSize());
                    item.extraJson = source.getExtraJson();

                    openPlayList.add(item);
                } while (!videoSource.mCursor.isClosed() && videoSource.mCursor.moveToNext());
            } catch (Exception e) {

                // An exception ends the scan but keeps the rows already read, so the result can be
                // a prefix of the cursor.
                UbcLogger.logImpression(
                        AudioCaller.getUbcAudioLogModuleId(),
                        AudioCaller.getUbcAudioLogSpace(),
                        AudioCaller.getUbcAudioLogModuleId(),
                        getCurrentTaskId(),
                        "obtainPlayList error " + e.getMessage()
                );
            }
        }
        // If the cursor was closed during the scan, partial results are dropped and an empty list
        // is returned, which callers treat as failure.
        if (videoSource.mCursor.isClosed()) {
            return new ArrayList<>();
        }
        return openPlayList;
    }

    /**
     * 解析部分音频文件
     */
    public List<PlayListDetailItem> obtainPlayListRange(VideoSource videoSource, int startPosition,
                                                        int endPosition) {

        List<PlayListDetailItem> openPlayList = new ArrayList<PlayListDetailItem>();

        // moveToPosition fails when startPosition is outside the cursor, giving an empty list.
        if (videoSource.mCursor == null || videoSource.mCursor.isClosed() || !videoSource.mCursor.moveToPosition(startPosition)) {
            return openPlayList;
        }
        synchronized (videoSource.mCursor) {
            try {
                // The position check runs before moveToNext, so the row at endPosition is read and
                // then the loop stops.
                do {
                    NormalVideoSource source = OpenAudioFileHelper.parserNormalVideoSource(videoSource);

                    PlayListDetailItem item = new PlayListDetailItem();
                    item.fsid = source.getmFsId();
                    item.fileName = source.getTitle();
                    item.path = source.getmServerPath();
                    item.serverMtime = String.valueOf(source.getCTime());
                    item.size = String.valueOf(source.getmSize());
                    item.extraJson = source.getExtraJson();

                    openPlayList.add(item);
                } while (!videoSource.mCursor.isClosed() && videoSource.mCursor.getPosition() < endPosition && videoSource.mCursor.moveToNext());
            } catch (Exception e) {

                UbcLogger.logImpression(
                        AudioCaller.getUbcAudioLogModuleId(),
                        AudioCaller.getUbcAudioLogSpace(),
                        AudioCaller.getUbcAudioLogModuleId(),
                        getCurrentTaskId(),
                        "obtainPlayList error " + e.getMessage()
                );
            }
        }
        // A cursor closed mid-scan discards the partial window, so insertPlayListRange reports
        // failure.
        if (videoSource.mCursor.isClosed()) {
            return new ArrayList<>();
        }
        return openPlayList;
    }
}
