/*
 * Requests a rewarded video ad and maps the reply into a NovelAdDataInfo. The caller supplies the
 * whole post body as a ready-made string, which is sent unchanged as the "data" parameter.
 * parseData walks a nested structure: the first dataset object, its "ad_info" array, that array's
 * first element, whose "info" string is parsed again as JSON into an AdGroup, then the group's
 * first material and its video content. A missing step at any point yields null rather than a
 * partial result.
 */
package com.baidu.searchbox.story.net;

import android.text.TextUtils;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.video.NovelAdDataInfo;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoInfo;
import com.baidu.searchbox.story.data.AdGroup;
import com.baidu.searchbox.story.data.AdMaterial;
import com.baidu.searchbox.story.data.AFDRewardInfo;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdTask extends BaseActionRequest<NovelAdDataInfo> implements NovelActionDataParser {
    public static final String TASK_TYPE = "rewardad";

    /**
     * Never null: the constructor replaces a null argument with an empty string, so the request
     * always has a "data" value.
     */
    private String mData = "";

    public RewardAdTask(String data) {
        super(TASK_TYPE);
        mData = (data == null) ? "" : data;
    }


    @Override
    public NovelAdDataInfo parseData(NetResponse response, ActionJsonData dataList) {
        if (response != null && dataList != null) {
            List<JSONObject> datas = dataList.getDataset();
            if (datas != null && datas.size() > 0) {
                JSONObject data = datas.get(0);
                if (null == data) {
                    return null;
                }
                try {

                    // optJSONArray gives null for a missing key, while getJSONObject below throws
                    // JSONException on an empty array; both end in a null result.
                    JSONArray adInfo = data.optJSONArray("ad_info");
                    if (null == adInfo) {
                        return null;
                    }
                    JSONObject dataJson = adInfo.getJSONObject(0);
                    if (null == dataJson) {
                        return null;
                    }
                    // Both fields hold JSON encoded as strings, so each is parsed a second time;
                    // an empty extra leaves the judge time at 0.
                    String info = dataJson.optString("info");
                    String extra = dataJson.optString("extra");
                    int judgeTime = 0;
                    if (!TextUtils.isEmpty(extra)) {
                        JSONObject extraJson = new JSONObject(extra);
                        judgeTime = extraJson.optInt("video_judge_time");
                    }
                    // If info is empty or not valid JSON this constructor throws, and the catch
                    // below turns that into a null return.
                    JSONObject adInfoData = new JSONObject(info);
                    AdGroup adGroup = AdGroup.fromJson(adInfoData);
                    if (adGroup == null) {
                        return null;
                    }
                    List<AdMaterial> materialList = adGroup.getMaterials();
                    if (materialList == null || materialList.size() <= 0) {
                        return null;
                    }
                    AdMaterial adMaterial = materialList.get(0);
                    if (adMaterial == null || adMaterial.content == null) {
                        return null;
                    }
                    if (adMaterial == null) {
                        return null;
                    }
                    NovelAdVideoInfo.Content content = adMaterial.getVideoContent();
                    if (content == null) {
                        return null;
                    }
                    // The group's extra is copied only when non-empty, so extraParam otherwise
                    // keeps whatever NovelAdDataInfo starts with.
                    String extraJson = adGroup.getExtra();
                    NovelAdDataInfo mAdData = new NovelAdDataInfo();
                    mAdData.invokeSource = 2000;
                    mAdData.video = content.video;
                    mAdData.cover = content.video.cover;
                    mAdData.icon = content.adCommon.brandUrl;
                    mAdData.name = content.adCommon.brandName;
                    mAdData.title = content.adCommon.title;
                    if (content.encourageInfo != null) {
                        mAdData.score = content.encourageInfo.score;
                        mAdData.comments = content.encourageInfo.comments;
                    }
                    // Defaults to empty and is overwritten only when the content has operate
                    // details, which also supply the button type, text and jump URL.
                    mAdData.packageName = "";

                    if (content.operate != null) {
                        mAdData.type = content.operate.type;
                        mAdData.btnDesc = content.operate.desc;
                        mAdData.jumpUrl = content.operate.url;
                        mAdData.packageName = content.operate.packageName;
                    }
                    if (!TextUtils.isEmpty(extraJson)) {
                        mAdData.extraParam = extraJson;
                    }
                    // Monitor URLs are taken from the same video content object the display fields
                    // came from.
                    mAdData.setAdMonitorUrl(content);

                    if (adMaterial.deeplinkCmd != null) {
                        mAdData.deeplink = adMaterial.deeplinkCmd;
                    }
                    // The judge time read from the "extra" string travels on in a separate
                    // AFDRewardInfo; with no extra it is 0.
                    AFDRewardInfo afdRewardInfo = new AFDRewardInfo();
                    afdRewardInfo.videoJudgeTime = judgeTime;
                    mAdData.afdRewardInfo = afdRewardInfo;
                    return mAdData;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    @Override
    protected List<NetParam<?>> buildRequestParams() {
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<String>("data", mData));
        return params;
    }

    @Override
    protected NovelActionDataParser<NovelAdDataInfo> getParser() {
        return this;
    }

}
