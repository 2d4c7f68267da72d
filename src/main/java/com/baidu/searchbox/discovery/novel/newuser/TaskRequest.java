/*
 * Sends the "task" action for one task type and turns the reply into a ReclaimResult through
 * ReclaimResult.parseFromNovelJson. It sets no callback of its own; NovelNewUserManager.startSync2
 * creates it, attaches one and executes it.
 */
package com.baidu.searchbox.discovery.novel.newuser;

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

public class TaskRequest extends BaseActionRequest<ReclaimResult> implements NovelActionDataParser {
    public static final String ACTION = "task";
    private static final String KEY_TASK_TYPE = "task_type";

    private String mTaskType;

    public TaskRequest(String taskType) {
        super(ACTION);
        mTaskType = taskType;
    }

    @Override
    protected List<NetParam<?>> getParams() {
        List<NetParam<?>> params = new ArrayList<>(1);
        params.add(new NetParam<String>("data", buildParams()));
        return params;

    }

    @Override
    public ReclaimResult parseResponse(NetResponse result, ActionJsonData data) {
        if (result == null) {
            return null;
        }
        return ReclaimResult.parseFromNovelJson(result.getData());
    }

    /**
     * Wraps the type as {"task_type": type} and Base64-encodes it, unlike the plain JSON bodies of
     * the other requests here. Example: "tts" gives the Base64 of {"task_type":"tts"}. The bytes
     * come from the platform default charset.
     */
    private String buildParams() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_TASK_TYPE, mTaskType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramsStr = json.toString();
        return new String(Base64Encoder.B64Encode(paramsStr.getBytes()));
    }

    @Override
    protected NovelActionDataParser<ReclaimResult> getDataParser() {
        return this;
    }
}
