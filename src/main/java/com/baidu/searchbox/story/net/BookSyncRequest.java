/*
 * Sends the client's shelf state as one JSON "data" parameter and turns the reply into a
 * BookListResponse. For each shelf item the state is its gid, update time and chapter index.
 * buildPostData runs each time buildRequestParams is called and reads the shelfItems list held by
 * reference, so the list's contents at send time are what go out. parseData reads three parts of
 * the reply: preset books and grouped recommendations come from the response body under
 * novel.syncshelf, and the online shelf comes from the action dataset. The request parses its own
 * reply through getDataParser.
 */
package com.baidu.searchbox.story.net;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.book.BookJsonParser;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步书架请求
 *
 */
public class BookSyncRequest extends BaseActionRequest<BookListResponse> implements
        NovelActionDataParser {
    private static final String TAG = "NovelFollowTask";

    public static final String ACTION = "novel";

    public static final String SUB_ACTION = "syncshelf";

    public static final String KEY_PRESET = "preset";

    public static final String KEY_NOVEL_LIST = "novelList";

    public static final String KEY_RANK_LIST = "ranklist";

    public static final String KEY_LIST = "list";

    /**
     * Stored as passed. A null or empty list makes the post body ask to delete all instead of
     * listing items.
     */
    private final List<BookSyncItem> shelfItems;

    /**
     * Set only by the two-argument constructor. When true, the body carries need_preset.
     */
    private boolean needPreset = false;

    public BookSyncRequest(List<BookSyncItem> items) {
        super(SUB_ACTION);
        shelfItems = items;
    }

    public BookSyncRequest(List<BookSyncItem> items, boolean requestPreset) {
        this(items);
        needPreset = requestPreset;
    }

    @Override
    public BookListResponse parseData(NetResponse response, ActionJsonData jsonData) {
        if (response == null || jsonData == null) {
            return null;
        }

        // Preset and group fields stay unset on the result when their JSON nodes are absent. An
        // empty preset list is still assigned when the array exists but every entry fails.
        BookListResponse booksResponse = new BookListResponse();

        List<NovelRecord> recentBooks = new ArrayList<>();
        Map<String, List<NovelRecord>> booksByGroup = new LinkedHashMap<>();

        JSONObject responseData = response.getData();
        if (responseData != null) {
            // 解析预置书籍
            JSONObject novelObject = responseData.optJSONObject(ACTION);
            if (novelObject != null) {
                JSONObject syncObject = novelObject.optJSONObject(SUB_ACTION);
                if (syncObject != null) {
                    JSONArray presetArray = syncObject.optJSONArray(KEY_PRESET);
                    if (presetArray != null) {
                        for (int i = 0; i < presetArray.length(); ++i) {
                            try {
                                // A non-object entry fails the cast. Like any parse error, it is
                                // logged and skipped so the remaining presets still load, and
                                // records parsed as null are also left out.
                                JSONObject object = (JSONObject)presetArray.get(i);
                                NovelRecord record = BookJsonParser.parseBook(object);
                                if (record != null) {
                                    recentBooks.add(record);
                                }
                            } catch (Exception e) {
                                NovelLog.printStackTrace(e);
                            }
                        }
                        booksResponse.recentBooks = recentBooks;
                    }
                    //解析分组推荐
                    JSONObject rankObject = syncObject.optJSONObject(KEY_RANK_LIST);
                    if(rankObject != null){
                        JSONArray novelListArray = rankObject.optJSONArray(KEY_NOVEL_LIST);
                        if(novelListArray != null){
                            for (int i = 0; i < novelListArray.length(); ++i){
                                try{
                                    JSONObject object = (JSONObject) novelListArray.get(i);
                                    // Each novelList entry is one group: its "list" array becomes
                                    // the group's records, keyed by showName.
                                    JSONArray  listArray = object.optJSONArray(KEY_LIST);
                                    if(listArray != null){
                                        List<NovelRecord> groupList = new ArrayList<>();
                                        for(int j=0;j<listArray.length();++j){
                                            // An exception while parsing any book abandons the
                                            // whole group, because the put below is never reached.
                                            groupList.add(BookJsonParser.parseBook((JSONObject)listArray.get(j)));
                                        }
                                        // Groups without showName are parsed but discarded. A
                                        // repeated showName replaces the earlier group but keeps
                                        // the first one's position, because re-putting a key does
                                        // not change a LinkedHashMap's insertion order.
                                        if(object.has("showName")){
                                            booksByGroup.put(object.getString("showName"), groupList);
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }

                        booksResponse.booksByGroup = booksByGroup;
                    }

                }
            }

        }

        // 解析在线书籍
        List<JSONObject> dataset = jsonData.getDataset();
        // Without a dataset the method returns null, which drops any presets and groups parsed
        // above.
        if (dataset != null) {
            List<NovelRecord> onlineBooks = new ArrayList<>();
            for (JSONObject json : dataset) {
                NovelRecord value = BookJsonParser.parseBook(json);
                if (value != null) {
                    if (DEBUG) {
                        Log.d(TAG, value.toString());
                    }
                    // Each online record is stamped with the response timestamp.
                    value.setResponseTime(response.getTimestamp());
                    onlineBooks.add(value);
                }
            }
            booksResponse.onlineBooks = onlineBooks;

            // The link and sign-in status are copied only on this successful path.
            booksResponse.mLink = jsonData.getLink();
            booksResponse.mSignInStatus = jsonData.getSignInStatus();
            return booksResponse;
        }
        return null;
    }

    private String buildPostData() {
        try {
            JSONObject jsonObject = new JSONObject();

            // Example: gids "11" and "22", with update times "t1" and "t2" and chapter keys
            // "x:5_a" and "", produce gids "11_22" and progress {"11":["t1","5"],"22":["t2","0"]}.
            if (shelfItems != null && !shelfItems.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                JSONObject itemsIds = new JSONObject();
                for (BookSyncItem item : shelfItems) {
                    String gid = item.getGid();
                    // Items with an empty gid are skipped. If every item is skipped, the body
                    // carries an empty gids string and an empty progress object rather than
                    // delall.
                    if (TextUtils.isEmpty(gid)) {
                        continue;
                    }

                    builder.append(gid).append('_');
                    JSONArray itemArray = new JSONArray();
                    itemArray.put(item.getUpdateTime());
                    itemArray.put(item.getChapterIndex());
                    // A repeated gid appears twice in gids, but progress keeps only the last
                    // item's values because put replaces the key.
                    itemsIds.put(gid, itemArray);
                }
                if (builder.length() > 0) {
                    // Removes the underscore appended after the last gid.
                    builder.deleteCharAt(builder.length() - 1);
                }
                jsonObject.put("gids", builder.toString());
                jsonObject.put("progress", itemsIds);
            } else {
                // Only a null or empty list reaches this branch.
                jsonObject.put("delall", 1);
            }

            if (needPreset) {
                jsonObject.put("need_preset", true);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException yields an empty body instead of a partial one.
        return "";
    }

    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<>("data", buildPostData()));
        return params;
    }

    @Override
    protected NovelActionDataParser<BookListResponse> getDataParser() {
        return this;
    }

    /**
     * One shelf entry as reported to the server. All three fields default to "" rather than null.
     */
    public static class BookSyncItem {
        private String mGid = "";

        private String mUpdateTime = "";

        private String chapterKey = "";

        public String getGid() {
            return mGid;
        }

        public void setGid(String gid) {
            mGid = gid;
        }

        public String getUpdateTime() {
            return mUpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            mUpdateTime = updateTime;
        }

        public String getChapterKey() {
            return chapterKey;
        }

        public void setChapterKey(String value) {
            this.chapterKey = value;
        }

        /**
         * Returns, as a string, the text between the first ':' and the first '_' of chapterKey, or
         * "0". Example: "ab:12_x" gives start 3 and end 5, so "12". With no ':', start is 0 and
         * the result is "0". A '_' that is missing or comes before the ':' fails the range check.
         * "a:_b" gives start equal to end, and the empty substring is rejected by parseInt, so
         * "0".
         */
        public String getChapterIndex() {
            String numberStr;
            if (TextUtils.isEmpty(chapterKey)) {
                numberStr = "0";
            } else {
                int start = chapterKey.indexOf(":") + 1;
                int end = chapterKey.indexOf("_");
                if (start <= 0 || end < 0 || start > end) {
                    numberStr = "0";
                } else {
                    numberStr = chapterKey.substring(start, end);
                    try {
                        // The parse only validates; the original substring is what gets returned.
                        Integer.parseInt(numberStr);
                    } catch (NumberFormatException e) {
                        numberStr = "0";
                    }
                }
            }
            return numberStr;
        }
    }
}
