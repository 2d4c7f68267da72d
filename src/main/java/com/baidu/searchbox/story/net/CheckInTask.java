/*
 * Performs a reader check-in through the "checkin" action and turns the reply into a BeanStatus.
 * The request body is always {"source":"reader"}, sent as the "data" parameter. parseResponse
 * reads status, total, beans and times from the first dataset object and falls back to an error
 * status.
 */
package com.baidu.searchbox.story.net;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.data.BeanStatus;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInTask extends BaseActionRequest<BeanStatus> implements NovelActionDataParser {
    public static final String ACTION_NAME = "checkin";
    public static final String KEY_BEANS = "beans";
    public static final String KEY_STATUS = "status_code";
    public static final String KEY_TIMES = "times";
    public static final String KEY_TOTAL = "total";
    /**
     * Equals the -1 that parseResponse uses as its fallback status.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_ALREADY = 1;
    public static final int STATUS_LIMIT = 2;
    public static final int STATUS_SUCCESS = 200;
    private static final String TAG = "NovelCheckInTask";

    @Override // com.baidu.searchbox.story.net.base.NovelActionDataParser
    public Object parse(NetResponse response, ActionJsonData data) {
        return parseResponse(response, data);
    }

    public CheckInTask() {
        super(ACTION_NAME);
    }

    /**
     * Never returns null: a missing response, data or dataset, an empty dataset or a null first
     * object all give new BeanStatus(-1).
     */
    public BeanStatus parseResponse(NetResponse response, ActionJsonData data) {
        List<JSONObject> objs;
        if (response != null && data != null && (objs = data.getDataset()) != null && objs.size() > 0) {
            JSONObject json = objs.get(0);
            if (DEBUG) {
                Log.v(TAG, "NovelCheckInTask parseData json:" + json);
            }
            if (json != null) {
                // Missing keys default to -1 for status_code and to 0 for beans, times and total.
                int statusCode = json.optInt("status_code", -1);
                int beans = json.optInt("beans", 0);
                int times = json.optInt("times", 0);
                // The constructor takes total second, before beans and times, which differs from
                // the order they are read above.
                return new BeanStatus(statusCode, json.optInt(KEY_TOTAL, 0), beans, times);
            }
        }
        return new BeanStatus(-1);
    }

    private String buildPostData() {
        JSONObject json = new JSONObject();
        try {
            json.put("source", "reader");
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
        List<NetParam<?>> params = new ArrayList<>(1);
        params.add(new NetParam<>("data", buildPostData()));
        return params;
    }

    @Override // com.baidu.searchbox.story.net.base.BaseActionRequest
    protected NovelActionDataParser<BeanStatus> getParser() {
        return this;
    }
}
