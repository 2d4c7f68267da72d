/*
 * Builds and parses the "shelfanalysis" action request, which reports the user's shelf books to
 * the server and reads back a RecommendGroupResponse. The type given at construction ("group" or
 * "booklist") decides which shelf items NovelShelfDataManager supplies. buildParams turns those
 * items, through buildPostData and buildBookArray, into one JSON string sent as the "data"
 * parameter. The class is its own parser, so parseData forwards to parseResponse, which hands the
 * response's JSON data to RecommendGroupResponse.parse.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.text.TextUtils;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendGroupRequest extends BaseActionRequest<RecommendGroupResponse> implements NovelActionDataParser {

    private static final String TAG = "NovelRecommendTask";

    public static final String SHELF_ANALYSIS = "shelfanalysis";

    private static final String TYPE = "type";

    private static final String GID_KEY = "gid";

    private static final String OFFLINE_DONE_KEY = "offline_done";

    private static final String LAST_READ_TIME_KEY = "last_read_time";

    private static final String OPERATE_TIME_KEY = "operate_time";

    private static final String BOOK_PROGRESS_KEY = "book_progress";

    public static final String GROUP_TYPE = "group";

    public static final String BOOKLIST_TYPE = "booklist";

    private static final String BOOKS_KEY = "books";

    /**
     * Selects which shelf items are reported. Any value other than GROUP_TYPE or BOOKLIST_TYPE
     * still sends the type, but with no books.
     */
    private String mType;

    public RecommendGroupRequest(String type) {
        super(SHELF_ANALYSIS);
        mType = type;
    }

    @Override
    protected List<NetParam<?>> buildParams() {
        List<NetParam<?>> net = new ArrayList<>(1);
        net.add(new NetParam<>("data", buildPostData()));
        return net;
    }

    @Override
    protected NovelActionDataParser<RecommendGroupResponse> getDataParser() {
        return this;
    }

    /**
     * Returns null for a null response; all other parsing rules belong to
     * RecommendGroupResponse.parse.
     */
    public RecommendGroupResponse parseResponse(NetResponse response, ActionJsonData data) {
        if (response == null) {
            return null;
        }

        JSONObject result = response.getData();

        NovelLog.d(TAG, "result data = " + result.toString());

        return RecommendGroupResponse.parse(result);
    }

    /**
     * Produces a body such as {"type":"group","books":[...]}. The "books" key is left out when no
     * item could be written, and a JSONException is only printed, so whatever was built up to that
     * point is still returned.
     */
    private String buildPostData() {
        JSONObject root = new JSONObject();
        try {
            root.put(TYPE, mType);

            List<NovelShelfItem> tempBooks = null;

            if (TextUtils.equals(mType, GROUP_TYPE)) {
                tempBooks = NovelShelfDataManager.getInstance().getGroupShelfItems();
            } else if (TextUtils.equals(mType, BOOKLIST_TYPE)) {
                tempBooks = NovelShelfDataManager.getInstance().getBookListShelfItems();
            }

            JSONArray books = buildBookArray(tempBooks);
            if (books.length() > 0) {
                root.put(BOOKS_KEY, books);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NovelLog.d(TAG, "post data = " + root.toString());
        return root.toString();
    }

    /**
     * Every field is sent as a string. offline_done is "1" when the download id is zero or above
     * and "0" when it is negative. A progress of 0.35f becomes "0.35", while zero or negative
     * progress becomes "0". Null items are skipped, and an item whose put fails is dropped without
     * stopping the loop.
     */
    private JSONArray buildBookArray(List<NovelShelfItem> books) {
        JSONArray array = new JSONArray();
        if (books == null || books.size() <= 0) {
            return array;
        }

        for (NovelShelfItem item : books) {
            if (item == null) {
                continue;
            }

            JSONObject object = new JSONObject();
            try {
                object.put(GID_KEY, String.valueOf(item.getGid()));
                object.put(OFFLINE_DONE_KEY, item.getDownloadId() < 0 ? "0" : "1");
                object.put(LAST_READ_TIME_KEY, String.valueOf(item.getReadTime()));
                object.put(OPERATE_TIME_KEY, String.valueOf(item.getOperateTime()));
                object.put(BOOK_PROGRESS_KEY,
                        item.getReadProgress() <= 0.0f ? "0" : String.valueOf(item.getReadProgress()));
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    @Override
    public Object parseData(NetResponse response, ActionJsonData actionDataParams) {
        return parseResponse(response, actionDataParams);
    }
}
