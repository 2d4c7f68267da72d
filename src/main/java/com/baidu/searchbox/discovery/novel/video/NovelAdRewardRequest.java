/*
 * Builds the "evareward" action request that reports an earned reward for a book chapter and
 * parses the server's reply. The constructor signs the reward fields and serializes them into one
 * JSON string kept in mData. getParams sends that string as the single "data" parameter. The base
 * request reaches parse through getDataParser, and parse passes the reply to parseReward, which
 * turns it into a NovelAdVideoResponse.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.text.TextUtils;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.digest4util.MD5Utils;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelAdRewardRequest extends BaseActionRequest<NovelAdVideoResponse> implements NovelActionDataParser {
    public static final String ACTION_NAME = "evareward";
    private static final String SIGN_SALT = "<SIGN_SALT>";

    @Override
    public Object parse(NetResponse response, ActionJsonData data) {
        return NovelAdRewardRequest.this.parseReward(response, data);
    }

    /**
     * JSON payload, built once in the constructor. It is set only when both ids are non-empty;
     * otherwise it stays null and getParams sends a null "data" value.
     */
    private String mData;

    public NovelAdRewardRequest(int reward, long reqTime, String bookId, String chapterId) {
        super(ACTION_NAME);
        // 签名为盐值、书籍id、章节id与奖励值拼接后的md5
        String sign = SIGN_SALT;
        // Both ids must be non-empty, or no signature or payload is built. For example, bookId
        // "12", chapterId "34" and reward 5 hash the salt followed by "12345".
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId)) {
            sign = MD5Utils.toMd5((sign + bookId + chapterId + String.valueOf(reward)).getBytes(), false);

            JSONObject object = new JSONObject();
            try {
                // The same reward, bookId and chapterId that went into the hash are sent next to
                // the sign. req_time is sent but is not covered by the sign.
                object.put("reward", reward);
                object.put("sign", sign);
                object.put("req_time", reqTime);
                object.put("book_id", bookId);
                object.put("chapter_id", chapterId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mData = object.toString();

        }
    }

    /**
     * A null response yields null. Otherwise the reply's data object is handed to
     * NovelAdVideoResponse.parse, and the action data argument is not used.
     */
    public NovelAdVideoResponse parseReward(NetResponse response, ActionJsonData data) {
        if (response == null) {
            return null;
        }

        JSONObject responseData = response.getData();
        return NovelAdVideoResponse.parse(responseData);
    }

    @Override
    protected List<NetParam<?>> getParams() {
        List<NetParam<?>> params = new ArrayList<>(1);
        params.add(new NetParam<>("data", mData));
        return params;
    }

    @Override
    protected NovelActionDataParser<NovelAdVideoResponse> getDataParser() {
        return this;
    }
}
