/*
 * Holds one ad creative, with its texts, links, images, monitor URLs, an operate block, a
 * StoryItemData detail and video content. It can be filled from a server JSON object by fromJson
 * or from an advert model by fromAdModel. Both paths read only the first info entry of the
 * material. The JSON path passes that same info object to Gson to build the StoryItemData detail.
 * The model path copies values from the first info's content and also builds the detail and the
 * video content from it. getValidDetail hands the detail out only when it carries a video URL.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoInfo;
import com.baidu.searchbox.novel.ad.AdTypeMapper;
import com.baidu.searchbox.story.advert.model.AdContent;
import com.baidu.searchbox.story.advert.model.AdContentImage;
import com.baidu.searchbox.story.advert.model.AdMaterialInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdMaterial {
    private static final String STYLE = "style";
    private static final String TITLE = "title";
    private static final String DESC = "desc";
    private static final String NAME = "name";
    private static final String DOWNLOAD_URL = "download_url";
    private static final String APP_NAME = "app_name";
    private static final String EXT = "ext";
    private static final String DOC_ID = "doc_id";
    private static final String CONTENT = "content";
    private static final String INFO = "info";
    public static final String LARGE_DOWNLOAD = "largeDownload";
    public static final String THREE_DOWNLOAD = "threeDownload";
    public static final String LARGE = "large";
    public static final String SMALL = "small";
    public static final String THREE = "three";
    public static final String NONE = "none";
    private static final String IS_FORCE = "isForce";
    private static final String USER_IMG = "user_img";
    private static final String JUMPURL = "jumpurl";
    private static final String APK_NAME = "apk_name";
    private static final String DOWNLOAD_FLAG = "download_flag";
    private static final String AD_STYLE = "ad_style";
    private static final String WINFO_ID = "winfoid";
    private static final String USER_ID = "userid";
    private static final String BT_TYPE = "bt_type";
    private static final String BT_INFO = "bt_info";
    private static final String IMAGES = "images";
    private static final String CHARGE_URL = "charge_url";
    private static final String MONITOR_URL = "monitor_url";
    private static final String IS_NO_ADS = "isNoAds";
    private static final String DEEPLINK_CMD = "deeplink_cmd";
    private static final String INVOKEABLE = "invokeable";
    private static final String OPERATE = "operate";


    /**
     * Layout key: on the JSON path it is the info's "style" string, and on the model path it comes
     * from AdTypeMapper using the template name and the video type.
     */
    public String style;
    public String mTitle;
    public String mDesc;
    public String mName;
    public String mDownloadUrl;
    public String mAppName;
    public String mApkName;
    public String mJumpUrl;
    public String userImg;
    public boolean isForce;

    public List<String> images = new ArrayList<>();
    public String chargeUrl;
    /**
     * On the model path each entry is an object with "show_url" and "click_url" keys, and on the
     * JSON path it is the raw "monitor_url" array, which is null when that array is absent.
     */
    public JSONArray monitorUrls;
    public JSONObject content;
    /**
     * Read by callers only through getValidDetail, which returns it only when it has a non-empty
     * video URL.
     */
    private StoryItemData adDetail;
    private NovelAdVideoInfo.Content videoContent;
    public int isNoAds;
    public String deeplinkCmd;

    @SerializedName(OPERATE)
    public AdOperate operate;


    /**
     * Gson target for the info's "operate" object; the field names map to the "type", "desc" and
     * "button" keys.
     */
    public static class AdOperate {
        @SerializedName("type")
        public String type;
        @SerializedName(DESC)
        public AdOperateDesc descText;
        @SerializedName("button")
        public AdOperateButton button;

        public static class AdOperateDesc {
            @SerializedName("text")
            public String text;
        }

        public static class AdOperateButton {
            @SerializedName("text")
            public String text;
            @SerializedName("cmd")
            public String cmd;
        }

        /**
         * Copies the advert model's operate block, creating the button and desc objects only when
         * the source has them, so either may stay null.
         */
        public static AdOperate fromAdModel(com.baidu.searchbox.story.advert.model.AdOperate operate){
            if(operate == null) return null;
            AdOperate result = new AdOperate();
            result.type = operate.type;
            if(operate.button != null){
                result.button = new AdOperateButton();
                result.button.text = operate.button.text;
                result.button.cmd = operate.button.cmd;
            }
            if(operate.desc != null){
                result.descText = new AdOperateDesc();
                result.descText.text = operate.desc.text;
            }
            return result;
        }
    }

    public AdMaterial() {

    }

    /**
     * Every exception, including a failed cast or a bad Gson parse, is caught and logged, so a
     * partly filled material is still returned and never null.
     */
    private AdMaterial(JSONObject ad) {
        if (ad == null) {
            return;
        }
        try {

            // Only the value 1 counts as forced; a missing key reads as 0 and so as false.
            isForce = ad.optInt(IS_FORCE) == 1;
            JSONArray infos = ad.optJSONArray(INFO);
            if (infos != null && infos.length() > 0) {
                // 默认使用infos[0]
                JSONObject adInfo = infos.optJSONObject(0);
                // optJSONObject returns null for a non-object first entry, and the dereference
                // then throws into the catch below, skipping every info field and also isNoAds.
                style = adInfo.optString(STYLE);
                mTitle = adInfo.optString(TITLE);
                mDesc = adInfo.optString(DESC);
                mName = adInfo.optString(NAME);
                mJumpUrl = adInfo.optString(JUMPURL);
                mDownloadUrl = adInfo.optString(DOWNLOAD_URL);
                mAppName = adInfo.optString(APP_NAME);
                mApkName = adInfo.optString(APK_NAME);
                // optString gives "" when "operate" is absent, and Gson returns null for empty
                // input, so operate then stays null.
                operate = new Gson().fromJson(adInfo.optString(OPERATE), AdOperate.class);
                JSONArray imgs = adInfo.optJSONArray(IMAGES);
                if (imgs != null && imgs.length() >0) {
                    for (int i = 0; i < imgs.length() ; i++) {
                        // Each image must be a JSON string; any other value throws
                        // ClassCastException, which keeps the images read so far and skips every
                        // field after it.
                        images.add((String)imgs.get(i));
                    }
                }
                chargeUrl = adInfo.optString(CHARGE_URL);
                monitorUrls = adInfo.optJSONArray(MONITOR_URL);

                content = adInfo.optJSONObject(CONTENT);
                if(content != null){
                    videoContent = new NovelAdVideoInfo.Content(content);
                }

                deeplinkCmd = adInfo.optString(DEEPLINK_CMD);
                // The same isForce flag read from the outer object is copied onto the detail,
                // because the detail is parsed from the inner info object.
                bindDetail(adInfo, isForce);
            }
            // Read from the outer object, so it is set even when the info array is empty.
            isNoAds = ad.optInt(IS_NO_ADS, 0);
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }

    /**
     * Returns null when the first info entry or its content is missing. For example, a material
     * with two info entries uses only index 0.
     */
    public static AdMaterial fromAdModel(com.baidu.searchbox.story.advert.model.AdMaterial adMaterial){
        if(adMaterial == null
                || adMaterial.info == null
                || adMaterial.info.size() == 0
                || adMaterial.info.get(0) == null) return null;
        AdMaterialInfo adInfo = adMaterial.info.get(0);
        AdContent content = adInfo.content;
        if(content == null) return null;
        AdMaterial result = new AdMaterial();
        if(content.operate != null){
            result.operate = AdOperate.fromAdModel(content.operate);
            result.mApkName = content.operate.packageName;
            // The button command doubles as the download URL, and the package name comes from the
            // operate block.
            if(content.operate.button != null) result.mDownloadUrl = content.operate.button.cmd;
        }
        {
            // fill monitor urls
            result.monitorUrls = new JSONArray();
            if(content.adMonitorUrls != null && content.adMonitorUrls.size() > 0){
                for(NovelAdVideoInfo.AdMonitorUrl monitor : content.adMonitorUrls){
                    String showUrl = monitor.showUrl;
                    String clickUrl = monitor.clickUrl;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("show_url", showUrl);
                        jsonObject.put("click_url", clickUrl);
                        result.monitorUrls.put(jsonObject);
                    } catch (JSONException e) {
                        NovelLog.printStackTrace(e);
                    }
                }
            }
        }
        // Stays 0 when the content has no video, and AdTypeMapper then picks the style from the
        // template name alone with that 0.
        int videoType = 0;
        if(content != null && content.video != null ){
            videoType = content.video.videoType;
        }
        result.style = AdTypeMapper.getInnerTypeOfTplWithBanner(adInfo.tplName, videoType);
        result.adDetail = StoryItemData.fromAdModel(content);
        result.videoContent = NovelAdVideoInfo.Content.fromAdContent(content);
        if(result.adDetail != null){
            // The deeplink is written to both this material and its detail, so either can launch
            // it.
            result.adDetail.deeplinkCmd = adInfo.deeplinkCmd;
        }
        result.deeplinkCmd = adInfo.deeplinkCmd;

        if(content.adCommon != null){
            result.mJumpUrl = content.adCommon.jumpUrl;
            result.mTitle = content.adCommon.title;
            result.mName = content.adCommon.brandName;
            result.userImg = content.adCommon.brandUrl;
            // The charge URL is set to the same jump URL.
            result.chargeUrl = content.adCommon.jumpUrl;
            if(content.adCommon.adContentImageList != null && content.adCommon.adContentImageList.size() > 0){
                // A new list replaces the default one only when there are content images, so
                // otherwise images stays empty and non-null.
                result.images = new ArrayList<>();
                for (AdContentImage contentImage : content.adCommon.adContentImageList){
                    result.images.add(contentImage.imageUrl);
                }
            }
        }
        return result;
    }

    /**
     * Gson reads the whole info object, so keys such as "title", "style" and "download_url" fill
     * the detail as well as this material.
     */
    private void bindDetail(JSONObject advert, boolean isForce) {
        adDetail = StoryItemData.fromJson(advert);
        if(adDetail != null){
            adDetail.isForce = isForce;
        }
    }

    public static AdMaterial fromJson(JSONObject jsonObject) {
        return new AdMaterial(jsonObject);
    }

    public StoryItemData getValidDetail() {
        if (adDetail != null && adDetail.videoInfo != null
                && !TextUtils.isEmpty(adDetail.videoInfo.mVideoUrl)) {
            return adDetail;
        }
        return null;
    }

    public NovelAdVideoInfo.Content getVideoContent(){
        return videoContent;
    }

}
