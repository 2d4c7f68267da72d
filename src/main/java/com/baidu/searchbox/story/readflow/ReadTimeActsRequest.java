/*
 * Defines the readtimeacts network request: it sends the book id and any trace log as one JSON
 * "data" parameter and parses the reply into a ReadFlowConfig. The class acts as its own parser,
 * so the base request's parse step goes through parseActionData to ReadFlowConfig.parseFromJson on
 * the response's data object.
 */
package com.baidu.searchbox.story.readflow;

import android.text.TextUtils;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.TraceLogHelper;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadTimeActsRequest extends BaseActionRequest<ReadFlowConfig> implements NovelActionDataParser {

    public static final String READTIME_ACTS_NAME = "readtimeacts";

    private String mGid;

    @Override
    public Object parseActionData(NetResponse response, ActionJsonData data) {
        return parseReadTimeActs(response, data);
    }

    @Override
    protected List<NetParam<?>> getNetParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        String requestBookId = buildRequestData();
        params.add(new NetParam("data", requestBookId));
        return params;
    }

    /**
     * A null response yields null; otherwise the result is whatever parseFromJson returns,
     * including null when novel or readtimeacts is missing.
     */
    public ReadFlowConfig parseReadTimeActs(NetResponse response,
                                            ActionJsonData data) {
        if (response == null) {
            return null;
        }
        JSONObject responseData = response.getData();
        return ReadFlowConfig.parseFromJson(responseData);
    }

    private String buildRequestData() {

        JSONObject json = new JSONObject();

        try {
            json.put("gid", mGid);
            // trace_log is added only when non-empty, so otherwise the key is absent.
            if (!TextUtils.isEmpty(TraceLogHelper.getTraceLog())) {
                json.put("trace_log", TraceLogHelper.getTraceLog());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    protected NovelActionDataParser<ReadFlowConfig> getDataParser() {
        return this;
    }

    public ReadTimeActsRequest() {
        super(READTIME_ACTS_NAME);
    }


}
