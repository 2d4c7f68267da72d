/*
 * Syncs the novel bookshelf with the server and keeps the local novel database in step with it.
 * startSync and startSyncWithFlag pick a request by whether NovelUtility.getUid() is empty.
 * updateDbAfterSync merges a server list into the local table by gid, and clearBookCache and
 * changeNovelToAnonymous act only while that uid is empty. Read positions have the form
 * "rps:<index>_<rest>": buildReadPosition and saveReadProgress write them and
 * parseReadPositionIndex reads them back.
 */
package com.baidu.searchbox.story.net;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelDiffUtility;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShelfNetApi {
    public static final String CLOUD_SYNC_TYPE = "cloudsync";
    public static final String KEY_UID = "uid";
    public static final String TAG = "NovelCloudSync";
    /**
     * buildReadPosition writes these same literals inline, so a change here must also be made
     * there.
     */
    public static final String READ_POSITION_PREFIX = "rps:";
    public static final String READ_POSITION_SUFFIX = "_0:0:0";

    /**
     * With an empty uid, sends the whole local list from buildSyncList through BookSyncRequest and
     * reports to syncListener; otherwise runs a ShelfCloudSyncTask that reports to
     * shelfListSyncListener. Each listener is used by one branch only, and the result of execute
     * is returned.
     */
    public static boolean startSync(Context context, IResponseCallback<BookListResponse> syncListener, IResponseCallback<BookListResponse> shelfListSyncListener, boolean userActionSync) {
        if (TextUtils.isEmpty(NovelUtility.getUid())) {
            BookSyncRequest req = new BookSyncRequest(NovelBookShelfManager.buildSyncList(context), userActionSync);
            req.setResponseCallback(syncListener);
            return req.execute();
        }
        ShelfCloudSyncTask syncTask = new ShelfCloudSyncTask(userActionSync);
        syncTask.setResponseCallback(shelfListSyncListener);
        boolean result = syncTask.execute();
        NovelLog.d(TAG, "sync start");
        return result;
    }

    /**
     * Branches the same way as startSync; setFlag reaches only the ShelfCloudSyncTask constructor,
     * so it has no effect when the uid is empty.
     */
    public static boolean startSyncWithFlag(Context context, IResponseCallback<BookListResponse> syncListener, IResponseCallback<BookListResponse> shelfListSyncListener, boolean userActionSync, boolean setFlag) {
        if (TextUtils.isEmpty(NovelUtility.getUid())) {
            BookSyncRequest req = new BookSyncRequest(NovelBookShelfManager.buildSyncList(context), userActionSync);
            req.setResponseCallback(syncListener);
            return req.execute();
        }
        ShelfCloudSyncTask syncTask = new ShelfCloudSyncTask(userActionSync, setFlag);
        syncTask.setResponseCallback(shelfListSyncListener);
        boolean result = syncTask.execute();
        NovelLog.d(TAG, "sync start");
        return result;
    }

    /**
     * A gid present on both sides becomes an update, a local gid missing from the server list is
     * deleted, and a server gid with no local match is inserted. Example: server {1,2} and local
     * {2,3} give update 2, delete 3 and add 1.
     */
    public static void updateDbAfterSync(List<NovelRecord> syncNovelList) {
        NovelLog.d(TAG, "updateDbAfterCloudSync , syncNovelList:" + syncNovelList.size());
        Context context = NovelAppContext.getAppContext();
        // The toast appears only while the shelf tab is current, and then sets the flag, so it
        // shows once per anonymous uid; if the tab is not current, a later sync can still show it.
        if (!BookSyncState.getCloudFlag(NovelUtility.getAnonymousUid()) && NovelBookShelfTab.isShelfCurrentTab()) {
            BookSyncState.setCloudFlag(NovelUtility.getAnonymousUid());
            UniversalToast.makeText(context, R.string.novel_cloud_sync_success_tip).showToast();
        }
        List<NovelRecord> localNovelList = NovelSqlOperator.getInstance().getLocalNovels();
        NovelLog.d(TAG, "updateDbAfterCloudSync , localNovelList:" + localNovelList.size());
        Map<Long, NovelRecord> syncNovelMap = new HashMap<>();
        // Entries are removed from syncNovelMap as they match, so only additions remain in it,
        // while the copy keeps every server gid for the delete test. If the server repeats a gid,
        // the later record wins.
        Map<Long, NovelRecord> syncNovelMapCopy = new HashMap<>();
        for (NovelRecord syncNovel : syncNovelList) {
            syncNovelMap.put(Long.valueOf(syncNovel.getGId()), syncNovel);
            syncNovelMapCopy.put(Long.valueOf(syncNovel.getGId()), syncNovel);
            NovelLog.d(TAG, "updateDbAfterCloudSync , syncNovel, name:" + syncNovel.getNovelName() + "; gid:" + syncNovel.getGId());
        }
        List<Long> deleteNovels = new ArrayList<>();
        List<NovelRecord> updateNovels = new ArrayList<>();
        for (NovelRecord localNovel : localNovelList) {
            NovelRecord updateNovel = syncNovelMap.remove(Long.valueOf(localNovel.getGId()));
            if (updateNovel != null) {
                NovelRecord nr = new NovelRecord();
                nr.setLatestChapter(updateNovel.getLatestChapter());
                nr.setUpdateTime(updateNovel.getUpdateTime());
                nr.setGId(updateNovel.getGId());
                // The update record gets only the server's chapter, update time and source info,
                // the local name and these fixed values; other columns of nr stay unset.
                nr.setOperateStatus("add");
                if (localNovel.getType() == 2) {
                    nr.setOperateTime(System.currentTimeMillis());
                }
                nr.setType(1);
                nr.setNovelName(localNovel.getNovelName());
                nr.setSourceInfo(updateNovel.getSourceInfo());
                updateNovels.add(nr);
                NovelLog.d(TAG, "sync update ~" + localNovel.getNovelName());
            } else if (syncNovelMapCopy.get(Long.valueOf(localNovel.getGId())) == null) {
                deleteNovels.add(Long.valueOf(localNovel.getGId()));
                NovelLog.d(TAG, "sync delete -" + localNovel.getNovelName());
            }
        }
        // Failures here are printed so that the additions still run; addNovels is outside the try,
        // so its exceptions reach the caller.
        try {
            NovelSqlOperator.getInstance().updateNovels(updateNovels);
            NovelSqlOperator.getInstance().deleteNovels(deleteNovels, false, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        List<NovelRecord> addNovels = new ArrayList<>();
        for (NovelRecord mapValue : syncNovelMap.values()) {
            NovelRecord addNovel = new NovelRecord();
            addNovel.setLatestChapter(mapValue.getLatestChapter());
            addNovel.setUpdateTime(mapValue.getUpdateTime());
            addNovel.setGId(mapValue.getGId());
            addNovel.setReadTime(mapValue.getReadTime());
            addNovel.setOperateTime(mapValue.getOperateTime());
            addNovel.setAuthor(mapValue.getAuthor());
            addNovel.setNovelName(mapValue.getNovelName());
            addNovel.setContentType(mapValue.getContentType());
            addNovel.setUrl(mapValue.getUrl());
            addNovel.setCurrentCid(mapValue.getCurrentCid());
            addNovel.setCurrentChapter(mapValue.getCurrentChapter());
            addNovel.setReadPosition(mapValue.getReadPosition());
            addNovel.setChapterProgress(mapValue.getChapterProgress());
            addNovel.setNeedNew(mapValue.getNeedNew());
            // Every inserted novel is stored with free set to "0", whatever the server sent.
            addNovel.setFree("0");
            addNovel.setSourceInfo(mapValue.getSourceInfo());
            addNovels.add(addNovel);
            NovelLog.d(TAG, "sync add +" + addNovel.getNovelName());
        }
        NovelSqlOperator.getInstance().addNovels(addNovels);
    }

    /**
     * The reader cache, cached chapters, catalog file and gid directory are cleared only for a
     * positive gid, but the database row is deleted for any gid.
     */
    public static void clearBookCache(long gid) {
        if (TextUtils.isEmpty(NovelUtility.getUid())) {
            Context appContext = NovelAppContext.getAppContext();
            if (gid > 0) {
                ReaderManager readerManager = ReaderManager.getInstance(appContext);
                String valueOf = String.valueOf(gid);
                readerManager.postToCleanAllCache(valueOf, 1);
                NovelSqlOperator.getInstance().clearNovelCache(true, gid);
                NovelUtility.deleteCatalogFile(String.valueOf(gid));
                NovelDiffUtility.deleteGidDirAsync(gid);
            }
            NovelSqlOperator.getInstance().deleteNovel(gid);
        }
    }

    /**
     * Novels still owned by the uid from BookSyncState.getCloudUid() are moved to "anonymous", one
     * row at a time, updating by gid.
     */
    public static void changeNovelToAnonymous() {
        if (TextUtils.isEmpty(NovelUtility.getUid())) {
            NovelLog.d(TAG, "enter novel ! not login !change Novel To Anonymous When Logout");
            NovelAppContext.getAppContext();
            List<NovelRecord> localNovelList = NovelSqlOperator.getInstance().getAllNovels();
            for (NovelRecord localNovel : localNovelList) {
                if (TextUtils.equals(localNovel.getUid(), BookSyncState.getCloudUid()) && !TextUtils.equals(localNovel.getUid(), "anonymous")) {
                    NovelRecord nr = new NovelRecord();
                    nr.setUid("anonymous");
                    nr.setGId(localNovel.getGId());
                    NovelSqlOperator.getInstance().updateNovel(nr);
                    NovelLog.d(TAG, "change uid novel to anonymous, name: " + localNovel.getNovelName() + ", origin uid:" + localNovel.getUid());
                }
            }
        }
    }

    /**
     * Returns the int between the first ':' and the first '_', or -1 otherwise. Example:
     * "rps:12_345" gives start 4, end 6 and result 12. For "rps:123_0:0:0" from buildReadPosition,
     * it returns the gid 123.
     */
    public static int parseReadPositionIndex(String position) {
        int index;
        if (TextUtils.isEmpty(position)) {
            return -1;
        }
        int indexStartPos = position.indexOf(":") + 1;
        int indexEndPos = position.indexOf("_");
        // With no ':', indexOf gives -1, so the start becomes 0 and is rejected. When start equals
        // end, the substring is empty and parseInt also ends in -1.
        if (indexStartPos <= 0 || indexEndPos < 0 || indexStartPos > indexEndPos) {
            return -1;
        }
        try {
            index = Integer.parseInt(position.substring(indexStartPos, indexEndPos));
        } catch (NumberFormatException e) {
            index = -1;
        }
        return index;
    }

    /**
     * Returns null only for gid -1 or 0; any other negative value still yields "rps:<gid>_0:0:0".
     */
    public static String buildReadPosition(long gid) {
        if (gid == -1 || gid == 0) {
            return null;
        }
        return "rps:" + gid + "_0:0:0";
    }

    /**
     * Skips a null info, a negative percentage, or an id that safeToLong does not turn into a
     * positive gid. The position stored is "rps:<chapter index>_<offset>", so
     * parseReadPositionIndex reads back the chapter index.
     */
    public static void saveReadProgress(BookInfo info) {
        long gid;
        if (info != null && !(info.getPercentage() < 0.0f) && (gid = NovelUtility.safeToLong(info.getId())) > 0) {
            NovelRecord novelRecord = new NovelRecord();
            novelRecord.setGId(gid);
            novelRecord.setCurrentCid(info.getCurrentChapterId());
            novelRecord.setCurrentChapter(info.getCurrentChapterName());
            novelRecord.setReadTime(System.currentTimeMillis());
            novelRecord.setChapterProgress(info.getCurrentChapterProgress());
            novelRecord.setReadProgress(info.getPercentage());
            novelRecord.setReadPosition("rps:" + info.getChapterIndex() + "_" + info.getChapterOffset());
            ShelfCloudSyncTask syncTask = new ShelfCloudSyncTask(novelRecord);
            syncTask.setResponseCallback(createSyncCallback());
            syncTask.execute();
        }
    }

    /**
     * Both callbacks only log, so a progress upload writes nothing back locally.
     */
    private static IResponseCallback<BookListResponse> createSyncCallback() {
        return new IResponseCallback<BookListResponse>() {
            @Override // com.baidu.searchbox.story.net.base.IResponseCallback
            public void onSuccess(BookListResponse data) {
                handleResponse(data);
            }

            @Override // com.baidu.searchbox.story.net.base.IResponseCallback
            public void onFail() {
                NovelLog.e(BookShelfNetApi.TAG, "Network error!");
            }

            public void handleResponse(BookListResponse response) {
                NovelLog.d(BookShelfNetApi.TAG, "handle Response");
            }
        };
    }
}
