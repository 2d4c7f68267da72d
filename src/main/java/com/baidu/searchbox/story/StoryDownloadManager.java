/*
 * Turns an incoming novel download Intent into ContentValues and hands them to a worker
 * HandlerThread, which opens either the host app's view page or the pay-download activity.
 * Submitted downloads run a DownloadDirectoryTask on a thread pool. The task fetches the remote
 * chapter directory and diffs it against the locally cached catalog. New or changed chapters
 * become an HTTP byte-range value before the text download starts. Each ChapterDiff is kept per
 * gid in two static maps, and checkStoryDataFile later takes it out of pendingDiffs to decode the
 * downloaded file.
 */
package com.baidu.searchbox.story;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.ExecutorUtils;
import com.baidu.searchbox.HostAppHelper;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.download.provider.DownloadManagerExtProvider;
import com.baidu.searchbox.novel.download.utils.DownloadSharedPrefsUtils;
import com.baidu.searchbox.story.data.BookDirectory;
import com.baidu.searchbox.story.data.ChapterItem;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.net.StoryDownloadRequest;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 管理文件下载
 *
 */
public final class StoryDownloadManager implements Handler.Callback {
    public static final String TAG = StoryDownloadManager.class.getCanonicalName();
    private static final boolean DEBUG = NovelAppContext.DEBUG;
    /**
     * Idle pool threads are dropped after this many seconds, because the pool is built with a core
     * size of 0.
     */
    private static final int THREAD_KEEP_ALIVE_SECONDS = 60;
    private static final int MAX_POOL_SIZE = 5;
    /**
     * Posted to mUIHandler by postIntentToMainThread; handleMessage then calls
     * handleDownloadIntent.
     */
    public static final int MSG_HANDLE_INTENT = 16;
    /**
     * Posted to mThreadHandler by handleDownloadIntent, so openStoryDownloadPage runs on the
     * worker HandlerThread.
     */
    public static final int MSG_SAVE_VALUES = 17;
    public static final String ACTION_NOVEL_INIT_COMPLETE = "com.baidu.searchbox"
            + ".ACTION_NOVEL_INIT_COMPLETE";
    public static final String CACHE_DIR_NAME = "download_novel_cache";
    public static final String CATALOG_FILE_NAME = "bookdriectory.pb";
    public static final String KEY_DISPLAY_URL = "display_url";
    public static final String KEY_DOWNLOAD_URL = "download_url";
    public static final String KEY_COVER_URL = "key_cover_url";
    public static final String KEY_FILE_SIZE = "key_file_size";
    public static final String KEY_CONTENT_DISPOSITION = "key_content_disposition";
    public static final String KEY_FILE_NAME = "filename";
    public static final String KEY_DOWNLOAD_FROM = "key_download_from";
    public static final String HOST_APP_NAME = "searchbox";
    public static final String KEY_CPSRC = "key_cpsrc";
    private static final String CHARSET_UTF8 = "UTF-8";
    /**
     * Limit on the number of merged byte-range segments, not on chapters. prepareDownloadInfo
     * aborts with a chapter-exception toast when a diff yields more segments than this.
     */
    private static final int MAX_CHAPTERS = 450;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * manager.
     */
    public static volatile StoryDownloadManager INSTANCE;
    /**
     * Static, but assigned in the private constructor; getInstance makes that constructor run only
     * once.
     */
    private static BlockingQueue<Runnable> queue = null;
    private static ThreadPoolExecutor threadPool = null;
    private Context mContext;
    /**
     * Runs on mHandlerThread's looper. Both handlers use this manager as their callback, so the
     * one handleMessage serves both threads.
     */
    public Handler mThreadHandler;
    public Handler mUIHandler;
    public HandlerThread mHandlerThread;
    public static final String KEY_TOTAL_CHAPTER = "key_total_chapter";
    public static final String KEY_NOVEL_CARD = "key_novel_card";
    public static final String KEY_EXIST_STORY = "key_exist_story";
    public static final String KEY_LAST_CID = "key_last_cid";
    public static final String KEY_LAST_CHAPTER = "key_last_chapter";
    public static final String KEY_DOWNLOAD_ID = "key_download_id";
    public static final String KEY_GID = "gid";
    public static final String KEY_NOVEL_VALUES = "key_novel_values";
    public static final String KEY_DOWNLOADINFO="key_downloadinfo";
    /**
     *在等待下载的列表、下载中或是正在获取目录的，不允许重复提交
     */
    private static List<Long> runningGids = new ArrayList<Long>();
    /**
     * Guards every read and write of runningGids, which is a plain ArrayList used from pool
     * threads and request callbacks.
     */
    private static Object lock = new Object();

    /**
     * Fetches a book's chapter directory for one gid and computes the chapter diff. It then starts
     * the ranged text download, and all of its state travels in the shared mContentValues.
     */
    private static final class DownloadDirectoryTask implements Runnable {

        private Context mContext;
        private ContentValues mContentValues;
        /**
         * The no-argument Handler binds to the looper of the thread that constructs the task. A
         * String in msg.obj is shown as the toast; an empty message falls back to the
         * network-error text.
         */
        private final Handler toastHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String errorMsg = "";
                if (msg.obj instanceof String) {
                    errorMsg = (String) msg.obj;
                }

                if (!TextUtils.isEmpty(errorMsg)) {
                    UniversalToast.makeText(mContext, errorMsg).showToast();
                } else {
                    UniversalToast.makeText(
                            mContext,
                            mContext.getString(R.string.novel_net_error))
                            .showToast();
                }
            }
        };

        DownloadDirectoryTask(Context context, ContentValues contentValues) {
            mContext = context;
            mContentValues = contentValues;
        }

        /**
         * The gid is boxed, so List.remove(Object) runs and removes by value rather than by index.
         */
        private void removeRunningGid(Long gid) {
            synchronized (lock) {
                runningGids.remove(gid);
            }
        }

        @Override
        public void run() {
            // Steps: read the gid and flags, give up if a recent task is still recorded as
            // running, claim the gid, then send the directory request whose callback does the diff
            // and the download.
            Thread.currentThread().setName(ExecutorUtils.getStandardThreadName("NovelDownloadDirectoryRunnable"));
            Long gid = mContentValues.getAsLong(KEY_GID);
            String cid = mContentValues.getAsString(KEY_LAST_CID);
            Boolean isDownloadAll = mContentValues.getAsBoolean("key_download_all");
            //表示本地是否有缓存内容
            Boolean isExistStory = mContentValues.getAsBoolean(KEY_EXIST_STORY);
            //表示跳最后一章时需要去下载的id
            Long downloadId = mContentValues.getAsLong(KEY_DOWNLOAD_ID);

            if (gid == null) {
                return;
            }

            // A missing flag means a full download. It is written back so the callback and later
            // readers of the values see the same choice.
            if (isDownloadAll == null) {
                isDownloadAll = true;
                mContentValues.put("key_download_all", isDownloadAll);
            }
            //判断之前的下载任务是否还在进行中
            if (checkDownloadTaskRunning(gid)) {
                return;
            }
            // The check and the add share one lock, so two tasks for the same gid cannot both get
            // past this point.
            synchronized (lock) {
                //同一本小说的等待下载或下载中，不允许重复下载
                if (runningGids.contains(gid)) {
                    return;
                }
                runningGids.add(gid);
            }
            StoryDownloadRequest storyDownloadRequest = new StoryDownloadRequest(gid);
            // Copies for the anonymous callback, which can capture only effectively final locals.
            final boolean finalFlag = isDownloadAll;
            final Long finalGid = gid;

            storyDownloadRequest.setResponseCallback(new IResponseCallback() {

                @Override
                public void onSuccess(Object response) {
                    handleResult((BookDirectory) response);
                }

                // The gid is released on every exit: on a failed preparation, and right after the
                // download is handed to the download manager.
                public void handleResult(BookDirectory data) {
                    if (!prepareDownloadInfo(finalGid, data)) {
                        removeRunningGid(gid);
                        return;
                    }
                    String card = mContentValues.getAsString(StoryDownloadManager.KEY_NOVEL_CARD);
                    // isExistStory is a Boolean read from ContentValues, so it is null-checked
                    // before unboxing. The delete flag is set only for a full download of a book
                    // that already has a download id.
                    if (isExistStory != null && isExistStory && downloadId != null && finalFlag) {
                        NovelSqlOperator.getInstance().setDeleteDownloadFlag(true, finalGid);
                    }
                    StoryDownloadManager.getInstance(mContext).startTextDownload(
                            mContentValues.getAsString(KEY_DOWNLOAD_URL),
                            mContentValues.getAsString(KEY_CONTENT_DISPOSITION),
                            "text/plain-story",
                            mContentValues
                    );
                    removeRunningGid(finalGid);

                }
                @Override
                public void onFail() {
                    // An empty Message carries no obj, so the toast shows the default
                    // network-error text.
                    removeRunningGid(finalGid);
                    Message msg = Message.obtain();
                    toastHandler.sendMessage(msg);
                }
            });

            // Only a partial download sends the last chapter id, letting the request fetch from
            // that point.
            if (!isDownloadAll && !TextUtils.isEmpty(cid)) {
                storyDownloadRequest.setLastCid(cid);
            }

            // A false result means the request was not sent, so no callback will release the gid;
            // it is released here.
            boolean effect = storyDownloadRequest.sendRequest();

            if (!effect) {
                Message msg = Message.obtain();
                toastHandler.sendMessage(msg);
                removeRunningGid(gid);
            }
        }


        /**
         * 上次的下载任务若1分钟之后还是等待中或是在下中，则认为其已经结束掉了
         * @param gid
         * @return
         */
        private boolean checkDownloadTaskRunning(long gid) {
            String info = NovelSqlOperator.getInstance().queryDownloadTaskInfo(gid);
            boolean executing = false;
            if (TextUtils.isEmpty(info)) {
                return executing;
            }
            DownloadTaskInfo taskInfo = new DownloadTaskInfo(info);
            int type = taskInfo.getStatus();
            long lastExecuteTime = taskInfo.getLastExecuteTime();
            long delay = System.currentTimeMillis() - lastExecuteTime;
            if (delay < 0 || delay > 60000L) {
                return executing;
            }
            if (type == 1 || type == 2 || type == 3) {
                executing = true;
                NovelDiffUtility.logDebug("DownloadStoryManager", "checkExistDownloadTask",
                        "novel offline download is executing now");
            }
            return executing;
        }

        /**
         * Fills mContentValues with the download URL, card, cover, cpsrc, free flag and a
         * timestamped catalog cache. It diffs the remote chapter list against the local catalog
         * and writes the byte-range header and task info. It returns false when there is nothing
         * to download or too many segments.
         */
        public boolean prepareDownloadInfo(long bookId, BookDirectory catalogEntity) {
            boolean isAppInForeground = DownloadStoryReceiver.isAppInForeground(mContentValues);
            // When the app is in the background the callback thread waits 2 s before continuing.
            if (!isAppInForeground) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mContentValues.put(KEY_DOWNLOAD_URL, catalogEntity.getDownloadUrl());
            if (!TextUtils.isEmpty(catalogEntity.getNovelCard())) {
                mContentValues.put(KEY_NOVEL_CARD, catalogEntity.getNovelCard());
            }
            if (!TextUtils.isEmpty(catalogEntity.getCoverUrl())) {
                mContentValues.put(KEY_COVER_URL, catalogEntity.getCoverUrl());
            }
            if (!TextUtils.isEmpty(catalogEntity.getCpsrc())) {
                mContentValues.put(KEY_CPSRC, catalogEntity.getCpsrc());
            }
            mContentValues.put("key_book_free", catalogEntity.getFree());
            // The catalog is saved under this timestamp, and the same value is passed on as
            // key_cache_directory so the download side can find it.
            long cacheDirTime = System.currentTimeMillis();
            NovelUtility.saveCatalogInfo(cacheDirTime, catalogEntity);
            mContentValues.put("key_cache_directory", cacheDirTime);

            List<ChapterItem> remoteList = catalogEntity.getChapterList();
            List<ChapterItem> localList = new ArrayList<ChapterItem>();

            BookDirectory localDir = NovelUtility.loadCatalogInfo(String.valueOf(bookId));

            if (localDir != null) {
                localList = localDir.getChapterList();
            }
            //目录为空的话，新建一个空的集合
            if (localList == null) {
                localList = new ArrayList<ChapterItem>();
            }
            if (remoteList == null) {
                remoteList = new ArrayList<ChapterItem>();
            }
            int offlineCountInCatalog = NovelDiffUtility.countDownloadedItems(localList);
            int offlineCountInFile = NovelDiffUtility.countCachedChapterFiles(bookId);
            // The catalog claims more downloaded chapters than there are files on disk. Example:
            // 10 in the catalog but 7 files leads to clearing the list, so every remote chapter
            // with a range becomes an added chapter.
            if (offlineCountInCatalog > offlineCountInFile) {
                //本地目录与文件不一致，清空本地目录
                NovelDiffUtility.logDebug("DownloadStoryManager",
                        "setDownloadInfo", "offlineCountInCatalog=" + offlineCountInCatalog
                                + ",offlineCountInFile=" + offlineCountInFile);
                localList.clear();
            }
            if (localList != null && remoteList != null) {
                NovelDiffUtility.logDebug("DownloadStoryManager",
                        "setDownloadInfo", "newChapterList " + remoteList.size()
                                + " oldChapterList " + localList.size());
            }
            ChapterDiff diffResult = buildDiffInfo(remoteList, localList);
            // Only merged ranges count: a diff that only deletes chapters is treated as empty,
            // shows the no-update toast and returns false.
            boolean empty = diffResult == null || !(diffResult.getMergedRanges().size() > 0);
            if (!empty) {
                if (diffResult.getMergedRanges().size() > MAX_CHAPTERS) {
                    toastHandler.obtainMessage(0,
                            mContext.getResources()
                                    .getString(R.string.novel_chapter_exception))
                            .sendToTarget();
                    return false;
                }
                // Builds a byte-range value such as "bytes=0-99,200-299" for segments 0–99 and
                // 200–299. A segment with a negative start or an end before its start contributes
                // no numbers, and the last comma is dropped after the loop.
                StringBuilder sbRange = new StringBuilder();
                sbRange.append("bytes=");
                for (NovelDiffUtility.ChapterSegment byteRange : diffResult.getMergedRanges()) {
                    if (byteRange.getStart() >= 0 && byteRange.getEnd() >= byteRange.getStart()) {
                        sbRange.append(byteRange.getStart());
                        sbRange.append('-');
                        sbRange.append(byteRange.getEnd());
                    }
                    sbRange.append(',');
                }
                sbRange.deleteCharAt(sbRange.length() - 1);
                // Both maps are shared across threads and locked on the map itself.
                // checkStoryDataFile removes the entry from pendingDiffs, while diffSnapshots
                // keeps its copy.
                synchronized (pendingDiffs) {
                    pendingDiffs.put(mContentValues.getAsLong(KEY_GID), diffResult);
                }
                synchronized (diffSnapshots) {
                    diffSnapshots.put(mContentValues.getAsLong(KEY_GID), diffResult);
                }
                mContentValues.put("key_range", sbRange.toString());
                NovelDiffUtility.logDebug("DownloadStoryManager",
                        "setDownloadInfo", "Diff RANGE  info: " + sbRange);
                NovelDiffUtility.logDebug("DownloadStoryManager",
                        "setDownloadInfo", " novel diff addList size "
                                + diffResult.getAddedChapters().size() + " updateList Size "
                                + diffResult.getUpdatedChapters().size() + " deleteList size "
                                + diffResult.getDeletedCids().size() + " mergeList size "
                                + diffResult.getMergedRanges().size());
                // Status 1 with the current time goes into extra_info. Status 1 is one of the
                // values checkDownloadTaskRunning reads as executing for the next 60 s.
                DownloadTaskInfo taskInfo = new DownloadTaskInfo(
                        1, System.currentTimeMillis());
                String downloadExtInfo = taskInfo.toInfoString();
                mContentValues.put("extra_info", downloadExtInfo);
            } else {
                toastHandler.obtainMessage(0,
                        mContext.getResources().getString(R.string.novel_chapter_no_update))
                        .sendToTarget();
            }
            if (empty) {
                NovelDiffUtility.logDebug("DownloadStoryManager",
                        "setDownloadInfo", "NovelDiffInfo is null or empty");
                return false;
            }
            return true;
        }

        /**
         * Returns null only for a null remote list. prepareDownloadInfo swaps a null for an empty
         * list first, so it always gets a diff back.
         */
        private ChapterDiff buildDiffInfo(List<ChapterItem> remoteList, List<ChapterItem> localList) {
            ChapterDiff chapterDiff = null;
            if (remoteList == null) {
                return chapterDiff;
            }
            chapterDiff = new ChapterDiff();
            chapterDiff.computeDiff(remoteList, localList);
            return chapterDiff;
        }
    }//class DownloadDirectoryTask end.

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SAVE_VALUES:
                if (msg.obj != null) {
                    openStoryDownloadPage(((ContentValues) msg.obj));
                }
                break;
            case MSG_HANDLE_INTENT:
                if (msg.obj != null) {
                    handleDownloadIntent(((Intent) msg.obj));
                }
                break;
        }//switch(msg.what) end;
        return true;
    }

    /**
     * Records whether the book already exists locally, with its download id and last chapter, and
     * then starts an activity carrying the values. All exceptions are caught and only printed, so
     * a failed lookup or launch does not propagate.
     */
    public void openStoryDownloadPage(final ContentValues values) {
        if (values == null) {
            return;
        }
        try {
            Long gid = values.getAsLong(KEY_GID);
            boolean isExistStory = false;
            long downLoadId = -1;
            // The gid is compared as text, so -1 skips the database lookup and the book counts as
            // new.
            boolean isDefaultGid = TextUtils.equals(gid + "", "-1");
            if (!isDefaultGid) {
                NovelBookBase book = NovelSqlOperator.getInstance().queryBookByGid(gid + "");
                if (book != null) {
                    downLoadId = book.getDownloadId();
                }
                // Example: a stored book with download id 12 gives isExistStory true and
                // KEY_DOWNLOAD_ID 12. No stored book keeps -1 and false.
                if (downLoadId >= 0) {
                    isExistStory = true;
                }
            }

            values.put(KEY_DOWNLOAD_ID, downLoadId);
            values.put(KEY_EXIST_STORY, isExistStory);
            if (isExistStory) {
                // Queried again to fill the last chapter fields. If the row is gone by now, empty
                // strings are stored instead of leaving the keys unset.
                NovelBookBase book = NovelSqlOperator.getInstance().queryBookByGid(gid + "");
                if (book == null) {
                    values.put(KEY_LAST_CID, "");
                    values.put(KEY_LAST_CHAPTER, "");
                } else {
                    values.put(KEY_LAST_CID, book.getLastCid());
                    values.put(KEY_LAST_CHAPTER, book.getLastChapter());
                }
            }
            String displayUrl = values.getAsString(KEY_DISPLAY_URL);

            // In the background with a display URL, the host app's VIEW action opens that URL.
            // Otherwise the pay-download activity opens. Both need FLAG_ACTIVITY_NEW_TASK because
            // mContext is the application context.
            if (!DownloadStoryReceiver.isAppInForeground(values) && (!TextUtils.isEmpty(displayUrl))) {
                Intent appIntent = new Intent("com.baidu.searchbox.action.VIEW");

                appIntent.setPackage(HostAppHelper.getHostPackageName(mContext));
                Uri uri = Uri.parse(displayUrl);
                appIntent.setData(uri);
                appIntent.putExtra(KEY_NOVEL_VALUES, values);
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(appIntent);
            } else {
                Intent payIntent = new Intent(mContext, PayDownloadStoryActivity.class);
                payIntent.putExtra(KEY_NOVEL_VALUES, values);
                payIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(payIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of comparing a remote chapter list with a local one. Added and updated chapters map
     * cid to byte range in insertion order. mergedRanges groups them into contiguous segments used
     * for the range request.
     */
    public static class ChapterDiff {
        private long timeStamp;
        private String md5;
        private LinkedHashMap<String, NovelDiffUtility.ByteRange> addedChapters = new LinkedHashMap<String, NovelDiffUtility.ByteRange>();
        private LinkedHashMap<String, NovelDiffUtility.ByteRange> updatedChapters = new LinkedHashMap<String, NovelDiffUtility.ByteRange>();
        private ArrayList<String> deletedCids = new ArrayList<String>();
        private LinkedList<NovelDiffUtility.ChapterSegment> mergedRanges = new LinkedList<NovelDiffUtility.ChapterSegment>();

        public void setTimeStamp(long timestamp) {
            timeStamp = timestamp;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getMd5() {
            return md5;
        }

        public ArrayList<String> getDeletedCids() {
            return deletedCids;
        }

        public LinkedHashMap<String, NovelDiffUtility.ByteRange> getAddedChapters() {
            return addedChapters;
        }

        public LinkedHashMap<String, NovelDiffUtility.ByteRange> getUpdatedChapters() {
            return updatedChapters;
        }

        public LinkedList<NovelDiffUtility.ChapterSegment> getMergedRanges() {
            return mergedRanges;
        }

        private void addAddedChapter(ChapterItem chapter) {
            addedChapters.put(chapter.getCid(), new NovelDiffUtility.ByteRange(chapter.getRangeStart(), chapter.getRangeEnd()));
            mergeIntoRanges(chapter);
        }

        /**
         * Compares only with the last segment, so merging depends on call order. Example: last
         * segment 0–99 and chapter 100–199 extend it to 0–199, while chapter 250–300 starts a new
         * segment.
         */
        private void mergeIntoRanges(ChapterItem chapter) {
            if (mergedRanges.isEmpty()) {
                addNewRange(chapter);
            }else {
                NovelDiffUtility.ChapterSegment lastRange = mergedRanges.getLast();
                if (lastRange.getEnd() + 1 == chapter.getRangeStart()) {  //相邻
                    lastRange.appendCid(chapter.getCid(), chapter.getRangeStart(), chapter.getRangeEnd());
                } else {
                    addNewRange(chapter);
                }
            }
        }

        private void addNewRange(ChapterItem chapter) {
            ArrayList<String> list = new ArrayList<String>();
            list.add(chapter.getCid());
            NovelDiffUtility.ChapterSegment rg = new NovelDiffUtility.ChapterSegment(list, chapter.getRangeStart(), chapter.getRangeEnd());
            mergedRanges.add(rg);
        }

        private void addUpdatedChapter(ChapterItem chapter) {
            updatedChapters.put(chapter.getCid(), new NovelDiffUtility.ByteRange(chapter.getRangeStart(), chapter.getRangeEnd()));
            mergeIntoRanges(chapter);
        }

        private void addDeletedCid(ChapterItem chapter) {
            deletedCids.add(chapter.getCid());
        }

        /**
         * Finds added, updated and deleted chapters. Added and updated ones go into mergedRanges
         * in the order of newChapterList.
         */
        public void computeDiff(List<ChapterItem> newChapterList, List<ChapterItem> oldChapterList) {
            // Despite its name this map is filled from oldChapterList, keyed by cid; a duplicate
            // cid keeps the later chapter.
            HashMap<String, ChapterItem> newChapters = new HashMap<String, ChapterItem>();
            if (oldChapterList != null) {
                for(ChapterItem chapter : oldChapterList){
                    newChapters.put(chapter.getCid(), chapter);
                }
            }
            for (ChapterItem chapter : newChapterList) {
                // A remote chapter with range 0–0 has no bytes to fetch, so it is left out of
                // every list.
                if (chapter.getRangeStart() == 0 && chapter.getRangeEnd() == 0) {
                    continue;
                }
                // Removing matched cids leaves only chapters missing from the remote list, which
                // become the deletions below.
                ChapterItem old = newChapters.remove(chapter.getCid());
                if (old == null) {
                    addAddedChapter(chapter);
                    continue;
                }
                if (old.getRangeStart() == 0 && old.getRangeEnd() == 0) { //上次没下完重新下
                    addAddedChapter(chapter);
                    continue;
                }
                // Equal update times mean the local copy is current and nothing is recorded.
                if (old.getUpdateTime() != chapter.getUpdateTime()) {
                    addUpdatedChapter(chapter);
                }
            }
            if (!newChapters.isEmpty()) {
                // Old chapters whose range is 0–0 were never fully downloaded, so nothing is
                // deleted for them.
                for (ChapterItem chapter : newChapters.values()) {
                    if (chapter.getRangeStart() == 0 && chapter.getRangeEnd() == 0) {
                        continue;
                    }
                    addDeletedCid(chapter);
                }
            }
        }

    }

    /**
     * Double-checked locking. The context is used only on the first call, and later arguments are
     * ignored.
     */
    public static StoryDownloadManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (StoryDownloadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StoryDownloadManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private StoryDownloadManager(Context context) {
        // The application context is kept so the singleton does not hold an Activity.
        mContext = context.getApplicationContext();
        queue = new LinkedBlockingQueue<Runnable>();
        threadPool = new ThreadPoolExecutor(0, MAX_POOL_SIZE, THREAD_KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, queue);
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mThreadHandler = new Handler(mHandlerThread.getLooper(), this);
        mUIHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Diff数据校验入口
     * 
     * @param gid
     * @param path
     * @param boundary
     * @param type
     * @return
     */
    public static int checkStoryDataFile(long gid, String path, String boundary, long type) {
        int ret = -102;
        FileChannel fc = null;
        ChapterDiff diff = null;
        synchronized (pendingDiffs) {
            diff = pendingDiffs.remove(gid);
        }

        if (diff == null) {
            return -105;
        }

        try {
            RandomAccessFile raf = new RandomAccessFile(path, "rw");
            fc = raf.getChannel();
            // The file is opened read-write but mapped read-only. Decoding reads from this buffer
            // together with the diff.
            MappedByteBuffer mapBuf = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

            // 2: multipart range data, 1: single range data
            if (type == 2) {
                ret = NovelDiffUtility.decodeMultipartRangeData(boundary, CHARSET_UTF8, mapBuf,
                        diff, gid);
            } else if (type == 1) {
                ret = NovelDiffUtility.decodeRangeData(mapBuf, diff, gid);
            }
            // Deleted chapters are handed off once mapping succeeded, whatever the decode result
            // was.
            if (diff.getDeletedCids().size() > 0) {
                NovelDiffUtility.deleteFilesOnExit(diff.getDeletedCids(), gid);
            }

        } catch (FileNotFoundException e) {
            NovelDiffUtility.logDebug("DownloadStoryManager", "checkStoryData", "" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            NovelDiffUtility.logDebug("DownloadStoryManager", "checkStoryData", "" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            NovelDiffUtility.logDebug("DownloadStoryManager", "checkStoryData", "" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            NovelDiffUtility.logDebug("DownloadStoryManager", "checkStoryData", "　ret　" + ret);

        }

        return ret;
    }


    /**
     * Passes the values to the download manager extension with the application context. The values
     * carry the range, extra_info and catalog key set by prepareDownloadInfo.
     */
    public void startTextDownload(
            String url, String contentDisposition, String mime,
            ContentValues values) {
        DownloadManagerExtProvider.getDownloadManagerExt().startDownload(
                NovelAppContext.getAppContext(), values, url, "", "", contentDisposition, "text/plain-story", 0L);
    }

    /**
     * Takes a fraction. Example: 0.4567 becomes 45.67 and formats as "45.7" followed by the
     * percent string. Values above 1 clamp to 100.0, and a negative value returns only the percent
     * string. Separators follow the default locale.
     */
    public String formatPercent(float percent) {
        String result = mContext.getString(R.string.novel_percent);
        if (percent >= 0) {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(1);
            format.setMaximumIntegerDigits(3);
            format.setMinimumFractionDigits(1);
            format.setMaximumFractionDigits(1);
            float result_percent = percent * 100;
            if (result_percent > 100) {
                result_percent = 100;
            }
            result = format.format(result_percent);
            result += mContext.getString(R.string.novel_percent);
        }
        return result;
    }

    public void submitDownloadTask(ContentValues contentValues) {
        // The task is built on the calling thread, so its toast Handler uses that thread's looper,
        // and then it runs on the pool.
        threadPool.execute(new DownloadDirectoryTask(mContext, contentValues));
    }

    /**
     * Diffs waiting for their downloaded file, keyed by gid; checkStoryDataFile removes entries.
     * Callers must synchronize on the map, as the code here does.
     */
    public static HashMap<Long, ChapterDiff> pendingDiffs = new HashMap<Long, ChapterDiff>();
    /**
     * Same diffs as pendingDiffs but never removed here, so they stay readable after decoding.
     */
    public static HashMap<Long, ChapterDiff> diffSnapshots = new HashMap<Long, ChapterDiff>();

    /**
     * Same key text as KEY_GID, so the gid extra read from the Intent lands under KEY_GID.
     */
    public static final String KEY_STORY_GID = "gid";


    /**
     * Does nothing when the download_story_switch preference is off (default on). Otherwise it
     * copies the Intent extras into ContentValues, including the whole Intent as a URI string and
     * a content-disposition built from the file name, and queues them on the worker thread.
     */
    public void handleDownloadIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        if (!DownloadSharedPrefsUtils.getBoolean("download_story_switch", true)) {
            return;
        }

        String displayUrl = intent.getStringExtra(KEY_DISPLAY_URL);
        String downloadUrl = intent.getStringExtra(KEY_DOWNLOAD_URL);
        String converUrl = intent.getStringExtra("cover_url");
        String fileSize = intent.getStringExtra("filesize");
        String totalChapter = intent.getStringExtra("totalchapter");
        String novelCard =intent.getStringExtra("card");
        String downloadinfo = intent.toURI();
        String cpsrc = intent.getStringExtra("cpsrc");
        int downloadFrom = intent.getIntExtra(KEY_DOWNLOAD_FROM, -1);
        StringBuilder contentDisposition = new StringBuilder();
        contentDisposition.append("Content-Disposition").append(
                "\",\"attachment; filename=\"");
        contentDisposition.append(intent.getStringExtra(KEY_FILE_NAME));
        contentDisposition.append("\"");
        String gid = intent.getStringExtra(KEY_STORY_GID);
        ContentValues value = new ContentValues();
        value.put(KEY_DISPLAY_URL, displayUrl);
        value.put(KEY_DOWNLOAD_URL, downloadUrl);
        value.put(KEY_COVER_URL, converUrl);
        value.put(KEY_FILE_SIZE, fileSize);
        value.put(KEY_CONTENT_DISPOSITION, contentDisposition.toString());
        value.put(KEY_GID, gid);
        value.put(KEY_TOTAL_CHAPTER, totalChapter);
        value.put(KEY_DOWNLOAD_FROM, downloadFrom);
        value.put(KEY_NOVEL_CARD, novelCard);
        value.put(KEY_DOWNLOADINFO, downloadinfo);
        value.put(KEY_CPSRC,cpsrc);

        if (mThreadHandler != null) {
            // The obj given here is replaced on the next line, so handleMessage receives the
            // ContentValues.
            Message msg = mThreadHandler.obtainMessage(MSG_SAVE_VALUES, this);
            msg.obj = value;
            msg.sendToTarget();
        }
    }

    /**
     * Moves Intent handling onto the main looper; the manager's handleMessage then calls
     * handleDownloadIntent there.
     */
    public void postIntentToMainThread(Intent intent){
        if(mUIHandler != null){
            Message msg = mUIHandler.obtainMessage(MSG_HANDLE_INTENT, this);
            msg.obj = intent;
            msg.sendToTarget();
        }
    }
}
