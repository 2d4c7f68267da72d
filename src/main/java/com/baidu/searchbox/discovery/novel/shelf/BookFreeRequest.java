/*
 * Builds the "bookfree" action request for one book. It sends the book's gid, plus a trace log
 * when one exists, as a JSON string in a single "data" parameter. The request is also its own
 * parser and turns the response data into a BookFreeInfo through BookFreeInfo.parse.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.text.TextUtils;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookFreeRequest extends BaseActionRequest<BookFreeInfo> implements NovelActionDataParser {

    public static final String BOOK_FREE_KEY = "bookfree";
    private static final String GID_KEY = "gid";
    private String mGid;

    /**
     * The generic parser entry point just delegates to parseResponse, so both paths give the same
     * result.
     */
    @Override
    public Object parseData(NetResponse response, ActionJsonData data) {
        return parseResponse(response, data);
    }

    public BookFreeRequest(String gid) {
        super(BOOK_FREE_KEY);
        mGid = gid;
    }

    @Override
    protected List<NetParam<?>> buildParams() {
        List<NetParam<?>> params = new ArrayList<>(1);
        // One parameter carries the whole serialized JSON body.
        params.add(new NetParam("data", buildRequestBody()));
        return params;
    }

    private String buildRequestBody() {
        JSONObject object = new JSONObject();
        try {
            object.put(GID_KEY, mGid);
            // "trace_log" is added only when the utility returns non-empty text; the getter is
            // called twice, once to test and once to store.
            if (!TextUtils.isEmpty(NovelUtility.getTraceLog())) {
                object.put("trace_log", NovelUtility.getTraceLog());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, whatever was added before the failure is still serialized and sent.
        return object.toString();
    }

    @Override
    protected NovelActionDataParser<BookFreeInfo> getParser() {
        return this;
    }

    /**
     * A null response gives null; otherwise the data is parsed, which also updates the reader's
     * bottom banner as a side effect.
     */
    public BookFreeInfo parseResponse(NetResponse response, ActionJsonData data) {
        if (response == null) {
            return null;
        }
        JSONObject jsonObject = response.getData();
        return BookFreeInfo.parse(jsonObject);
    }
}
