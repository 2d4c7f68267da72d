/*
 * Models the ad-video response as a tree of Serializable classes, from Novel through Eva, DataSet,
 * Data, Ad, AdInfo, Material and Info down to Content. parseData fills the tree with Gson,
 * matching JSON keys to fields by name or by @SerializedName. The leaf classes also have
 * JSONObject constructors that read the same keys with opt* calls, a separate way to build a
 * Content directly from JSON. isAdDataValid checks the path only as far as a non-empty ad list,
 * and callers check the deeper levels.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.text.TextUtils;

import com.baidu.searchbox.story.advert.model.AdContent;
import com.baidu.searchbox.story.advert.model.AdContentImage;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelAdVideoInfo implements Serializable {

    public JSONObject rawResponse;
    public Novel novel;

    /**
     * Stores the response as it is without parsing it, so novel stays null and isAdDataValid
     * returns false for an object built this way.
     */
    public NovelAdVideoInfo(JSONObject response) {
        rawResponse = response;
    }

    /**
     * True only when the chain reaches a non-empty ad list; adInfo, material, info and content
     * below it are not checked.
     */
    public boolean isAdDataValid() {
        return novel != null && novel.eva != null && novel.eva.dataset != null
                && novel.eva.dataset.data != null && novel.eva.dataset.data.ad != null
                && novel.eva.dataset.data.ad.size() > 0;
    }

    /**
     * Returns null for a null input, and a Gson failure is printed and also yields null, so
     * callers must handle null.
     */
    public static NovelAdVideoInfo parseData(JSONObject data) {
        if (data == null) {
            return null;
        }
        String json = data.toString();

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Gson gson = new Gson();
        NovelAdVideoInfo novelAdVideoInfo = null;
        try {
            novelAdVideoInfo = gson.fromJson(json, NovelAdVideoInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return novelAdVideoInfo;
    }

    /**
     * 统计当前模板 统计数据
     */
    public static class EncourageInfo implements Serializable {
        /**
         * 下载量
         */
        public int downloads;
        /**
         * 评论人
         */
        public int comments;
        public float score;

        /**
         * Missing keys give 0 through optInt.
         */
        public EncourageInfo(JSONObject statistics) {
            if (statistics == null) {
                return;
            }
            //下载量
            downloads = statistics.optInt("downloads");
            //评论量
            comments = statistics.optInt("comments");

            //评分
            String stringScore = statistics.optString("score");
            // optString yields "" for a missing key and "null" for a JSON null, and in both cases
            // optInt falls back to 0; otherwise the text is parsed, e.g. "4.5" gives 4.5f, while a
            // non-numeric string makes Float.valueOf throw NumberFormatException out of the
            // constructor.
            if (TextUtils.isEmpty(stringScore) || stringScore.equals("null")) {
                score = statistics.optInt("score");
            } else {
                score = Float.valueOf(statistics.optString("score"));
            }
        }
    }

    public static class Operate implements Serializable {
        /**
         * 广告素材类型
         */
        public String type;
        public String desc;
        public String url;
        @SerializedName("package_name")
        public String packageName;

        /**
         * A null argument leaves every field null; for a present object, missing keys are read as
         * empty strings by optString.
         */
        public Operate(JSONObject operate) {
            if (operate == null) {
                return;
            }

            type = operate.optString("type");
            desc = operate.optString("desc");
            url = operate.optString("url");
            packageName = operate.optString("package_name");
        }
    }

    public static class AdCommon implements Serializable {
        public String title;

        @SerializedName("jump_url")
        public String jumpUrl;

        @SerializedName("brand_url")
        public String brandUrl;

        @SerializedName("brand_name")
        public String brandName;

        @SerializedName("flag_name")
        public String flagName;
        @SerializedName("landing_charge_url")
        public String landingChargeUrl;
        @SerializedName("image_list")
        public List<AdContentImage> adContentImageList;

        public AdCommon(JSONObject adCommon) {
            if (adCommon == null) {
                return;
            }

            title = adCommon.optString("title");
            jumpUrl = adCommon.optString("jump_url");
            brandUrl = adCommon.optString("brand_url");
            brandName = adCommon.optString("brand_name");
            flagName = adCommon.optString("flag_name");
            landingChargeUrl = adCommon.optString("landing_charge_url");
        }
    }

    /**
     * 统计所需埋点URLS
     */
    public static class AdMonitorUrl implements Serializable {
        // 展示上报链接
        @SerializedName("show_url")
        public String showUrl;

        // 点击上报链接
        @SerializedName("click_url")
        public String clickUrl;

        /**
         * Missing keys become empty strings here, and NovelAdDataInfo.setAdMonitorUrl skips those.
         */
        public AdMonitorUrl(JSONObject adMonitorJson) {
            if (adMonitorJson == null) {
                return;
            }

            showUrl = adMonitorJson.optString("show_url");
            clickUrl = adMonitorJson.optString("click_url");
        }
    }

    public static class Content implements Serializable {

        @SerializedName("ad_common")
        public AdCommon adCommon;

        @SerializedName("ad_monitor_url")
        public List<AdMonitorUrl> adMonitorUrl;

        public Operate operate;

        public Video video;

        @SerializedName("encourage_info")
        public EncourageInfo encourageInfo;

        public String id;

        /**
         * No-arg constructor used by fromAdContent.
         */
        public Content() {
        }

        /**
         * Each child is built only when its key holds a JSON object, so absent sections stay null.
         */
        public Content(JSONObject content) {
            if (null == content) {
                return;
            }

            JSONObject adCommonObj = content.optJSONObject("ad_common");
            if (adCommonObj != null) {
                adCommon = new AdCommon(adCommonObj);
            }

            JSONArray adMonitorUrlArr = content.optJSONArray("ad_monitor_url");
            // The list is created only for a non-empty array, so an empty or missing array leaves
            // adMonitorUrl null.
            if (adMonitorUrlArr != null && adMonitorUrlArr.length() > 0) {
                adMonitorUrl = new ArrayList<>();

                // The try wraps the whole loop: for [obj, obj, "x"], getJSONObject throws at the
                // third element, so the first two entries are kept and the rest are skipped.
                try {
                    for (int i = 0; i < adMonitorUrlArr.length(); i++) {
                        JSONObject adMonitorUrlObj = adMonitorUrlArr.getJSONObject(i);
                        if (adMonitorUrlObj != null) {
                            adMonitorUrl.add(new AdMonitorUrl(adMonitorUrlObj));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject operateObj = content.optJSONObject("operate");
            if (operateObj != null) {
                operate = new Operate(operateObj);
            }

            JSONObject videoObj = content.optJSONObject("video");
            if (videoObj != null) {
                video = new Video(videoObj);
            }

            JSONObject encourageInfoObj = content.optJSONObject("encourage_info");
            if (encourageInfoObj != null) {
                encourageInfo = new EncourageInfo(encourageInfoObj);
            }
        }

        /**
         * Copies four sections from AdContent; operate and id are not copied and stay null.
         */
        public static Content fromAdContent(AdContent adContent) {
            Content content = new Content();
            content.adCommon = adContent.adCommon;
            content.adMonitorUrl = adContent.adMonitorUrls;
            content.encourageInfo = adContent.encourageInfo;
            content.video = adContent.video;
            return content;
        }
    }

    public static class Video implements Serializable {
        public String url;
        public String cover;
        public String duration;
        @SerializedName("video_type")
        public int videoType;

        /**
         * videoType is 0 when the key is missing, and NovelAdDataInfo.getVideoType maps that to
         * style 0.
         */
        public Video(JSONObject video) {
            if (video == null) {
                return;
            }
            url = video.optString("url");
            cover = video.optString("cover");
            duration = video.optString("duration");
            videoType = video.optInt("video_type");
        }
    }

    /**
     * The activity reaches this through material.get(0).info.get(0) and reads deeplink here rather
     * than from content.
     */
    public static class Info implements Serializable {
        @SerializedName("deeplink_cmd")
        public String deeplink;
        public Content content;
        @SerializedName("tpl_name")
        public String tplName;

    }

    public static class Material implements Serializable {
        public int imTimeSign;
        public String templateId;
        public List<Info> info;
        public String id;
    }

    public static class Extra implements Serializable {
        public String k;
        public String v;
    }

    public static class AdInfo implements Serializable {
        /**
         * An array rather than a list; the activity reads only element 0.
         */
        public Extra[] extra;
        public String id;
        public boolean isRenderReturnGoodsInfo;
        public List<Material> material;
    }

    public static class Ad implements Serializable {
        public String locCode;
        public List<AdInfo> adInfo;
    }

    public static class Data implements Serializable {
        public List<Ad> ad;
        public String reqId;

        /**
         * The activity copies this into AFDRewardInfo.videoJudgeTime.
         */
        @SerializedName("video_judge_time")
        public int videoJudgeTime;
    }

    public static class DataSet implements Serializable {
        public int errno;
        public String errmsg;
        public Data data;
    }

    public static class Eva implements Serializable {
        public DataSet dataset;
    }

    public static class Novel implements Serializable {
        public Eva eva;
    }

}
