/*
 * Synchronizes the local bookshelf with the cloud. The constructor snapshots the records returned
 * by queryShelfRecords as ShelfItems; buildPostData serializes them with a need_preset flag as the
 * "data" parameter. parseData reads preset books from the raw response body and the shelf from the
 * dataset, turning each entry into a NovelRecord stamped with the response time. A chapter
 * position travels either as a plain name or as a web params JSON string holding
 * hijack_current_chapter_title and hijack_chapter_id; parseBook and toShelfItem convert between
 * the two. Times are seconds on the wire and milliseconds in NovelRecord.
 */
package com.baidu.searchbox.story.net;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.book.BookJsonParser;
import com.baidu.searchbox.discovery.novel.book.NovelReadRecordManager;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShelfSyncTask extends BaseActionRequest<BookListResponse> implements NovelActionDataParser {
    private static final String TAG = "NovelSchemeCloudSyncTask";

    public static final String ACTION = "novel";

    public static final String TASK_TYPE = "shoubaishelfsync";

    /**
     * Snapshot taken once in the constructor; shelf changes made after the task is built are not
     * in the post body.
     */
    private final List<ShelfItem> shelfItems;

    public static final String CONTENT_TYPE_KEY = "content_type";

    public static final String BOOK_TYPE_KEY = "book_type";

    public static final String PRESET_KEY = "preset";

    public static final String NEED_PRESET_KEY = "need_preset";

    public static final String INFOS_KEY = "infos";

    public static final String GID_KEY = "gid";

    public static final String LAST_READ_CHAPTER_ID_KEY = "last_read_chapter_id";

    public static final String LAST_READ_CHAPTER_NAME_KEY = "last_read_chapter_name";

    public static final String LAST_READ_CHAPTER_INDEX_KEY = "last_read_chapter_index";

    public static final String SHOULD_SHOW_NEW_KEY = "should_show_new";

    public static final String LAST_READ_TIME_KEY = "last_read_time";

    public static final String CHAPTER_PROGRESS_KEY = "chapter_progress";

    public static final String OPERATE_STATUS_KEY = "operate_status";

    public static final String OPERATE_TIME_KEY = "operate_time";

    public static final String IS_PRESET_KEY = "is_preset";

    public static final String BOOK_PROGRESS_KEY = "book_progress";

    public static final String WEB_PARAMS_KEY = "web_params";

    public static final String AUTHOR_KEY = "author";

    public static final String BOOK_NEW_CHAPTER_NAME_KEY = "book_new_chapter_name";

    public static final String BOOK_UPDATE_TIME_KEY = "book_update_time";

    public static final String BOOKNAME_KEY = "bookname";

    public static final String COVER_URL_KEY = "cover_url";

    public static final String TEMP_FREE_DEADLINE_KEY = "temp_free_deadline";

    /**
     * Sent as need_preset 1 or 0; only the boolean constructor can set it to true.
     */
    private boolean needPreset;

    /**
     * Same key string as LAST_READ_CHAPTER_INDEX_KEY.
     */
    public static final String CHAPTER_INDEX_KEY = "last_read_chapter_index";

    /**
     * Runs the shelf database query on the calling thread while the task is being constructed.
     */
    public ShelfSyncTask() {
        super(ShelfSyncTask.TASK_TYPE);
        needPreset = false;
        shelfItems = loadShelfItems(NovelAppContext.getAppContext());
    }

    /**
     * Chains to the no-argument constructor first so the shelf snapshot is still loaded, then
     * overrides the preset flag.
     */
    public ShelfSyncTask(boolean needPreset) {
        this();
        this.needPreset = needPreset;
    }

    /**
     * Returns null when response or dataList is null, when the dataset list is null (discarding
     * any preset books already parsed), and when the server reports success with an empty shelf.
     */
    @Override
    public BookListResponse parseData(NetResponse response, ActionJsonData dataList) {
        if (response != null && dataList != null) {
            BookListResponse result = new BookListResponse();
            List<NovelRecord> recentBooks = new ArrayList<NovelRecord>();
            // getData is the full response body; the path novel then shoubaishelfsync is walked
            // with opt calls, so any missing level just skips preset parsing.
            if (response.getData() != null) {
                JSONObject recent = response.getData().optJSONObject(ShelfSyncTask.ACTION);
                if (recent != null) {
                    recent = recent.optJSONObject(ShelfSyncTask.TASK_TYPE);
                    if (recent != null) {
                        // recentBooks stays null on the result unless this array exists. Entries
                        // that fail to parse or are not JSON objects are logged and skipped one by
                        // one.
                        JSONArray bookList = recent.optJSONArray(ShelfSyncTask.PRESET_KEY);
                        if (bookList != null) {
                            for (int i = 0; i < bookList.length(); i++) {
                                try {
                                    NovelRecord recentBook = BookJsonParser.parseBook((JSONObject) bookList.get(i));
                                    if (recentBook != null) {
                                        recentBooks.add(recentBook);
                                    }
                                } catch (Exception e) {
                                    NovelLog.printStackTrace(e);
                                }
                            }
                            result.recentBooks = recentBooks;
                        }
                    }
                }
            }
            List<JSONObject> jsonList = dataList.getDataset();

            if (jsonList != null) {
                // An error code of 0 with no entries is treated as an empty cloud shelf:
                // handleEmptyCloudShelf is called on NovelSqlOperator and no result is returned.
                if (response.getErrorCode() == 0 && jsonList.size() == 0) {
                    List<NovelRecord> exitData = NovelReadRecordManager.queryAllBooks(NovelAppContext.getAppContext());
                    NovelSqlOperator.getInstance().handleEmptyCloudShelf();
                    if (exitData != null && exitData.size() > 0) {
                        Set<Long> existBookIds = new HashSet<Long>();
                        for (NovelRecord record : exitData) {
                            existBookIds.add(record.getGId());
                        }
                    }
                    return null;
                }
                // Entries keep the server's order.
                List<NovelRecord> onlineBooks = new ArrayList<NovelRecord>();
                for (JSONObject json : jsonList) {
                    NovelRecord record = parseBook(json);
                    if (null != record) {
                        if (DEBUG) {
                            Log.d(TAG, record.toString());
                        }
                        // Every parsed record carries the server timestamp of this response.
                        record.setResponseTime(response.getTimestamp());
                        onlineBooks.add(record);
                    }
                }

                result.onlineBooks = onlineBooks;
                // Link and sign-in status come from the dataset wrapper, not from the book
                // entries.
                result.mLink = dataList.getLink();
                result.mSignInStatus = dataList.getSignInStatus();

                return result;
            }
        }
        return null;
    }

    /**
     * Always returns a record, never null: a failure partway leaves the fields set so far and the
     * rest at NovelRecord defaults. Parsing has side effects: the book type is stored in
     * BookSyncState and the free-reading deadline in NovelShelfDataManager, both keyed by gid.
     */
    private NovelRecord parseBook(JSONObject json) {
        NovelLog.d("NovelCloudSync", "NovelCloudSyncTask: parse novel from sync" + json.toString());
        NovelRecord record = new NovelRecord();
        try {
            long gid = NovelUtility.safeToLong(json.optString(ShelfSyncTask.GID_KEY));
            String author = json.optString(ShelfSyncTask.AUTHOR_KEY);
            String chapter = json.optString(ShelfSyncTask.BOOK_NEW_CHAPTER_NAME_KEY);
            long updateTime = NovelUtility.safeToLong(json.optString(ShelfSyncTask.BOOK_UPDATE_TIME_KEY));
            String bookName = json.optString(ShelfSyncTask.BOOKNAME_KEY);
            // Defaults to 1 when content_type is missing or not an integer; optString gives "" for
            // a missing key, which parseInt rejects.
            int contentType = 1;
            try {
                contentType = Integer.parseInt(json.optString(ShelfSyncTask.CONTENT_TYPE_KEY));
            } catch (Exception e) {
                NovelLog.e(TAG, "parse cloud contentType error" + e.getMessage());
            }
            // The book type is recorded in BookSyncState keyed by the gid as a string, before the
            // rest of the record is filled.
            String gidStr = gid + "";
            BookSyncState.setBookType(gidStr, json.optString(ShelfSyncTask.BOOK_TYPE_KEY));

            String cover = json.optString(ShelfSyncTask.COVER_URL_KEY);
            String cid = json.optString(ShelfSyncTask.LAST_READ_CHAPTER_ID_KEY);
            String readChapter = json.optString(ShelfSyncTask.LAST_READ_CHAPTER_NAME_KEY);
            long readTime = NovelUtility.safeToLong(json.optString(ShelfSyncTask.LAST_READ_TIME_KEY));
            // Fallbacks when parsing fails: chapter progress -1 here and should_show_new 0 below.
            float chapterProgress = -1;
            try {
                chapterProgress = Float.parseFloat(json.optString(ShelfSyncTask.CHAPTER_PROGRESS_KEY));
            } catch (Exception e) {
                NovelLog.e(TAG, "parse cloud readProgress error" + e.getMessage());
            }
            int needNew = 0;
            try {
                needNew = Integer.parseInt(json.optString(ShelfSyncTask.SHOULD_SHOW_NEW_KEY));
            } catch (Exception e) {
                NovelLog.e(TAG, "parse cloud shouldShowNew error" + e.getMessage());
            }
            String operateStatus = json.optString(ShelfSyncTask.OPERATE_STATUS_KEY);
            // optLong yields 0 when operate_time is missing, which stays 0 after the conversion to
            // milliseconds below.
            long operateTime = json.optLong(ShelfSyncTask.OPERATE_TIME_KEY);
            // The server sends seconds, e.g. 1500 becomes 1500000 ms; a missing or zero value
            // gives 0, which is then stored as -1.
            long temp_free_deadline = json.optLong(ShelfSyncTask.TEMP_FREE_DEADLINE_KEY) * 1000;
            if (temp_free_deadline == 0) {
                // 从接口获取没有获取限免信息时，这里置为-1，
                temp_free_deadline = -1;
            }
            // 存储限免信息到当前get收到的书籍信息中
            NovelShelfDataManager.getInstance().setTempFreeDeadline(gid, temp_free_deadline);
            // Converts the numeric chapter index into the read position string; toShelfItem
            // reverses this with parseReadPositionIndex.
            String readPosition = BookShelfNetApi.buildReadPosition(json.optLong(ShelfSyncTask.LAST_READ_CHAPTER_INDEX_KEY));
            String webParams = json.optString(WEB_PARAMS_KEY, "");
            // With web params present, the stored current chapter becomes that JSON with the read
            // chapter title and, if known, the chapter id added, so toShelfItem can recover both;
            // if the web params are absent or not valid JSON, the plain chapter name is stored
            // instead.
            if (!TextUtils.isEmpty(webParams)) {
                try {
                    JSONObject webparamsJson = new JSONObject(webParams);
                    webparamsJson.put("hijack_current_chapter_title", readChapter);
                    if (!TextUtils.isEmpty(cid)) {
                        webparamsJson.put("hijack_chapter_id", cid);
                    }
                    record.setCurrentChapter(webparamsJson.toString());
                } catch (Exception e) {
                    record.setCurrentChapter(readChapter);
                }
            } else {
                record.setCurrentChapter(readChapter);
            }
            record.setGId(gid);
            record.setAuthor(author);
            record.setLatestChapter(chapter);
            record.setUpdateTime(updateTime);
            record.setNovelName(bookName);
            record.setContentType(contentType);
            record.setUrl(cover);
            // Wire times are seconds and NovelRecord stores milliseconds, e.g. 1600 becomes
            // 1600000.
            record.setReadTime(readTime * 1000);
            record.setNeedNew(needNew);
            // The uid comes from the local anonymous uid, not from the server entry.
            record.setUid(NovelUtility.getAnonymousUid());
            record.setOperateStatus(operateStatus);
            record.setOperateTime(operateTime * 1000);
            record.setLastCid(cid);
            record.setChapterProgress(chapterProgress);
            record.setReadPosition(readPosition);
        } catch (Exception e) {
            NovelLog.e(TAG, "parse cloud sync data error" + e.getMessage());
        }
        return record;
    }

    /**
     * Returns "" if building the JSON throws. With no shelf items, infos is put as null, which
     * org.json treats as removing the key, so the body carries only need_preset.
     */
    private String buildPostData() {
        JSONObject postJson = new JSONObject();
        JSONArray subData = new JSONArray();
        try {
            if (shelfItems == null || shelfItems.isEmpty()) {
                postJson.put(INFOS_KEY, null);
            } else {
                JSONObject sub = null;
                for (ShelfItem item : shelfItems) {
                    sub = new JSONObject();
                    sub.put(GID_KEY, item.getGid());
                    // Starts with the record's current chapter id; a non-empty hijack_chapter_id
                    // in the item's web params replaces it below.
                    sub.put(LAST_READ_CHAPTER_ID_KEY, item.getLastReadChapterId());
                    String webParamsStr = item.getWebParams();
                    if (!TextUtils.isEmpty(webParamsStr)) {
                        try {
                            JSONObject webparamsJson = new JSONObject(webParamsStr);
                            // The "" default means a web params JSON without hijack_chapter_id
                            // keeps the original id.
                            String hijackCid = webparamsJson.optString("hijack_chapter_id", "");
                            if (!TextUtils.isEmpty(hijackCid)) {
                                sub.put(LAST_READ_CHAPTER_ID_KEY, hijackCid);
                            }
                        } catch (JSONException e) {
                            // Plain chapter title instead of JSON: keep the last read chapter id
                        }
                    }

                    sub.put(LAST_READ_CHAPTER_NAME_KEY, item.getLastReadChapterName());
                    sub.put(LAST_READ_CHAPTER_INDEX_KEY, item.getLastReadChapterIndex());
                    sub.put(SHOULD_SHOW_NEW_KEY, item.getShouldShowNew());
                    sub.put(LAST_READ_TIME_KEY, item.getLastReadTime());
                    sub.put(CHAPTER_PROGRESS_KEY, item.getChapterProgress());
                    sub.put(OPERATE_STATUS_KEY, item.getOperateStatus());
                    sub.put(OPERATE_TIME_KEY, item.getOperateTime());
                    sub.put(BOOK_PROGRESS_KEY, item.getBookProgress());
                    // Web params go up unchanged, even when they hold only a plain chapter title.
                    sub.put(WEB_PARAMS_KEY, item.getWebParams());
                    // The gid is held as a string in ShelfItem and is converted back to look up
                    // whether the book was preset.
                    long gid = NovelUtility.safeToLong(item.getGid());
                    boolean isPreset = NovelShelfDataManager.getInstance().isPresetBook(gid);
                    sub.put(IS_PRESET_KEY, isPreset);
                    subData.put(sub);
                    NovelLog.d("NovelCloudSync", "NovelCloudSyncTask postdata- gid:" + item.getGid() + " operate_status:"
                            + item.getOperateStatus() + " ispreset:" + isPreset);
                }

                postJson.put(INFOS_KEY, subData);
            }
            // need_preset is always present, as 1 or 0.
            if (needPreset) {
                postJson.put(NEED_PRESET_KEY, 1);
            } else {
                postJson.put(NEED_PRESET_KEY, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return postJson.toString();
    }

    /**
     * Items are built with needBookProgress false, so book_progress is sent as an empty string.
     * Null records are skipped.
     */
    public static List<ShelfItem> loadShelfItems(Context context) {
        ArrayList<NovelRecord> records = NovelSqlOperator.getInstance().queryShelfRecords();
        List<ShelfItem> items = new ArrayList<ShelfItem>();
        ShelfItem shelfItem;
        for (NovelRecord record : records) {
            shelfItem = toShelfItem(record, false);
            if (null != shelfItem) {
                items.add(shelfItem);
            }
        }
        return items;
    }

    /**
     * Returns null only for a null record. The record's current chapter is either empty, a plain
     * chapter title or web params JSON; the title comes from hijack_current_chapter_title in the
     * JSON case and from the raw string otherwise. Times are divided by 1000 so that seconds are
     * sent.
     */
    public static ShelfItem toShelfItem(NovelRecord record, boolean needBookProgress) {
        if (null == record)
            return null;
        ShelfItem shelfItem = new ShelfItem();
        shelfItem.setGid(String.valueOf(record.getGId()));
        shelfItem.setLastReadChapterId(record.getCurrentCid());
        String webparams = record.getCurrentChapter();
        if (TextUtils.isEmpty(webparams)) {
            shelfItem.setLastReadChapterName(webparams);
        } else {
            JSONObject webparamsJson;
            try {
                // Set before parsing, so a plain title that is not JSON is still stored as web
                // params.
                shelfItem.setWebParams(webparams);
                webparamsJson = new JSONObject(webparams);
                webparams = webparamsJson.optString("hijack_current_chapter_title", "");
                if (!TextUtils.isEmpty(webparams)) {
                    shelfItem.setLastReadChapterName(webparams);
                } else {
                    shelfItem.setLastReadChapterName("");
                }
            } catch (JSONException e) {
                NovelLog.logException(TAG);
                // webparams still holds the raw string here, because the reassignment above runs
                // only after a successful parse.
                shelfItem.setLastReadChapterName(webparams);
            }

        }
        // Numeric values are turned into strings, e.g. needNew 1 becomes "1".
        shelfItem.setShouldShowNew(record.getNeedNew() + "");
        shelfItem.setLastReadTime(record.getReadTime() / 1000);
        shelfItem.setChapterProgress(record.getChapterProgress() + "");
        shelfItem.setOperateStatus(record.getOperateStatus());
        shelfItem.setOperateTime(record.getOperateTime() / 1000);
        if (needBookProgress) {
            shelfItem.setBookProgress(record.getReadProgress() + "");
        }
        // Turns the stored read position back into an index, the inverse of buildReadPosition in
        // parseBook.
        shelfItem.setLastReadChapterIndex(BookShelfNetApi.parseReadPositionIndex(record.getReadPosition()));
        return shelfItem;
    }

    /**
     * The post body is built here, from the snapshot taken in the constructor, each time request
     * params are requested.
     */
    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<String>("data", buildPostData()));
        return params;
    }

    /**
     * The task is its own parser, so parseData runs on this same instance.
     */
    @Override
    protected NovelActionDataParser<BookListResponse> getParser() {
        return this;
    }

    /**
     * Plain holder for one book's sync fields as sent to the server; strings default to empty and
     * numeric fields to -1, meaning unset.
     */
    public static class ShelfItem {
        private String mGid = "";

        private String mLastReadChapterId = "";
        private String chapterName = "";
        private int mLastReadChapterIndex = -1;
        private String shouldShowNew = "";
        private String chapterProgress = "";
        private String bookProgress = "";
        private String operateStatus = "";
        private long operateTime = -1;
        private long mLastReadTime = -1;
        private String webParams = "";


        public String getGid() {
            return mGid;
        }

        public void setGid(String mGid) {
            this.mGid = mGid;
        }

        public String getLastReadChapterId() {
            return mLastReadChapterId;
        }

        public void setLastReadChapterId(String mLastReadChapterId) {
            this.mLastReadChapterId = mLastReadChapterId;
        }

        public String getLastReadChapterName() {
            return chapterName;
        }

        public void setLastReadChapterName(String mLastReadChapterName) {
            this.chapterName = mLastReadChapterName;
        }

        public int getLastReadChapterIndex() {
            return mLastReadChapterIndex;
        }

        public void setLastReadChapterIndex(int mLastReadChapterIndex) {
            this.mLastReadChapterIndex = mLastReadChapterIndex;
        }

        public String getShouldShowNew() {
            return shouldShowNew;
        }

        public void setShouldShowNew(String shouldShowNew) {
            this.shouldShowNew = shouldShowNew;
        }

        public String getChapterProgress() {
            return chapterProgress;
        }

        public void setChapterProgress(String readProgress) {
            this.chapterProgress = readProgress;
        }

        public String getBookProgress() {
            return bookProgress;
        }

        public void setBookProgress(String bookProgress) {
            this.bookProgress = bookProgress;
        }

        public long getLastReadTime() {
            return mLastReadTime;
        }

        public void setLastReadTime(long readTime) {
            this.mLastReadTime = readTime;
        }

        public long getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(long operateTime) {
            this.operateTime = operateTime;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }


        public String getWebParams() {
            return webParams;
        }

        public void setWebParams(String webparams) {
            this.webParams = webparams;
        }

    }
}
