/*
 * Network request for one book's reader top notice, which also acts as its own response parser.
 * The constructor serializes the book id into the data parameter. The first object of the response
 * dataset is turned into an entity by ReaderTopNoticeParser.
 */
package com.baidu.searchbox.novel.granary.request;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.granary.data.entity.ReaderTopNoticeEntity;
import com.baidu.searchbox.novel.granary.data.util.ReaderTopNoticeParser;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReaderTopNoticeRequest extends BaseActionRequest<ReaderTopNoticeEntity> implements NovelActionDataParser {

    public static final String ACTION_NAME = "readertopnotice";
    private String mData;

    public ReaderTopNoticeRequest(String bookId) {
        super(ACTION_NAME);
        mData = buildBookIdData(bookId);
    }

    /**
     * Produces {"book_id": ...}; if building fails, the data is null and the error is logged.
     */
    private String buildBookIdData(String bookId) {
        String data;
        try {
            JSONObject obj = new JSONObject();
            obj.put("book_id", bookId);
            data = obj.toString();
        } catch (Exception e) {
            data = null;
            NovelLog.e(e.toString());
        }
        return data;
    }

    @Override
    protected NovelActionDataParser<ReaderTopNoticeEntity> getDataParser() {
        return this;
    }

    @Override
    protected List<NetParam<?>> getRequestParams() {
        List<NetParam<?>> params = new ArrayList<>(1);
        // The request sends one parameter, data, holding the JSON built in the constructor.
        NetParam<String> param = new NetParam<>("data", mData);
        params.add(param);
        return params;
    }

    // Parser entry point; delegates to the typed parser.
    @Override
    public Object parseActionData(NetResponse netResponse, ActionJsonData actionJsonData) {
        return parseTopNotice(netResponse, actionJsonData);
    }

    /**
     * Returns null when the response or its JSON is missing or the dataset is empty; only the
     * first dataset object is parsed.
     */
    public ReaderTopNoticeEntity parseTopNotice(NetResponse netResponse, ActionJsonData actionJsonData) {
        if (netResponse == null || actionJsonData == null) {
            return null;
        }
        List<JSONObject> result = actionJsonData.getDataset();
        if (result != null && result.size() > 0) {
            return ReaderTopNoticeParser.parseNoticeEntity(result.get(0));
        }
        return null;
    }
}
