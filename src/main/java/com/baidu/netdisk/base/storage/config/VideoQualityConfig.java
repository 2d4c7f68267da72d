package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * The server's video quality switch (private_video_switch_v10): which quality a player without the
 * HD privilege may pick (qualityType 1 holds it to the lower ones) and the labels shown beside
 * 720P, 1080P and 2K for each kind of member. The JSON key names follow the fields (not stated
 * anywhere in the tree); a missing or broken config keeps type 0 and no labels.
 */
public class VideoQualityConfig {

    private static final String TAG = "VideoQualityConfig";

    @SerializedName("quality_type")
    public int qualityType;

    @SerializedName("normal_text_720")
    public String normalText720;
    @SerializedName("normal_text_1080")
    public String normalText1080;
    @SerializedName("normal_text_2k")
    public String normalText2k;
    @SerializedName("vip_text_720")
    public String vipText720;
    @SerializedName("vip_text_1080")
    public String vipText1080;
    @SerializedName("vip_text_2k")
    public String vipText2k;
    @SerializedName("svip_text_720")
    public String svipText720;
    @SerializedName("svip_text_1080")
    public String svipText1080;
    @SerializedName("svip_text_2k")
    public String svipText2k;
    @SerializedName("av_text_720")
    public String avText720;
    @SerializedName("av_text_1080")
    public String avText1080;
    @SerializedName("av_text_2k")
    public String avText2k;

    public VideoQualityConfig(final String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            return;
        }
        try {
            VideoQualityConfig config = new Gson().fromJson(jsonContent, VideoQualityConfig.class);
            if (config == null) {
                return;
            }
            qualityType = config.qualityType;
            normalText720 = config.normalText720;
            normalText1080 = config.normalText1080;
            normalText2k = config.normalText2k;
            vipText720 = config.vipText720;
            vipText1080 = config.vipText1080;
            vipText2k = config.vipText2k;
            svipText720 = config.svipText720;
            svipText1080 = config.svipText1080;
            svipText2k = config.svipText2k;
            avText720 = config.avText720;
            avText1080 = config.avText1080;
            avText2k = config.avText2k;
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init: " + e.getMessage());
        }
    }
}
