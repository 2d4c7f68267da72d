/*
 * Request that fetches the shelf ad and parses it into a NovelShelfEntity. It sends the shelf ad
 * request data unchanged as its data parameter. It acts as its own parser, handing the first
 * dataset object to FloorInfoParser.
 */
package com.baidu.searchbox.novel.granary.request;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.novel.granary.data.entity.NovelShelfEntity;
import com.baidu.searchbox.novel.granary.data.util.FloorInfoParser;
import com.baidu.searchbox.story.advert.AdvertConfig;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShelfAdRequest extends BaseActionRequest<NovelShelfEntity> implements NovelActionDataParser {

    /**
     * Shares this action name with ShelfAdCheckRequest, which adds a no-ad authority flag to the
     * same data.
     */
    public static final String ACTION_NAME = "shelfad";
    private String mData;

    public ShelfAdRequest() {
        super(ACTION_NAME);
        mData = buildRequestData();
    }

    private String buildRequestData() {
        return AdvertConfig.getShelfAdRequestData();
    }

    @Override
    protected NovelActionDataParser<NovelShelfEntity> getDataParser() {
        return this;
    }

    @Override
    protected List<NetParam<?>> getRequestParams() {
        List<NetParam<?>> params = new ArrayList<>(1);
        NetParam<String> param = new NetParam<>("data", mData);
        params.add(param);
        return params;
    }

    // Parser entry point; delegates to the typed parser.
    @Override
    public Object parseActionData(NetResponse netResponse, ActionJsonData actionJsonData) {
        return parseFloorInfo(netResponse, actionJsonData);
    }

    /**
     * Returns null when the response or its JSON is missing, when the dataset is empty, or when
     * FloorInfoParser rejects the first object.
     */
    public NovelShelfEntity parseFloorInfo(NetResponse netResponse, ActionJsonData actionJsonData) {
        if (netResponse == null || actionJsonData == null) {
            return null;
        }
        List<JSONObject> result = actionJsonData.getDataset();
        if (result != null && result.size() > 0) {
            return FloorInfoParser.parseFloorInfo(result.get(0));
        }
        return null;
    }
}
