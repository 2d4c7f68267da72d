/*
 * Fetches comment data for a gid and returns it as raw JSON text rather than a parsed object. The
 * post body holds the gid and, when one is available, the trace log. parseData takes
 * novel.commentlist out of the response body and serializes it back to a string. getDataParser
 * returns this, so the request parses its own reply.
 */
package com.baidu.searchbox.story.net;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LastPageDataTask extends BaseActionRequest<String> implements NovelActionDataParser {

    private static final String TAG = "NovelLastPageDataTask";
    private static final String ACTION = "novel";
    public static final String SUB_ACTION = "commentlist";
    private final long mGid;

    public LastPageDataTask(long gid) {
        super(SUB_ACTION);
        this.mGid = gid;
    }

    @Override
    public String parseData(NetResponse response, ActionJsonData jsonData) {
        // There are three outcomes: null when response or jsonData is null, "" when any nested
        // node is missing, and the commentlist object's JSON text otherwise.
        String commentData = null;
        if (response != null && jsonData != null) {
            JSONObject responseData = response.getData();
            commentData = extractCommentList(responseData);
        }
        return commentData;
    }

    private static String extractCommentList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return "";
        }
        // optJSONObject returns null both for an absent key and for a non-object value, so either
        // case ends in "".
        JSONObject novelJson = jsonObject.optJSONObject(ACTION);
        if (novelJson == null) {
            return "";
        }
        JSONObject commentList = novelJson.optJSONObject(SUB_ACTION);
        return commentList != null ? commentList.toString() : "" ;
    }

    private String buildPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", mGid);
            String traceLog = NovelUtility.getTraceLog();
            // The key is left out entirely when the trace log is null or empty.
            if (!TextUtils.isEmpty(traceLog)) {
                jsonObject.put("trace_log", traceLog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d(TAG, "post data: " + jsonObject.toString());
        }
        return jsonObject.toString();
    }

    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<>("data", buildPostData()));
        return params;
    }

    @Override
    protected NovelActionDataParser<String> getDataParser() {
        return this;
    }
}
