/*
 * Requests redirect details for one book by posting its gid and turns the first object of the
 * returned dataset into a RedirectInfo. The class is its own parser, so the gid set in the
 * constructor drives the post body and parseData handles the reply.
 */
package com.baidu.searchbox.story.net;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.data.RedirectInfo;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedirectRequest extends BaseActionRequest<RedirectInfo> implements NovelActionDataParser {
    @SuppressWarnings("unused")
    private static final String TAG = "NovelRedirectTask";

    public static final String TASK_TYPE = "redirect";

    public static final String DETAIL_KEY = "detail";

    public static final String CONTENT_KEY = "content";
    /**
     * Public and non-final, so callers can change the gid after construction; buildPostData reads
     * it each time request params are built.
     */
    public long mGid;

    public RedirectRequest(long gid) {
        super(TASK_TYPE);
        mGid = gid;
    }


    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<String>("data", buildPostData()));
        return params;
    }


    private String buildPostData() {
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("gid", mGid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postJson.toString();
    }


    /**
     * Only the first dataset element is used and any further elements are ignored; null comes back
     * when the response, the dataset or its list is empty or missing.
     */
    @Override
    public RedirectInfo parseData(NetResponse response, ActionJsonData dataList) {
        if (response != null && dataList != null) {
            List<JSONObject> jsonList = dataList.getDataset();
            if (jsonList != null && jsonList.size() > 0) {
                return RedirectInfo.fromJson(jsonList.get(0));
            }
        }
        return null;
    }

    @Override
    protected NovelActionDataParser<RedirectInfo> getParser() {
        return this;
    }
}
