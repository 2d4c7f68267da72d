/*
 * Sends the banner payload read from AdvertConfig as the only "data" parameter, with an optional
 * trace log, and returns the first JSON object of the reply. getDataParser returns this, so the
 * base request hands the reply back to parseData.
 */
package com.baidu.searchbox.story.net;

import android.text.TextUtils;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.advert.AdvertConfig;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BannerRequest extends BaseActionRequest<JSONObject> implements NovelActionDataParser {
    public static final String SUB_ACTION = "piratedbaradbanner";

    private String gid = "";
    private String mData;

    public BannerRequest(String gid) {
        super(SUB_ACTION);
        this.gid = gid;
        // The payload is read once here, so the request sends what AdvertConfig held when the
        // request was built, not when it is sent.
        mData = buildPostData();
    }

    private String buildPostData() {
        return AdvertConfig.getBannerRequestData();
    }

    @Override
    public JSONObject parseData(NetResponse response, ActionJsonData jsonData) {
        // A null response, null jsonData or an empty dataset yields null. Otherwise only the first
        // dataset entry is returned and any others are dropped.
        if (response != null && jsonData != null) {
            List<JSONObject> dataset = jsonData.getDataset();
            if (dataset != null && dataset.size() > 0) {
                return dataset.get(0);
            }
        }
        return null;
    }

    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(2);
        params.add(new NetParam<>("data", mData));
        // trace_log is added only when the utility returns a non-empty value, so the list holds
        // one or two entries, which fits the initial capacity of 2.
        if (!TextUtils.isEmpty(NovelUtility.getTraceLog())) {
            params.add(new NetParam<>("trace_log", NovelUtility.getTraceLog()));
        }
        return params;
    }

    @Override
    protected NovelActionDataParser<JSONObject> getDataParser() {
        return this;
    }
}
