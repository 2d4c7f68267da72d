/*
 * Pulls a book's cloud reading progress under the action key progresscloudpull and turns the reply
 * into a ReaderCloudProgressData. getParams sends the book id, plus a trace log when one exists,
 * as one JSON string. run stamps the start time before the base request goes on. parseData, acting
 * as its own data parser, drops any reply that comes more than 5000 ms later and otherwise reads
 * the novel object's progresscloudpull child. parseData relies on run having set requestStartTime:
 * left at 0, the elapsed time is huge and every reply is dropped.
 */
package com.baidu.searchbox.discovery.novel.cloudsync;

import android.text.TextUtils;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReaderCloudProgressParser extends BaseActionRequest<ReaderCloudProgressData>
        implements NovelActionDataParser<ReaderCloudProgressData> {
    private static final String GID_KEY = "gid";
    private static final String JSON_KEY_GID = "gid";
    private static final String JSON_KEY_LAST_READ_TIME = "lastReadTime";
    private static final String JSON_KEY_LAST_READ_CHAPTER_NAME = "lastReadChapterName";
    private static final String JSON_KEY_LAST_READ_CHAPTER_ID = "lastReadChapterId";
    private static final String JSON_KEY_CHAPTER_PROGRESS = "chapterProgress";
    private static final String JSON_KEY_LAST_READ_CHAPTER_INDEX = "lastReadChapterIndex";
    public static final String PROGRESS_PULL_KEY = "progresscloudpull";

    private BookInfo mBookInfo;
    /**
     * Set only by run and read by parseData to measure how long the reply took.
     */
    private long requestStartTime;
    private static final long TIMEOUT_MILLIS = 5000L;

    public ReaderCloudProgressParser(BookInfo bookInfo) {
        super(ReaderCloudProgressParser.PROGRESS_PULL_KEY);
        mBookInfo = bookInfo;
    }

    @Override
    protected NovelActionDataParser<ReaderCloudProgressData> getDataParser() {
        return this;
    }

    @Override
    public ReaderCloudProgressData parseData(NetResponse response, ActionJsonData jsonActionData) {
        if (response == null || response.getData() == null) {
            return null;
        }

        // 超过5s-5000ms，请求超时不处理该返回结果。
        if (System.currentTimeMillis() - requestStartTime > TIMEOUT_MILLIS) {
            return null;
        }

        ReaderCloudProgressData data = null;

        try {
            JSONObject json = response.getData();
            // A reply without a novel object gives null through parseProgress rather than an
            // exception. Any exception thrown here is printed and null is returned.
            JSONObject readerObject = json.optJSONObject("novel");
            data = parseProgress(readerObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    protected List<NetParam<?>> getParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>();
        // The whole payload goes under the key data. With no book it is an empty string.
        params.add(new NetParam<String>("data", buildRequestParams()));
        return params;
    }

    /**
     * 记录请求开始时刻
     */
    @Override
    public void run() {
        requestStartTime = System.currentTimeMillis();

        super.run();
    }

    private String buildRequestParams() {
        if (mBookInfo == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            json.put(GID_KEY, mBookInfo.getId());
            String traceLog = NovelUtility.getTraceLog();
            if (!TextUtils.isEmpty(traceLog)) {
                json.put("trace_log", traceLog);
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private ReaderCloudProgressData parseProgress(JSONObject readerObject) {
        if (readerObject == null) {
            return null;
        }

        // Progress sits one level deeper, under the same key used as the action name, e.g.
        // {"novel":{"progresscloudpull":{...}}}.
        JSONObject json = readerObject.optJSONObject(ReaderCloudProgressParser.PROGRESS_PULL_KEY);
        if (json == null) {
            return null;
        }

        ReaderCloudProgressData openTime = new ReaderCloudProgressData();
        openTime.setGid(json.optString(JSON_KEY_GID));
        // Missing keys fall back to org.json defaults: empty strings, 0 for the time and index,
        // and NaN for the progress. isValid therefore rejects a reply lacking gid or chapter id.
        // The real chapter index is not read and stays 0.
        openTime.setChapterProgress((float) json.optDouble(JSON_KEY_CHAPTER_PROGRESS));
        openTime.setLastChapterName(json.optString(JSON_KEY_LAST_READ_CHAPTER_NAME));
        openTime.setLastReadTime(json.optLong(JSON_KEY_LAST_READ_TIME));
        openTime.setLastReadChapterId(json.optString(JSON_KEY_LAST_READ_CHAPTER_ID));
        openTime.setLastReadChapterIndex(json.optInt(JSON_KEY_LAST_READ_CHAPTER_INDEX));
        return openTime;
    }
}
