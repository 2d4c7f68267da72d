/*
 * Sends a "log" sub-action whose body is always {"fromaction":"offlinesuccess"} and reads the
 * reply as a Boolean. The task acts as its own parser, and the result is true only when the
 * response error code is 0. It holds no fields, so every instance sends the same request.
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

public class DownloadLogTask extends BaseActionRequest<Boolean> implements NovelActionDataParser {

    private static final String TAG = "NovelDownloadCompleteLogTask";

    public static final String SUB_ACTION = "log";

    public DownloadLogTask() {
        super(SUB_ACTION);
    }

    @Override
    protected NovelActionDataParser<Boolean> getDataParser() {
        return this;
    }

    @Override
    public Object parse(NetResponse netResponse, ActionJsonData actionJsonData) {
       return parseResult(netResponse, actionJsonData);
    }

    /**
     * Returns false when either input is null. Otherwise only the error code decides the result;
     * the dataset is never read.
     */
    public Boolean parseResult(NetResponse netResponse, ActionJsonData actionJsonData) {
        if (netResponse == null || actionJsonData == null) {
            return false;
        }

        if (netResponse.getErrorCode() == 0) {
            return true;
        }
        return false;
    }

    /**
     * The body is a constant, so the catch can only print an error and the debug log always shows
     * the same JSON.
     */
    private String buildPostBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("fromaction", "offlinesuccess");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d(TAG, "post data: " + json.toString());
        }
        return json.toString();
    }

    @Override
    protected List<NetParam<?>> buildParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<String>("data", buildPostBody()));
        return params;
    }
}
