/*
 * Posts gid, cid, autobuy and source in a JSON "data" parameter and builds a MutiBuyInfo from the
 * reply's novel.buy.data object. The constructor adds the tojsondata flag to the URL. The body
 * asks for format "android_json", whereas BuyInfoTask and BuyDetailTask send "json". The request
 * parses its own reply through getDataParser.
 */
package com.baidu.searchbox.story.net;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.data.MutiBuyInfo;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MutiBuyInfoTask extends BaseActionRequest<MutiBuyInfo> implements NovelActionDataParser {

    public static final String SUB_ACTION = "buy";

    private long mGid;

    private String chapterId;

    private String mSource;

    private int autoBuy;

    public MutiBuyInfoTask(long gid, String cid, String source, int autobuy) {
        super(SUB_ACTION);
        mGid = gid;
        chapterId = cid;
        mSource = source;
        autoBuy = autobuy;
        // Must come after super, which sets up the URL this appends to. The flag goes on the query
        // string, not in the body.
        mUrl = mUrl + "&tojsondata=1";
    }

    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<>("data", buildPostData()));
        return params;
    }

    @Override
    public MutiBuyInfo parseData(NetResponse response, ActionJsonData jsonData) {
        // jsonData is not used; everything is read from the response body.
        if (response == null) {
            return null;
        }

        JSONObject jsonObject = response.getData();
        // Walks novel, then buy, then data. A missing or non-object node at any level returns null
        // rather than throwing, because optJSONObject yields null in both cases.
        if (jsonObject != null) {
            jsonObject = jsonObject.optJSONObject("novel");
            if (jsonObject != null) {
                jsonObject = jsonObject.optJSONObject("buy");
                if (jsonObject != null) {
                    jsonObject = jsonObject.optJSONObject("data");
                    if (jsonObject != null) {
                        return MutiBuyInfo.fromJson(jsonObject);
                    }
                }
            }
        }
        return null;
    }

    private String buildPostData() {
        JSONObject jsonObject = new JSONObject();
        // Key order does not matter. A failed put leaves the earlier keys in place, and they are
        // still sent.
        try {
            jsonObject.put("gid", mGid);
            jsonObject.put("cid", chapterId);
            jsonObject.put("autobuy", autoBuy);
            jsonObject.put("source", mSource);
            jsonObject.put("fromaction", "novel");
            jsonObject.put("format", "android_json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected NovelActionDataParser<MutiBuyInfo> getDataParser() {
        return this;
    }
}
