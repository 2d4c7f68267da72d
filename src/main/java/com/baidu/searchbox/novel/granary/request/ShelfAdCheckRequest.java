/*
 * Request that asks the shelf ad action whether a toast should be shown, answering with a Boolean.
 * It sends the shelf ad request data with an extra flag asking for the no-ad authority block. The
 * answer is read with ShowToastParser from the first dataset object.
 */
package com.baidu.searchbox.novel.granary.request;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.granary.data.util.ShowToastParser;
import com.baidu.searchbox.story.advert.AdvertConfig;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShelfAdCheckRequest extends BaseActionRequest<Boolean> implements NovelActionDataParser {

    /**
     * Same action name as ShelfAdRequest; the two differ in the data they send and in how the
     * response is parsed.
     */
    public static final String ACTION_NAME = "shelfad";
    private String mData;

    public ShelfAdCheckRequest() {
        super(ACTION_NAME);
        mData = buildRequestData();
    }

    /**
     * Adds extra_info {"need_noadauth":1} to the shelf ad request data, replacing any extra_info
     * already present. If the data does not parse as a JSON object, or any step throws, the
     * unmodified request data is sent instead.
     */
    private String buildRequestData() {
        String data = "";
        try {
            data = AdvertConfig.getShelfAdRequestData();
            JSONObject jsonObject = new JSONObject(data);
            JSONObject obj = new JSONObject();
            obj.put("need_noadauth", 1);
            jsonObject.put("extra_info", obj);
            return jsonObject.toString();
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
        return AdvertConfig.getShelfAdRequestData();
    }

    @Override
    protected NovelActionDataParser<Boolean> getDataParser() {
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
        return parseResult(netResponse, actionJsonData);
    }

    /**
     * Three outcomes: null when the response or its JSON is missing, false when the dataset is
     * empty, and otherwise the toast decision for the first object.
     */
    public Boolean parseResult(NetResponse netResponse, ActionJsonData actionJsonData) {
        if (netResponse == null || actionJsonData == null) {
            return null;
        }
        List<JSONObject> result = actionJsonData.getDataset();
        if (result == null || result.size() <= 0) {
            return false;
        }
        return ShowToastParser.isShowToast(result.get(0));
    }
}
