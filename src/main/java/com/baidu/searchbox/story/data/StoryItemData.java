/*
 * Detail data for a video ad, filled by Gson from a JSON info object or copied from an AdContent
 * model. The JSON path maps keys through the @SerializedName names; videoInfo, isForce and
 * isAdVisible carry none, so Gson matches them by field name. The model path fills the operate
 * block, title, name, duration and video info. There the download URL and package name are set
 * only when the content has video info.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.advert.model.AdContent;
import com.baidu.searchbox.story.advert.model.AdOperate;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class StoryItemData {
    /**
     * Style names for the video ad layouts.
     */
    public static final String LARGE_VIDEO = "largeVideo";
    public static final String LARGE_VIDEO_DOWNLOAD = "largeVideoDownload";
    public static final String LARGE_VIDEO_VERTICAL = "largeVideoVertical";
    public static final String LARGE_VIDEO_DOWNLOAD_VERTICAL = "largeVideoDownloadVertical";
    @SerializedName("style")
    public String style;

    @SerializedName("apk_name")
    public String mApkName;

    @SerializedName("download_url")
    public String mDownloadUrl;

    @SerializedName("video_duration")
    public long videoDuration;

    public AdVideoInfo videoInfo;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("desc")
    public String mDesc;
    @SerializedName("name")
    public String mName;
    @SerializedName("deeplink_cmd")
    public String deeplinkCmd;
    @SerializedName("doc_id")
    public String mDocId;
    /**
     * Set by AdMaterial after parsing from the outer material's "isForce" flag.
     */
    public boolean isForce;
    public boolean isAdVisible;
    @SerializedName("operate")
    public AdDetailOperate operate;
    @SerializedName("user_img")
    public String userImg;
    @SerializedName("video_cmd")
    public String videoCmd;//点击视频跳转地址
    @SerializedName("picurl_list")
    public List<String> picUrls;

    public boolean mParseSuccess = false;

    public StoryItemData() {
    }

    /**
     * A null operate block gives a null operate field. The download URL is copied from the button
     * command only inside the video-info branch, so content without video info leaves it null.
     */
    public static StoryItemData fromAdModel(AdContent content){
        if(content == null) return null;
        StoryItemData result = new StoryItemData();
        result.operate = AdDetailOperate.fromAdModel(content.operate);
        if(content.video != null) {
            // The duration goes through NovelUtility.safeToLong before it is stored as a long.
            result.videoDuration = NovelUtility.safeToLong(content.video.duration);
        }
        if(content.adCommon != null){
            result.mTitle = content.adCommon.title;
            result.mName = content.adCommon.brandName;
        }
        if(content.videoInfo != null){
            result.videoInfo = AdVideoInfo.fromAdModel(content.videoInfo);
            result.videoCmd = content.videoInfo.videoCmd;
            if(result.operate != null && result.operate.button != null){
                result.mDownloadUrl = result.operate.button.cmd;
            }
            result.mApkName = content.videoInfo.packageName;
        }
        return result;
    }

    /**
     * Returns null for null input, for an OutOfMemoryError while building the string, or for any
     * Gson failure, which is printed.
     */
    public static StoryItemData fromJson(JSONObject advert) {
        if (advert == null) return null;
        String source = null;
        try {
            source = advert.toString();
        } catch (OutOfMemoryError error) {}
        StoryItemData ret = null;
        if (!TextUtils.isEmpty(source)) {
            Gson gson = new Gson();
            try {
                ret = gson.fromJson(source, StoryItemData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Gson target for the "operate" object; unlike AdMaterial's version it also carries "doc_id".
     */
    public static class AdDetailOperate {
        @SerializedName("doc_id")
        public String docId;
        @SerializedName("type")
        public String type;
        @SerializedName("desc")
        public AdDetailOperateDesc descText;
        @SerializedName("button")
        public AdDetailOperateButton button;

        public static class AdDetailOperateDesc {
            @SerializedName("text")
            public String text;
        }

        public static class AdDetailOperateButton {
            @SerializedName("text")
            public String text;
            @SerializedName("cmd")
            public String cmd;
        }

        public static AdDetailOperate fromAdModel(AdOperate operate){
            if(operate == null) return null;
            AdDetailOperate result = new AdDetailOperate();
            result.type = operate.type;
            result.docId = operate.docId;
            if(operate.button != null){
                result.button = new AdDetailOperateButton();
                result.button.text = operate.button.text;
                result.button.cmd = operate.button.cmd;
            }
            if(operate.desc != null){
                result.descText = new AdDetailOperateDesc();
                result.descText.text = operate.desc.text;
            }
            return result;
        }
    }


    /**
     * Video fields mapped from JSON keys such as "videoUrl", "vid" and "cpv_url".
     * AdMaterial.getValidDetail checks mVideoUrl.
     */
    public static class AdVideoInfo {
        @SerializedName("type")
        public String mType;
        @SerializedName("title")
        public String mTitle;
        @SerializedName("videoUrl")
        public String mVideoUrl;
        @SerializedName("pageUrl")
        public String mPageUrl;
        @SerializedName("appName")
        public String mAppName;
        @SerializedName("packageName")
        public String mPackageName;
        @SerializedName("extraInfo")
        public String mExtraInfo;
        @SerializedName("vid")
        public String videoId;
        @SerializedName("bannerTitle")
        public String bannerTitle;
        @SerializedName("bannerButtonText")
        public String bannerButtonText;
        @SerializedName("bannerButtonScheme")
        public String bannerButtonScheme;
        @SerializedName("bannerLawContent")
        public String bannerLawContent;
        @SerializedName("bannerShareUrl")
        public String bannerShareUrl;
        @SerializedName("bannerBrandName")
        public String bannerBrandName;
        @SerializedName("bannerIcon")
        public String bannerIcon;
        @SerializedName("videoTime")
        public String videoTime;
        @SerializedName("posterImage")
        public String posterImage;
        @SerializedName("appStoreId")
        public String appStoreId;
        @SerializedName("cpv_url")
        public String cpvUrl;

        /**
         * Expects a non-null model; the caller checks content.videoInfo before calling. mType,
         * mAppName, mPackageName, appStoreId and cpvUrl are not copied. videoTime is turned into
         * text, so 15 becomes "15".
         */
        public static AdVideoInfo fromAdModel(com.baidu.searchbox.story.advert.model.AdVideoInfo adVideoInfo){
            AdVideoInfo result = new AdVideoInfo();
            result.bannerTitle = adVideoInfo.bannerTitle;
            result.bannerButtonText = adVideoInfo.bannerButtonText;
            result.bannerButtonScheme = adVideoInfo.bannerButtonScheme;
            result.bannerLawContent = adVideoInfo.bannerLawContent;
            result.bannerShareUrl = adVideoInfo.bannerShareUrl;
            result.bannerBrandName = adVideoInfo.bannerBrandName;
            result.bannerIcon = adVideoInfo.bannerIcon;
            result.mVideoUrl = adVideoInfo.videoUrl;
            result.videoTime = String.valueOf(adVideoInfo.videoTime);
            result.posterImage = adVideoInfo.posterImage;
            result.mExtraInfo = adVideoInfo.extInfo;
            result.mPageUrl = adVideoInfo.pageUrl;
            result.videoId = adVideoInfo.vid;
            result.mTitle = adVideoInfo.title;
            return result;
        }
    }



}
