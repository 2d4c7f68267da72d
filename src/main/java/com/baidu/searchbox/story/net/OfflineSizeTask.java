/*
 * Posts subType "size" with the gid and cid, then maps the first dataset entry of the reply onto a
 * ReadProgress. That ReadProgress carries the total size, current size, a status code and a free
 * flag. cid starts as "" and is sent that way unless setCid is called before the request builds
 * its parameters. The request parses its own reply.
 */
package com.baidu.searchbox.story.net;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.data.ProgressInfo;
import com.baidu.searchbox.story.data.ReadProgress;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取离线包大小信息
 */
public class OfflineSizeTask extends BaseActionRequest<ProgressInfo> implements NovelActionDataParser {

    private static final String TAG = "NovelOfflineSizeTask";

    public static final String SUB_ACTION = "offline";

    private final long gid;

    /**
     * Defaults to "" so the body always contains a cid key.
     */
    private String cid = "";

    public OfflineSizeTask(long gid) {
        super(SUB_ACTION);
        this.gid = gid;
    }

    /**
     * Affects only parameters built after this call, because buildPostData reads the field at that
     * point.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    @Override
    public ProgressInfo parseData(NetResponse response, ActionJsonData jsonData) {
        if (response != null && jsonData != null) {
            List<JSONObject> dataset = jsonData.getDataset();
            if (dataset != null && dataset.size() > 0) {
                JSONObject jsonObject = dataset.get(0);
                if (DEBUG) {
                    Log.v(TAG, TAG + " parseData json:" + jsonObject);
                }
                if (jsonObject != null) {
                    // Missing fields fall back to status 100, sizes 0 and free "1". Example:
                    // {"totalsize":500,"size":120,"free":"0"} gives total 500, size 120, status
                    // 100 and free false.
                    int code = jsonObject.optInt("status_code", 100);
                    ReadProgress progress = new ReadProgress(jsonObject.optLong("totalsize", 0),
                            jsonObject.optLong("size", 0), code, TextUtils.equals(jsonObject.optString("free", "1"), "1"));
                    return progress;
                }
            }
        }
        return null;
    }

    private String buildPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subType", "size");
            jsonObject.put("gid", gid);
            jsonObject.put("cid", cid);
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
    protected NovelActionDataParser<ProgressInfo> getDataParser() {
        return this;
    }
}
