/*
 * Posts one gid and chapter, with the autobuy, source, type and chapter_info values, as a JSON
 * "data" parameter and hands the whole reply body to BuyStatus.fromJson. Unlike the other buy
 * tasks in this package, it leaves the inherited URL unchanged and asks for format "json" with
 * isajax set. The constructor copies its arguments into fields, and they are serialized each time
 * buildRequestParams runs.
 */
package com.baidu.searchbox.story.net;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.data.BuyStatus;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyDetailTask extends BaseActionRequest<BuyStatus> implements NovelActionDataParser {

    public static final String SUB_ACTION = "buy";

    private long mGid;

    private String chapterId;

    private String mSource;

    private String mType;

    private int autoBuy;

    private int chapterInfo;

    /**
     * The int arguments come in the order chapterInfo then autobuy, the reverse of
     * MutiBuySelfInfoTask's constructor, so positional arguments are easy to swap.
     */
    public BuyDetailTask(long gid, String cid, String source, String type, int chapterInfo, int autobuy) {
        super(SUB_ACTION);
        mGid = gid;
        chapterId = cid;
        mSource = source;
        mType = type;
        this.chapterInfo = chapterInfo;
        autoBuy = autobuy;
    }

    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<>("data", buildPostData()));
        return params;
    }

    @Override
    public BuyStatus parseData(NetResponse response, ActionJsonData jsonData) {
        // Only response is checked. jsonData is ignored, and the whole body, not a nested node,
        // goes to BuyStatus.fromJson.
        if (response == null) {
            return null;
        }

        JSONObject innerData = response.getData();
        return BuyStatus.fromJson(innerData);
    }

    private String buildPostData() {
        // If a put throws, the keys written before it are still serialized and sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", mGid);
            jsonObject.put("cid", chapterId);
            // autobuy and chapter_info are sent exactly as given; no range is checked here.
            jsonObject.put("autobuy", autoBuy);
            jsonObject.put("source", mSource);
            jsonObject.put("fromaction", "novel");
            jsonObject.put("isajax", 1);
            jsonObject.put("type", mType);
            jsonObject.put("chapter_info", chapterInfo);
            jsonObject.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected NovelActionDataParser<BuyStatus> getDataParser() {
        return this;
    }
}
