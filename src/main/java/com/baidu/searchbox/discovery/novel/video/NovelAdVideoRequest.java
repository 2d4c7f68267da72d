/*
 * Builds the "eva" action request that fetches the reward-video ad and turns the reply into a
 * NovelAdVideoInfo. The caller supplies the ad request JSON string and a raw-mode flag. getParams
 * sends that string with an optional trace log. parse routes the reply through parseAdInfo, whose
 * result depends on the flag.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.text.TextUtils;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NovelAdVideoRequest extends BaseActionRequest<NovelAdVideoInfo> implements NovelActionDataParser{
    public static final String ACTION_NAME = "eva";

    @Override
    public Object parse(NetResponse netResponse, ActionJsonData actionJsonData) {
        return NovelAdVideoRequest.this.parseAdInfo(netResponse, actionJsonData);
    }

    private String mData;
    private boolean rawMode = false;

    public NovelAdVideoRequest(String data, boolean rawMode) {
        super(ACTION_NAME);
        // A null data string is replaced with an empty one, so the "data" parameter always has a
        // value.
        mData = data == null ? "" : data;
        this.rawMode = rawMode;
    }

    public NovelAdVideoInfo parseAdInfo(NetResponse response, ActionJsonData data) {
        if (response == null) {
            return null;
        }
        JSONObject  responseData = response.getData();
        // Raw mode keeps the whole reply inside a NovelAdVideoInfo for the caller to parse later;
        // otherwise the reply is parsed into fields right away.
        if(rawMode){
            return new NovelAdVideoInfo(responseData);
        }
        return NovelAdVideoInfo.parseData(responseData);
    }

    @Override
    protected List<NetParam<?>> getParams() {
        List<NetParam<?>> params = new ArrayList<>(2);
        params.add(new NetParam<>("data", mData));
        // trace_log is added only when the trace log is non-empty, so the list holds one or two
        // parameters.
        if (!TextUtils.isEmpty(NovelUtility.getTraceLog())) {
            params.add(new NetParam<>("trace_log", NovelUtility.getTraceLog()));
        }
        return params;
    }

    @Override
    protected NovelActionDataParser<NovelAdVideoInfo> getDataParser() {
        return this;
    }
}
