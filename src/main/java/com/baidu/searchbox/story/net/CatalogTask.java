/*
 * Requests a book's catalog through the "chapter" action and parses the reply into a
 * BookDirectory. Callers set optional fields before the request runs. buildParams then serialises
 * them into one JSON string, sent as the "data" parameter. getParser returns the task itself, so
 * parse delegates to parseResponse.
 */
package com.baidu.searchbox.story.net;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookDirectory;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogTask extends BaseActionRequest<BookDirectory> implements NovelActionDataParser {
    private static final String TAG = "NovelCatalogTask";
    public static final String ACTION_NAME = "chapter";
    private final long mGid;
    private String mLastCid;
    private String mUpdateTime;

    /**
     * Sent as "cpsrc" in the post data.
     */
    private final String source;
    private String fromAction = null;

    @Override // com.baidu.searchbox.story.net.base.NovelActionDataParser
    public Object parse(NetResponse response, ActionJsonData data) {
        return parseResponse(response, data);
    }

    public CatalogTask(long gid, String source) {
        super(ACTION_NAME);
        this.mGid = gid;
        this.source = source;
    }

    public void setLastCid(String cid) {
        this.mLastCid = cid;
    }

    public String getLastCid() {
        return this.mLastCid;
    }

    public void setUpdateTime(String time) {
        this.mUpdateTime = time;
    }

    public String getUpdateTime() {
        return this.mUpdateTime;
    }

    public void setFromAction(String action) {
        this.fromAction = action;
    }

    /**
     * Returns null if response, data or the dataset is null or the dataset is empty; otherwise it
     * parses the first dataset object only.
     */
    public BookDirectory parseResponse(NetResponse response, ActionJsonData data) {
        List<JSONObject> objs;
        if (!(response == null || data == null || (objs = data.getDataset()) == null || objs.size() <= 0)) {
            return BookDirectory.fromJson(objs.get(0));
        }
        return null;
    }

    private String buildPostData() {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", this.mGid);
            json.put("cpsrc", this.source);
            // org.json removes a key that is put with a null value, so update_time, like cpsrc, is
            // left out while unset.
            json.put("update_time", this.mUpdateTime);
            // cid, fromaction and trace_log are added only when non-empty.
            if (!TextUtils.isEmpty(this.mLastCid)) {
                json.put("cid", this.mLastCid);
            }
            if (!TextUtils.isEmpty(this.fromAction)) {
                json.put("fromaction", this.fromAction);
            }
            if (!TextUtils.isEmpty(NovelUtility.getTraceLog())) {
                json.put("trace_log", NovelUtility.getTraceLog());
            }
            if (DEBUG && !TextUtils.isEmpty("")) {
                json.put("abc", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d(TAG, "post data: " + json.toString());
        }
        return json.toString();
    }

    @Override // com.baidu.searchbox.story.net.base.BaseActionRequest
    protected List<NetParam<?>> buildParams() {
        // The post data is read from the fields when this runs, so setters called afterwards never
        // reach the request.
        List<NetParam<?>> params = new ArrayList<>(1);
        params.add(new NetParam<>("data", buildPostData()));
        return params;
    }

    @Override // com.baidu.searchbox.story.net.base.BaseActionRequest
    protected NovelActionDataParser<BookDirectory> getParser() {
        return this;
    }
}
