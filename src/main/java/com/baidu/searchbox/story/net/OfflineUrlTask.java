/*
 * Posts the gid, the source under the key "cpsrc" and an optional trace log. It turns the first
 * dataset entry of the reply into a NovelOfflineInfo through its fromJson factory. Both inputs are
 * fixed at construction, so each instance stands for one gid and source. The request parses its
 * own reply.
 */
package com.baidu.searchbox.story.net;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.NovelOfflineInfo;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineUrlTask extends BaseActionRequest<NovelOfflineInfo> implements
        NovelActionDataParser {
    private static final String TAG = "NovelGetOfflineUrlTask";

    public static final String SUB_ACTION = "offlineinfo";

    private final String source;

    private final long gid;

    public OfflineUrlTask(long gid, String source) {
        super(SUB_ACTION);
        this.gid = gid;
        this.source = source;
    }

    @Override
    public NovelOfflineInfo parseData(NetResponse response, ActionJsonData jsonData) {
        // A null response, null jsonData or an empty dataset yields null. Dataset entries after
        // the first are ignored.
        if (response != null && jsonData != null) {
            List<JSONObject> dataset = jsonData.getDataset();
            if (dataset != null && dataset.size() > 0) {
                JSONObject jsonObject = dataset.get(0);
                // The first entry is passed straight to fromJson, even when that entry is null.
                return NovelOfflineInfo.fromJson(jsonObject);
            }
        }
        return null;
    }

    private String buildPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", gid);
            // The field is named source, but it goes out under the key cpsrc.
            jsonObject.put("cpsrc", source);
            String traceLog = NovelUtility.getTraceLog();
            // trace_log is left out when the utility returns null or an empty string.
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
    protected NovelActionDataParser<NovelOfflineInfo> getDataParser() {
        return this;
    }
}
