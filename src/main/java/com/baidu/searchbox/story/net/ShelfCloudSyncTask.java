/*
 * Syncs the reading shelf with the server. The constructor takes a snapshot of local records as
 * ShelfSyncItems, from all records marked for sync or from one given record. buildPostBody turns
 * that snapshot into an "infos" array plus a need_preset flag, and sends it as the single "data"
 * parameter. parseResult reads preset books and named ranking groups from novel.shelfcloudsync in
 * the response data, and turns the dataset entries into NovelRecords through parseNovel. Parsing
 * also writes shared state: the book type and temporary-free deadline for each book. When the
 * server returns no records with errno 0, every local record is marked for sync instead.
 */
package com.baidu.searchbox.story.net;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.book.BookJsonParser;
import com.baidu.searchbox.discovery.novel.book.NovelReadRecordManager;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.tab.NovelBooktabEvent;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookInfoExtro;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShelfCloudSyncTask extends BaseActionRequest<BookListResponse> implements NovelActionDataParser {

    private static final String TAG = "NovelCloudSyncTask";

    public static final String ACTION = "novel";
    public static final String SUB_ACTION = "shelfcloudsync";

    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_BOOK_TYPE = "book_type";
    public static final String KEY_PRESET = "preset";
    public static final String KEY_NEED_PRESET = "need_preset";
    public static final String KEY_RANKLIST = "ranklist";
    public static final String KEY_INFOS = "infos";

    public static final String KEY_GID = "gid";
    public static final String KEY_LAST_READ_CHAPTER_ID = "last_read_chapter_id";
    public static final String KEY_LAST_READ_CHAPTER_NAME = "last_read_chapter_name";
    public static final String KEY_LAST_READ_CHAPTER_INDEX = "last_read_chapter_index";
    public static final String KEY_SHOULD_SHOW_NEW = "should_show_new";
    public static final String KEY_LAST_READ_TIME = "last_read_time";
    public static final String KEY_CHAPTER_PROGRESS = "chapter_progress";
    public static final String KEY_OPERATE_STATUS = "operate_status";
    public static final String KEY_OPERATE_TIME = "operate_time";
    public static final String KEY_IS_PRESET = "is_preset";
    public static final String KEY_BOOK_PROGRESS = "book_progress";
    public static final String KEY_WEB_PARAMS = "web_params";

    public static final String KEY_AUTHOR = "author";
    public static final String KEY_BOOK_NEW_CHAPTER_NAME = "book_new_chapter_name";
    public static final String KEY_BOOK_UPDATE_TIME = "book_update_time";
    public static final String KEY_BOOKNAME = "bookname";
    public static final String KEY_COVER_URL = "cover_url";
    public static final String KEY_TEMP_FREE_DEADLINE = "temp_free_deadline";
    /**
     * This holds the same key string as KEY_LAST_READ_CHAPTER_INDEX; parseNovel reads the index
     * through this constant.
     */
    public static final String KEY_LAST_READ_CHAPTER_INDEX_2 = "last_read_chapter_index";
    public static final String KEY_PUBLIC_STATUS = "public_status";

    public static final String KEY_RANKLIST_2 = "ranklist";
    public static final String KEY_NOVEL_LIST = "novelList";
    public static final String KEY_LIST = "list";
    public static final String KEY_SHOW_NAME = "showName";


    /**
     * This is fixed at construction, so records changed after the task is created are not in the
     * request body.
     */
    private final List<ShelfSyncItem> shelfItems;
    private boolean needPreset = false;
    private boolean extraFlag = false;

    @Override
    protected NovelActionDataParser<BookListResponse> getDataParser() {
        return this;
    }

    @Override
    public Object parse(NetResponse netResponse, ActionJsonData actionJsonData) {
        return parseResult(netResponse, actionJsonData);
    }

    /**
     * Loads the items from the database when the task is created, not when the request is sent.
     * The Context is taken from NovelAppContext.
     */
    public ShelfCloudSyncTask() {
        super(SUB_ACTION);
        this.shelfItems = loadShelfItems(NovelAppContext.getAppContext());
    }

    /**
     * 针对单条收藏记录的同步。
     */
    public ShelfCloudSyncTask(NovelRecord novel) {
        // Builds a one-item list with attachExtra true, so this path is the one that fills
        // book_progress. A null record gives an empty list, and the body then has no "infos" key.
        super(SUB_ACTION);
        List<ShelfSyncItem> items = new ArrayList<ShelfSyncItem>();
        ShelfSyncItem one = toShelfItem(novel, true);
        if (one != null) {
            items.add(one);
        }
        this.shelfItems = items;
    }

    public ShelfCloudSyncTask(boolean needPreset) {
        this(needPreset, false);
    }

    public ShelfCloudSyncTask(boolean needPreset, boolean flag) {
        // this() loads the database snapshot first; the flags are set after it.
        this();
        this.needPreset = needPreset;
        this.extraFlag = flag;

    }

    /**
     * Returns null only when either input is null; in every other case it returns a
     * BookListResponse. Its fields are filled only when their part of the response is present:
     * recentBooks needs the preset array, booksByGroup needs the ranklist, and link, sign-in
     * status and onlineBooks need a non-null dataset.
     */
    public BookListResponse parseResult(NetResponse netResponse, ActionJsonData actionJsonData) {
        if (netResponse == null || actionJsonData == null) {
            return null;
        }

        BookListResponse result = new BookListResponse();

        ArrayList<NovelRecord> presetBooks = new ArrayList<NovelRecord>();
        LinkedHashMap<String, List<NovelRecord>> novelsList = new LinkedHashMap<String, List<NovelRecord>>();
        if (netResponse.getData() != null) {
            final JSONObject data = netResponse.getData();
            JSONObject novelObject = data.optJSONObject("novel");
            if (novelObject != null) {
                JSONObject shelf = novelObject.optJSONObject("shelfcloudsync");
                if (shelf != null) {
                    // A preset entry that is not a JSONObject, or that fails to parse, is logged
                    // and skipped. Null parse results are also skipped, so recentBooks holds only
                    // parsed books.
                    JSONArray jsonArray = shelf.optJSONArray(KEY_PRESET);
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                NovelRecord novel = BookJsonParser.parseBook(item);
                                if (novel != null) {
                                    presetBooks.add(novel);
                                }
                            } catch (Exception e) {
                                NovelLog.printStackTrace(e);
                            }
                        }
                        result.recentBooks = presetBooks;
                    }
                    JSONObject ranklist = shelf.optJSONObject(KEY_RANKLIST);
                    if (ranklist != null) {
                        // Each novelList entry is a group with a "list" of books and a showName.
                        // The LinkedHashMap keeps the groups in response order. A group without
                        // showName is dropped. If two groups share a showName, the later list
                        // replaces the earlier one but keeps the first one's position.
                        JSONArray novelList = ranklist.optJSONArray(KEY_NOVEL_LIST);
                        if (novelList != null) {
                            for (int i = 0; i < novelList.length(); i++) {
                                try {
                                    JSONObject item = (JSONObject) novelList.get(i);
                                    JSONArray listArray = item.optJSONArray(KEY_LIST);
                                    if (listArray != null) {
                                        List<NovelRecord> booksInGroup = new ArrayList<NovelRecord>();
                                        for (int j = 0; j < listArray.length(); j++) {
                                            // A non-object element throws out to the catch below,
                                            // and this drops the whole current group but not the
                                            // other groups.
                                            JSONObject novelObj = (JSONObject) listArray.get(j);
                                            NovelRecord novel = BookJsonParser.parseBook(novelObj);
                                            booksInGroup.add(novel);
                                        }
                                        if (item.has(KEY_SHOW_NAME)) {
                                            novelsList.put(item.getString(KEY_SHOW_NAME), booksInGroup);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        // This is set whenever a ranklist object exists, even if no group was
                        // added.
                        result.booksByGroup = novelsList;
                    }
                }
            }

        }

        List<JSONObject> records = actionJsonData.getDataset();
        if (records != null) {
            List<NovelRecord> list = new ArrayList<>();
            result.mLink = actionJsonData.getLink();
            result.mSignInStatus = actionJsonData.getSignInStatus();
            // errno为0且dataset为空时，处理本地书架上的全部书籍
            if (netResponse.getErrorCode() == 0 && records.size() == 0) {
                List<NovelRecord> bookList = NovelReadRecordManager
                        .queryAllBooks(NovelAppContext.getAppContext());
                NovelSqlOperator.getInstance().markAllRecordsForSync();
                if (bookList != null && bookList.size() > 0) {
                    Set<Long> needUpgradedBookSet = new HashSet<>();
                    for (int i = 0; i < bookList.size(); i++) {
                        NovelRecord novel = bookList.get(i);
                        needUpgradedBookSet.add(novel.getGId());
                    }
                    NovelShelfDataManager.getInstance().markBooksNeedUpgrade(needUpgradedBookSet);
                    EventBusWrapper.post(new NovelBooktabEvent(0));
                }
                result.onlineBooks = list;
                return result;
            }
            for (JSONObject item : records) {
                NovelRecord novel = parseNovel(item);
                if (novel != null) {
                    if (DEBUG) {
                        Log.d(TAG, novel.toString());
                    }
                    // Each parsed record is stamped with the response timestamp.
                    novel.setResponseTime(netResponse.getTimestamp());
                    list.add(novel);
                }
            }
            result.onlineBooks = list;
        }
        return result;
    }

    /**
     * Fills a NovelRecord from one dataset entry. Numeric fields arrive as strings and have
     * fallbacks: contentType 1, chapterProgress -1, needNew 0, because optString gives "" for a
     * missing key and then the parse throws. Two side effects run before the setters: recording
     * the book type and setting the temp-free deadline.
     */
    private NovelRecord parseNovel(JSONObject data) {
        NovelLog.d("NovelCloudSync", "NovelCloudSyncTask: parse novel from sync" + data.toString());
        NovelRecord novel = new NovelRecord();
        try {
            long gid = NovelUtility.safeToLong(data.optString(KEY_GID));
            String author = data.optString(KEY_AUTHOR);
            String newChapter = data.optString(KEY_BOOK_NEW_CHAPTER_NAME);
            long updateTime = NovelUtility.safeToLong(data.optString(KEY_BOOK_UPDATE_TIME));
            String novelName = data.optString(KEY_BOOKNAME);

            int contentType;
            try {
                contentType = Integer.parseInt(data.optString(KEY_CONTENT_TYPE));
            } catch (Exception e) {
                NovelLog.e(TAG, "parse cloud contentType error" + e.getMessage());
                contentType = 1;
            }

            // Records the server book type keyed by the gid as a decimal string, for example gid
            // 123 becomes key "123".
            BookSyncState.setBookType(gid + "", data.optString(KEY_BOOK_TYPE));

            String cover = data.optString(KEY_COVER_URL);
            String lastChapterCid = data.optString(KEY_LAST_READ_CHAPTER_ID);
            String currentChapter = data.optString(KEY_LAST_READ_CHAPTER_NAME);
            long readTime = NovelUtility.safeToLong(data.optString(KEY_LAST_READ_TIME));
            float chapterProgress;
            try {
                chapterProgress = Float.parseFloat(data.optString(KEY_CHAPTER_PROGRESS));
            } catch (Exception e) {
                NovelLog.e(TAG, "parse cloud readProgress error" + e.getMessage());
                chapterProgress = -1;
            }

            int needNew;
            try {
                needNew = Integer.parseInt(data.optString(KEY_SHOULD_SHOW_NEW));
            } catch (Exception e) {
                NovelLog.e(TAG, "parse cloud shouldShowNew error" + e.getMessage());
                needNew = 0;
            }
            String operateStatus = data.optString(KEY_OPERATE_STATUS);
            // operate_time arrives in seconds and is multiplied to milliseconds at setOperateTime
            // below.
            long operateTime = data.optLong(KEY_OPERATE_TIME);

            // The server sends seconds, stored here as milliseconds; for example 1500 becomes
            // 1500000. A missing key or 0 gives 0, which is stored as -1.
            long tempFreeDeadline = data.optLong(KEY_TEMP_FREE_DEADLINE) * 1000;
            if (tempFreeDeadline == 0) {
                tempFreeDeadline = -1;
            }
            NovelShelfDataManager.getInstance().setTempFreeDeadline(gid, tempFreeDeadline);

            // The numeric chapter index is turned into the readPosition string. toShelfItem later
            // calls parseReadPositionIndex on readPosition to get an index for upload.
            String readPosition = BookShelfNetApi.formatReadPosition(
                    data.optLong(KEY_LAST_READ_CHAPTER_INDEX_2));

            // If web_params holds valid JSON, currentChapter is stored as that JSON with
            // hijack_current_chapter_title added, plus hijack_chapter_id when a chapter id exists.
            // Otherwise it is stored as the plain chapter name. toShelfItem reads this same field
            // back and takes the name from hijack_current_chapter_title.
            String webParams = data.optString(KEY_WEB_PARAMS, "");
            if (!TextUtils.isEmpty(webParams)) {
                try {
                    JSONObject webParamsJsonObject = new JSONObject(webParams);
                    webParamsJsonObject.put("hijack_current_chapter_title", currentChapter);
                    if (!TextUtils.isEmpty(lastChapterCid)) {
                        webParamsJsonObject.put("hijack_chapter_id", lastChapterCid);
                    }
                    novel.setCurrentChapter(webParamsJsonObject.toString());
                } catch (Exception e) {
                    novel.setCurrentChapter(currentChapter);
                }
            } else {
                novel.setCurrentChapter(currentChapter);
            }

            // public_status defaults to 1. It is wrapped in a BookInfoExtro, and that object's
            // string form is stored as the source info.
            int publicStatus = data.optInt("public_status", 1);
            BookInfoExtro bie = new BookInfoExtro();
            bie.setPublicStatusV1Value("" + publicStatus);

            novel.setGId(gid);
            novel.setAuthor(author);
            novel.setLatestChapter(newChapter);
            novel.setUpdateTime(updateTime);
            novel.setNovelName(novelName);
            novel.setContentType(contentType);
            novel.setUrl(cover);
            // Server times are in seconds and local times in milliseconds. For example, 1700000000
            // is stored as 1700000000000; toShelfItem divides by 1000 again before upload.
            novel.setReadTime(readTime * 1000L);
            novel.setNeedNew(needNew);
            novel.setUid(NovelUtility.getAnonymousUid());
            novel.setOperateStatus(operateStatus);
            novel.setOperateTime(operateTime * 1000);
            novel.setLastCid(lastChapterCid);
            novel.setChapterProgress(chapterProgress);
            novel.setReadPosition(readPosition);
            novel.setSourceInfo(bie.toString());

        } catch (Exception e) {
            NovelLog.e(TAG, "parse cloud sync data error" + e.getMessage());
        }
        return novel;
    }

    private String buildPostBody() {
        JSONObject json = new JSONObject();
        JSONArray infos = new JSONArray();

        try {
            // Each snapshot item becomes one "infos" object; its values come from the item as it
            // was at construction.
            if (shelfItems != null && !shelfItems.isEmpty()) {
                for (ShelfSyncItem item : shelfItems) {
                    JSONObject obj = new JSONObject();
                    obj.put(KEY_GID, item.getGid());
                    obj.put(KEY_LAST_READ_CHAPTER_ID, item.getLastReadChapterId());

                    // A hijack_chapter_id inside web_params replaces last_read_chapter_id. If
                    // web_params is not valid JSON, for example a plain chapter name, it is
                    // skipped without a message and the item's own id stays.
                    String webParams = item.getWebParams();
                    if (!TextUtils.isEmpty(webParams)) {
                        try {
                            JSONObject webParamsJsonObject = new JSONObject(webParams);
                            String hijackChapterId = webParamsJsonObject.optString("hijack_chapter_id","");
                            if(!TextUtils.isEmpty(hijackChapterId)){
                                obj.put(KEY_LAST_READ_CHAPTER_ID, hijackChapterId);
                            }
                        } catch (Exception e) {
                        }
                    }

                    obj.put(KEY_LAST_READ_CHAPTER_NAME, item.getLastReadChapterName());
                    obj.put(KEY_LAST_READ_CHAPTER_INDEX, item.getLastReadChapterIndex());
                    obj.put(KEY_SHOULD_SHOW_NEW, item.getShouldShowNew());
                    obj.put(KEY_LAST_READ_TIME, item.getLastReadTime());
                    obj.put(KEY_CHAPTER_PROGRESS, item.getChapterProgress());
                    obj.put(KEY_OPERATE_STATUS, item.getOperateStatus());
                    obj.put(KEY_OPERATE_TIME, item.getOperateTime());
                    obj.put(KEY_BOOK_PROGRESS, item.getBookProgress());
                    obj.put(KEY_WEB_PARAMS, item.getWebParams());

                    // The preset check parses the gid string back to a long. Any failure in the
                    // lookup is logged and counts as not preset.
                    long gidLong = NovelUtility.safeToLong(item.getGid());
                    boolean isPreset = false;
                    try {
                        isPreset = NovelShelfDataManager.getInstance().isPresetBook(gidLong);
                    } catch (Exception e) {
                        NovelLog.e("NovelCloudSync", e.getMessage());
                        e.printStackTrace();
                    }
                    obj.put(KEY_IS_PRESET, isPreset);
                    infos.put(obj);
                    NovelLog.d("NovelCloudSync", "NovelCloudSyncTask postdata- gid:" + item.getGid()
                        + " operate_status:"+ item.getOperateStatus() + " ispreset:" + isPreset );
                }
                json.put(KEY_INFOS, infos);
            } else {
                // Under org.json, putting null removes the key, so an empty snapshot sends a body
                // with no "infos" key at all.
                json.put(KEY_INFOS, null);
            }
            // need_preset is sent as the number 1 or 0, not as a boolean.
            if (needPreset) {
                json.put(KEY_NEED_PRESET, 1);
            } else {
                json.put(KEY_NEED_PRESET, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    /**
     * Turns every record the database marks for sync into an item with attachExtra false, so
     * book_progress keeps its "" default. Records that cannot be converted are skipped.
     */
    public static List<ShelfSyncItem> loadShelfItems(Context context) {
        ArrayList<NovelRecord> records = NovelSqlOperator.getInstance().queryRecordsForSync();
        List<ShelfSyncItem> items = new ArrayList<>();
        for (NovelRecord record : records) {
            ShelfSyncItem item = toShelfItem(record, false);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Returns null for a null record. Times are converted from milliseconds to seconds, for
     * example a read time of 1700000000123 becomes 1700000000. book_progress is filled only when
     * attachExtra is true.
     */
    public static ShelfSyncItem toShelfItem(NovelRecord record, boolean attachExtra) {
        if (record == null) {
            return null;
        }

        ShelfSyncItem item = new ShelfSyncItem();
        item.setGid(String.valueOf(record.getGId()));
        item.setLastReadChapterId(record.getCurrentCid());
        // currentChapter holds either the web-params JSON or a plain chapter name, as written by
        // parseNovel. It is stored as webParams before parsing, so a plain name is also sent as
        // web_params.
        String webParams = record.getCurrentChapter();
        if (!TextUtils.isEmpty(webParams)) {
            try {
                item.setWebParams(webParams);
                JSONObject webParamsJsonObject = new JSONObject(webParams);
                String hijackChapterTitle = webParamsJsonObject.optString("hijack_current_chapter_title","");
                if(!TextUtils.isEmpty(hijackChapterTitle)){
                    item.setLastReadChapterName(hijackChapterTitle);
                } else {
                    // Valid JSON without a hijack title gives an empty chapter name rather than
                    // the raw JSON.
                    item.setLastReadChapterName("");
                }
            } catch (JSONException e) {
                NovelLog.logParseError(TAG);
                // Text that is not JSON is taken to be the chapter name itself.
                item.setLastReadChapterName(webParams);
            }
        } else {
            item.setLastReadChapterName(webParams);
        }
        item.setShouldShowNew("" + record.getNeedNew());
        item.setLastReadTime(record.getReadTime() / 1000L);
        item.setChapterProgress("" + record.getChapterProgress());
        item.setOperateStatus(record.getOperateStatus());
        item.setOperateTime(record.getOperateTime() / 1000L);
        if (attachExtra) {
            item.setBookProgress("" + record.getReadProgress());
        }
        item.setLastReadChapterIndex(BookShelfNetApi.parseReadPositionIndex(record.getReadPosition()));
        return item;
    }

    @Override
    protected List<NetParam<?>> buildParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<String>("data", buildPostBody()));
        return params;
    }

    /**
     * Holds one record's upload values. Each field starts as "" or -1, and that default is what
     * buildPostBody sends for any field never set.
     */
    public static class ShelfSyncItem {
        private String mGid = "";
        private String mLastReadChapterId = "";
        private String lastReadChapterName = "";
        private int mLastReadChapterIndex = -1;
        private String shouldShowNew = "";
        private String chapterProgress = "";
        private String bookProgress = "";
        private String operateStatus = "";
        private long operateTime = -1L;
        private long mLastReadTime = -1L;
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
            return lastReadChapterName;
        }

        public void setLastReadChapterName(String lastReadChapterName) {
            this.lastReadChapterName = lastReadChapterName;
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

        public void setChapterProgress(String chapterProgress) {
            this.chapterProgress = chapterProgress;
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

        public void setLastReadTime(long mLastReadTime) {
            this.mLastReadTime = mLastReadTime;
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

        public void setWebParams(String webParams) {
            this.webParams = webParams;
        }
    }
}
