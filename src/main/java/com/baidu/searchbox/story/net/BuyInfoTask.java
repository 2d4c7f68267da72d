/*
 * Posts a JSON "data" parameter for one gid and passes the response body to BuyStatus.fromJson.
 * Only the gid comes from the caller; every other key in the body is a constant.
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

/**
 * 获取书籍购买状态
 *
 */
public class BuyInfoTask extends BaseActionRequest<BuyStatus> implements NovelActionDataParser {

    public static final String SUB_ACTION = "buy";

    private long mGid;

    private String chapterId;

    private String mSource;

    private int autoBuy;

    private int chapterInfo;

    public BuyInfoTask(long gid) {
        super(SUB_ACTION);
        mGid = gid;

        // Appends the tojsondata flag to the URL set up by the base constructor, so it must run
        // after super.
        mUrl = mUrl + "&tojsondata=1";
    }

    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<>("data", buildPostData()));
        return params;
    }

    @Override
    public BuyStatus parseData(NetResponse response, ActionJsonData jsonData) {
        // jsonData is not consulted. The whole response body goes to BuyStatus.fromJson, which
        // receives null if the body is absent.
        if (response == null) {
            return null;
        }
        JSONObject outerData = response.getData();
        return BuyStatus.fromJson(outerData);
    }

    private String buildPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", mGid);
            jsonObject.put("fromaction", "novel");
            jsonObject.put("isajax", 1);
            // Unlike BuyDetailTask's body, this one carries is_book_sale and has no cid, autobuy,
            // source, type or chapter_info.
            jsonObject.put("is_book_sale", 1);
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
