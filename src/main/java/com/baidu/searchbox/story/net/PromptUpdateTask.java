/*
 * Builds a request that posts one book's gid with a fixed subType of "2" and reads back the "num"
 * field of the first dataset object as a string. The instance acts as its own parser, so
 * buildRequestParams and parseData run on the same object, and the gid is fixed at construction.
 */
package com.baidu.searchbox.story.net;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 催更接口
 */
public class PromptUpdateTask extends BaseActionRequest<String> implements NovelActionDataParser {
    private static final String TAG = "NovelPromptUpdateTask";

    public static final String TASK_TYPE = "press";

    private final long gid;

    public PromptUpdateTask(long gid) {
        super(TASK_TYPE);
        this.gid = gid;
    }

    /**
     * Returns null when the response, the dataset or its first element is missing, and also when
     * "num" is absent, since getString throws JSONException, which is caught here.
     */
    @Override
    public String parseData(NetResponse response, ActionJsonData dataList) {
        if (response != null && dataList != null) {
            List<JSONObject> jsonList = dataList.getDataset();
            if (jsonList != null && jsonList.size() > 0) {
                try {
                    return jsonList.get(0).getString("num");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private String buildPostData() {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("subType", "2");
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
        // The single "data" parameter carries the JSON string, e.g. an object with gid 42 and
        // subType "2" for a task built with gid 42.
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<String>("data", buildPostData()));
        return params;
    }

    @Override
    protected NovelActionDataParser<String> getParser() {
        return this;
    }
}
