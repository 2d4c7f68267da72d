/*
 * Reports a chapter error for a book by sending an "error" sub-action. The book info and chapter
 * given to the constructor are read when buildParams builds the JSON "data" body. The task parses
 * its own reply into a Boolean that is true only for error code 0.
 */
package com.baidu.searchbox.story.net;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 章节错误上报（报错）
 */
public class ErrorReportTask extends BaseActionRequest<Boolean> implements NovelActionDataParser {
    private static final String TAG = "NovelErrorReportTask";

    public static final String SUB_ACTION = "error";

    private final NovelBookInfo mBookInfo;
    private final Chapter chapter;

    @Override
    protected NovelActionDataParser<Boolean> getDataParser() {
        return this;
    }

    @Override
    public Object parse(NetResponse netResponse, ActionJsonData actionJsonData) {
        return parseResult(netResponse, actionJsonData);
    }

    /**
     * Both arguments are only stored here, but buildPostBody dereferences them without null
     * checks, so they must be non-null by the time buildParams runs.
     */
    public ErrorReportTask(NovelBookInfo bookInfo, Chapter ch) {
        super(SUB_ACTION);
        this.mBookInfo = bookInfo;
        this.chapter = ch;
    }

    /**
     * Returns false when either input is null. Otherwise error code 0 gives true and any other
     * code gives false; the dataset is not read.
     */
    public Boolean parseResult(NetResponse netResponse, ActionJsonData actionJsonData) {
        if (netResponse == null || actionJsonData == null) {
            return false;
        }

        if(netResponse.getErrorCode() == 0){
            return true;
        }else {
            return false;
        }
    }

    private String buildPostBody() {
        JSONObject json = new JSONObject();
        try {
            // Sends the book id, display name, chapter title and directory URL as cpsrc. cid is
            // added only when the chapter has extra data.
            json.put("gid", mBookInfo.getId());
            json.put("name", mBookInfo.getDisplayName());
            json.put("title", chapter.getTitle());
            json.put("cpsrc", mBookInfo.getDirectoryUrl());
            if (chapter.getChapterExtra()!=null) {
                json.put("cid", chapter.getChapterExtra().getCid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d(TAG, "post data: " + json.toString());
        }
        return json.toString();
    }

    @Override
    protected List<NetParam<?>> buildParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<String>("data", buildPostBody()));
        return params;
    }
}
