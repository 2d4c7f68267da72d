/*
 * Shared entry point for the reward-video flow: it loads the ad to show and reports the earned
 * reward. loadAdVideo patches the configured ad request JSON, sends a NovelAdVideoRequest and
 * checks the parsed NovelAdVideoInfo before calling back. Each of its failure paths also sends a
 * failure statistic. loadRewardInfo sends a NovelAdRewardRequest and passes on any non-null reply.
 * Callbacks are optional and run from the request's response callback.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.story.advert.AdvertConfig;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频入口
 */
public class NovelAdVideoRepository {

    /**
     * Lazily created singleton, set only through getInstance.
     */
    private static NovelAdVideoRepository instance = null;

    public interface LoadDataCallback<T> {
        void onSuccess(T data);

        void onError(String errorMsg);
    }


    /**
     * 获取视频广告详情
     */
    public void loadAdVideo(final LoadDataCallback<NovelAdVideoInfo> callback, int chapterPrice, String from, String mFrom, boolean rawMode) {

        NovelAdVideoRequest request;

        // Starts from the configured ad request JSON. chapterPrice is written only when it is zero
        // or more, so a negative value leaves it out. from goes inside the "novel" object, while
        // mFrom goes at the top level as "from".
        JSONObject object = null;
        try {
            object = new JSONObject(AdvertConfig.getAdRequestData());
            if (chapterPrice >= 0) {
                object.optJSONObject("novel").put("chapter_price", chapterPrice);// 单章的价格
            }
            if (!TextUtils.isEmpty(from)) {
                object.optJSONObject("novel").put("fromaction", from);
            }
            if (!TextUtils.isEmpty(mFrom)) {
                object.put("from", mFrom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // If the config string fails to parse, object stays null and the unmodified config string
        // is sent, without the price or source fields.
        request = new NovelAdVideoRequest(object == null ? AdvertConfig.getAdRequestData() : object.toString(), rawMode);

        request.setResponseCallback(new IResponseCallback() {

            @Override
            public void onSuccess(Object o) {
                handleResponse((NovelAdVideoInfo) o);
            }

            @Override
            public void onFail() {
                NovelLog.d("fail");
                notifyFailure(callback);
            }

            public void handleResponse(NovelAdVideoInfo novelVideoInfo) {
                NovelLog.d("novelVideoInfo: " + novelVideoInfo);
                if (null == novelVideoInfo) {
                    notifyFailure(callback);
                    return;
                }
                // In raw mode the request wrapped the whole reply, so it is parsed again here only
                // to check that it is valid. The caller receives the raw-wrapped info, not the
                // reparsed one. An invalid or unparsable result falls through to the failure call.
                if (rawMode) {
                    NovelAdVideoInfo info = NovelAdVideoInfo.parseData(novelVideoInfo.rawResponse);
                    if (info != null && info.isAdDataValid()) {
                        notifySuccess(novelVideoInfo, callback);
                        return;
                    }
                } else if (novelVideoInfo.isAdDataValid()) {
                    notifySuccess(novelVideoInfo, callback);
                    return;
                }
                notifyFailure(callback);
            }
        });

        request.execute();
    }

    private void notifySuccess(final NovelAdVideoInfo rot, final LoadDataCallback<NovelAdVideoInfo> callback) {
        if (null != callback) {
            callback.onSuccess(rot);
        }

    }

    /**
     * Callers get an empty error message. The failure statistic is sent whether or not a callback
     * exists.
     */
    private void notifyFailure(final LoadDataCallback<NovelAdVideoInfo> callback) {
        if (null != callback) {
            callback.onError("");
        }
        NovelUbcLogger.sendStatFull(
                "948",
                "click", "qiandao", "encouragead", "novel", "fail" ,null);
    }

    /**
     * Does no checking beyond the request itself. A null parsed reply and a network failure both
     * reach onError with an empty message. Any non-null reply goes to onSuccess, including one
     * that carries an error body.
     */
    public void loadRewardInfo(int reward, long reqTime, String bookId, String chapterId, final LoadDataCallback<NovelAdVideoResponse> callback) {
        NovelAdRewardRequest request = new NovelAdRewardRequest(reward, reqTime, bookId, chapterId);
        request.setResponseCallback(new IResponseCallback() {

            @Override
            public void onSuccess(Object o) {
                handleResponse((NovelAdVideoResponse) o);
            }

            @Override
            public void onFail() {
                if(callback != null){
                    callback.onError("");
                }
            }

            public void handleResponse(NovelAdVideoResponse rewardResponse) {
                if(rewardResponse == null){
                    if(callback != null){
                        callback.onError("");
                    }

                }else{
                    if(callback != null){
                        callback.onSuccess(rewardResponse);
                    }
                }
            }
        });

        request.execute();
    }

    private NovelAdVideoRepository() {
    }

    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static synchronized NovelAdVideoRepository getInstance() {
        if (instance == null) {
            synchronized (NovelAdVideoRepository.class) {
                if (instance == null) {
                    instance = new NovelAdVideoRepository();
                }
            }
        }
        return instance;
    }
}
