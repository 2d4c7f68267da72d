/*
 * Sends accumulated reading time to the server as the "readtimesync" action and parses the reply
 * into a ReadTimeSyncResult. Its single "data" parameter is Base64 of a JSON object holding the
 * current time in seconds, the read time sum and a last-update timestamp taken from
 * ReadFlowManager. The request is its own data parser, so parse and parseResult both delegate to
 * ReadTimeSyncResult.fromJson.
 */
package com.baidu.searchbox.story.readflow;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;
import com.baidu.util.Base64Encoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带走阅读时长
 */
public class ReadTimeSyncRequest extends BaseActionRequest<ReadTimeSyncResult> implements NovelActionDataParser {

    public static final String ACTION_NAME = "readtimesync";
    private long mReadTime;
    private String mUid;

    public ReadTimeSyncRequest(long readTime, String uid) {
        super(ACTION_NAME);
        mReadTime = readTime;
        mUid = uid;
    }

    @Override
    protected List<NetParam<?>> buildParams() {
        List<NetParam<?>> params = new ArrayList<>(1);
        params.add(new NetParam<>("data", buildRequestData()));
        return params;
    }

    /**
     * Returns null for a missing response; ReadFlowManager treats null as a failed sync.
     */
    public ReadTimeSyncResult parseResult(NetResponse response, ActionJsonData actionJsonData) {
        if (response == null) {
            return null;
        }
        return ReadTimeSyncResult.fromJson(response.getData());
    }

    private String buildRequestData() {
        JSONObject data = new JSONObject();
        long time = System.currentTimeMillis() / 1000; // 单位：秒
        try {
            data.put("time", time);
            data.put("readtime", mReadTime);
            // getReadFlowHistory can clear the cached config and start a refetch as a side effect
            // of building this request.
            ReadFlowConfig readFlowHistory = ReadFlowManager.getInstance().getReadFlowHistory();
            ReadTimeSyncResult syncResult = ReadFlowManager.getInstance().getReadTimeSyncResult();
            String lastUpdateTime = ReadFlowManager.getInstance().getLastUpdateTime();
            // The timestamp comes from the sync result first, then the fetched config, then the
            // manager's field. The sync result wins only when a config is also cached.
            if (readFlowHistory != null) {
                lastUpdateTime = readFlowHistory.lastUpdateTime;
                if (syncResult != null) {
                    lastUpdateTime = syncResult.lastUpdateTime;
                }
            }
            data.put("last_update_time", lastUpdateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // encode
        String jsonString = data.toString();
        // The JSON uses the platform default charset before Base64 encoding; a JSONException
        // leaves any fields added so far.
        return new String(Base64Encoder.B64Encode(jsonString.getBytes()));
    }

    @Override
    protected NovelActionDataParser<ReadTimeSyncResult> getDataParser() {
        return this;
    }

    @Override
    public Object parse(NetResponse response, ActionJsonData resultData) {
        return parseResult(response, resultData);
    }
}
