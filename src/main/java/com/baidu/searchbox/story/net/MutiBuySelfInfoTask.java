/*
 * Builds the same request shape as MutiBuyInfoTask but returns a MutiBuySelfInfo and adds two
 * keys: only_need_discount, fixed at 1, and chapter_info from the caller. The fields set in the
 * constructor are serialized into one JSON "data" parameter each time buildRequestParams runs. The
 * reply is read from novel.buy.data of the response body.
 */
package com.baidu.searchbox.story.net;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.data.MutiBuySelfInfo;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MutiBuySelfInfoTask extends BaseActionRequest<MutiBuySelfInfo> implements NovelActionDataParser {

    public static final String SUB_ACTION = "buy";

    private long mGid;

    private String chapterId;

    private String mSource;

    private int autoBuy;

    private int chapterInfo;

    /**
     * The argument order is autobuy before chapterInfo, the reverse of BuyDetailTask's
     * constructor, so positional int arguments are easy to swap.
     */
    public MutiBuySelfInfoTask(long gid, String cid, String source, int autobuy, int chapterInfo) {
        super(SUB_ACTION);
        mGid = gid;
        chapterId = cid;
        mSource = source;
        autoBuy = autobuy;
        this.chapterInfo = chapterInfo;
        // Appended after super so the base URL already exists. The flag goes on the query string,
        // not in the body.
        mUrl = mUrl + "&tojsondata=1";
    }

    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<>("data", buildPostData()));
        return params;
    }

    @Override
    public MutiBuySelfInfo parseData(NetResponse response, ActionJsonData jsonData) {
        // A null at any step (response body, novel, buy or data) ends in null. jsonData is
        // ignored.
        if (response == null) {
            return null;
        }

        JSONObject jsonObject = response.getData();
        if (jsonObject != null) {
            jsonObject = jsonObject.optJSONObject("novel");
            if (jsonObject != null) {
                jsonObject = jsonObject.optJSONObject("buy");
                if (jsonObject != null) {
                    jsonObject = jsonObject.optJSONObject("data");
                    if (jsonObject != null) {
                        return MutiBuySelfInfo.fromJson(jsonObject);
                    }
                }
            }
        }
        return null;
    }

    private String buildPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", mGid);
            jsonObject.put("cid", chapterId);
            jsonObject.put("autobuy", autoBuy);
            jsonObject.put("source", mSource);
            jsonObject.put("fromaction", "novel");
            jsonObject.put("format", "android_json");
            // These two keys are the only difference from MutiBuyInfoTask's body:
            // only_need_discount is always 1, and chapter_info is whatever the caller passed.
            jsonObject.put("only_need_discount", 1);
            jsonObject.put("chapter_info", chapterInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected NovelActionDataParser<MutiBuySelfInfo> getDataParser() {
        return this;
    }
}
