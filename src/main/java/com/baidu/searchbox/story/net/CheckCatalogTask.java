/*
 * Sends one book's chapter ids to the server through the "checkchapter" action and parses the
 * reply into a BookDirectory. The book id and source are fixed at construction. The ids must be
 * set with setChapterIds before buildParams serialises the post data. getParser returns the task
 * itself, so parse delegates to parseResponse.
 */
package com.baidu.searchbox.story.net;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.data.BookDirectory;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCatalogTask extends BaseActionRequest<BookDirectory> implements NovelActionDataParser {
    private static final String TAG = "NovelCheckCatalogTask";
    public static final String ACTION_NAME = "checkchapter";
    /**
     * Sent as "gid" in string form, whereas CatalogTask and ChapterTask send a long.
     */
    private final String bookId;
    private List<String> chapterIds;
    private final String cpSource;

    @Override // com.baidu.searchbox.story.net.base.NovelActionDataParser
    public Object parse(NetResponse response, ActionJsonData data) {
        return parseResponse(response, data);
    }

    public void setChapterIds(List<String> ids) {
        this.chapterIds = ids;
    }

    public List<String> getChapterIds() {
        return this.chapterIds;
    }

    public CheckCatalogTask(String bookId, String source) {
        super(ACTION_NAME);
        this.bookId = bookId;
        this.cpSource = source;
    }

    /**
     * Returns null for a missing response, data or dataset, or for an empty dataset; otherwise it
     * parses the first object.
     */
    public BookDirectory parseResponse(NetResponse response, ActionJsonData data) {
        List<JSONObject> objs;
        if (!(response == null || data == null || (objs = data.getDataset()) == null || objs.size() <= 0)) {
            return BookDirectory.fromJson(objs.get(0));
        }
        return null;
    }

    private String buildPostData() {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", this.bookId);
            json.put("cpsrc", this.cpSource);
            // A null list leaves "cidlist" out, while an empty list sends an empty string.
            if (this.chapterIds != null) {
                // Comma-separated chapter id list
                StringBuffer cidListBuffer = new StringBuffer();
                int size = this.chapterIds.size();
                // Each of the first size-1 ids is followed by a comma and the last is appended
                // alone, so ["a","b","c"] becomes "a,b,c" with no trailing comma.
                for (int i = 0; i < size - 1; i++) {
                    cidListBuffer.append(this.chapterIds.get(i));
                    cidListBuffer.append(",");
                }
                if (size > 0) {
                    cidListBuffer.append(this.chapterIds.get(size - 1));
                }
                json.put("cidlist", cidListBuffer.toString());
            }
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

    @Override // com.baidu.searchbox.story.net.base.BaseActionRequest
    protected NovelActionDataParser<BookDirectory> getParser() {
        return this;
    }
}
