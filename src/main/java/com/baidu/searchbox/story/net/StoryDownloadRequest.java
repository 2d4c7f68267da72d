/*
 * Requests a book's directory for offline download by posting its gid and, optionally, a last
 * chapter id, then turns the first dataset object into a BookDirectory. The gid is fixed at
 * construction; the chapter id is optional state that reaches the post body only if it is set
 * before request params are built.
 */
package com.baidu.searchbox.story.net;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.data.BookDirectory;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoryDownloadRequest extends BaseActionRequest<BookDirectory> implements NovelActionDataParser {
    private static final String TAG = "NovelOfflineTask";

    public static final String TASK_TYPE = "offline";

    private final long gid;

    /**
     * Null or empty means no cid field is sent, so only gid is posted.
     */
    private String mLastCid;


    public void setLastCid(String cid) {
        mLastCid = cid;
    }

    public String getLastCid() {
        return mLastCid;
    }

    public StoryDownloadRequest(long gid) {
        super(TASK_TYPE);

        this.gid = gid;
    }

    /**
     * Returns null unless the response, the dataset and a first element all exist; further
     * elements are ignored.
     */
    @Override
    public BookDirectory parseData(NetResponse response, ActionJsonData dataList) {
        if (response != null && dataList != null) {
            List<JSONObject> jsonList = dataList.getDataset();
            if (jsonList != null && jsonList.size() > 0) {
                return BookDirectory.fromJson(jsonList.get(0));
            }
        }
        return null;
    }

    /**
     * JSON failures are logged and the partly built object is still returned, e.g. {"gid":7} or
     * {"gid":7,"cid":"c1"}.
     */
    private String buildPostData() {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);

            if (!TextUtils.isEmpty(mLastCid)) {
                json.put("cid", mLastCid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d(TAG, "post data: " + json.toString());
        }
        return json.toString();
    }

    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<String>("data", buildPostData()));
        return params;
    }

    @Override
    protected NovelActionDataParser<BookDirectory> getParser() {
        return this;
    }

}
