/*
 * Fetches one chapter's content through the "content" action and parses it into a ChapterContent.
 * The constructor fixes gid, content source, chapter id and direction. Setters add the
 * from-action, read mode and auto-buy flag before buildParams serialises everything as the JSON
 * "data" parameter. When the forward flag is set, parseResponse also reads a catalog from the same
 * response and attaches it to the content.
 */
package com.baidu.searchbox.story.net;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookDirectory;
import com.baidu.searchbox.story.data.ChapterContent;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterTask extends BaseActionRequest<ChapterContent> implements NovelActionDataParser {
    private static final String TAG = "NovelChapterTask";
    public static final String ACTION_NAME = "content";
    public static final int NO_BUY_FLAG = -2;
    private String autoBuy;
    private String fromAction = null;

    private final String ctSource;
    private final String cid;
    private final long mGid;
    /**
     * Sent as "dir" = "1" when true and "0" otherwise; it also makes parseResponse look for the
     * catalog.
     */
    private final boolean mIsForward;
    /**
     * -1 means unset; only values of 0 or more are sent as "readmode".
     */
    private int readMode = -1;

    @Override // com.baidu.searchbox.story.net.base.NovelActionDataParser
    public Object parse(NetResponse response, ActionJsonData data) {
        return parseResponse(response, data);
    }

    public ChapterTask(long gid, String cts, String cid) {
        // Defaults the direction to not forward.
        this(gid, cts, cid, false);
    }

    public ChapterTask(long gid, String cts, String cid, boolean isForward) {
        super(ACTION_NAME);
        this.mGid = gid;
        this.cid = cid;
        this.ctSource = cts;
        this.mIsForward = isForward;
    }

    public void setFromAction(String fromaction) {
        this.fromAction = fromaction;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    /**
     * Returns null when response, data or the dataset is missing or empty; otherwise it builds the
     * content from the first dataset object.
     */
    public ChapterContent parseResponse(NetResponse response, ActionJsonData data) {
        List<JSONObject> objs;
        if (response != null && data != null && (objs = data.getDataset()) != null && objs.size() > 0) {
            JSONObject dataJson = objs.get(0);
            if (dataJson != null) {
                try {
                    // The requested cid is written into the response JSON before parsing,
                    // replacing any cid the server sent, so the content always carries the id it
                    // was asked for.
                    dataJson.put("cid", this.cid);
                    NovelLog.e("NovelReaderPvUtils", "content response:" + dataJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ChapterContent content = ChapterContent.fromJson(objs.get(0));
            if (this.mIsForward) {
                // The catalog may be returned together with the content in the same response
                ActionJsonData chapterData = response.getAction("novel", "chapter");
                // setExtraInfo is called only if the "novel"/"chapter" action has a non-empty
                // dataset.
                if (!(chapterData == null || (objs = chapterData.getDataset()) == null || objs.size() <= 0)) {
                    content.setExtraInfo(BookDirectory.fromJson(objs.get(0)));
                }
            }
            return content;
        }
        return null;
    }

    private String buildPostData() {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", this.mGid);
            json.put("ctsrc", this.ctSource);
            // A null cid is sent as an empty string, while the need_buy_info lookup below still
            // gets the raw cid.
            json.put("cid", this.cid != null ? this.cid : "");
            json.put("dir", this.mIsForward ? "1" : "0");
            // Unlike autobuy and trace_log, fromaction is sent whenever it is non-null, even if it
            // is empty.
            if (this.fromAction != null) {
                json.put("fromaction", this.fromAction);
            }
            if (this.readMode >= 0) {
                json.put("readmode", this.readMode);
            }
            if (!TextUtils.isEmpty(this.autoBuy)) {
                json.put("autobuy", this.autoBuy);
            }
            if (!TextUtils.isEmpty(NovelUtility.getTraceLog())) {
                json.put("trace_log", NovelUtility.getTraceLog());
            }
            // need_buy_info is always sent, holding the int that NovelPayManager keeps for this
            // cid.
            json.put("need_buy_info", NovelPayManager.getInstance().getIntExtra(this.cid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d(TAG, "post data: " + json.toString());
        }
        return json.toString();
    }

    @Override // com.baidu.searchbox.story.net.base.BaseActionRequest
    protected List<NetParam<?>> buildParams() {
        List<NetParam<?>> params = new ArrayList<>(1);
        params.add(new NetParam<>("data", buildPostData()));
        return params;
    }

    public void setAutoBuy(String autoBuy) {
        this.autoBuy = autoBuy;
    }

    @Override // com.baidu.searchbox.story.net.base.BaseActionRequest
    protected NovelActionDataParser<ChapterContent> getParser() {
        return this;
    }
}
