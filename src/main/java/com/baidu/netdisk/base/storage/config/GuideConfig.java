/*
 * Holds counts, intervals, a ratio and on/off flags for the guide prompts, each settable from one
 * JSON key. The String constructor passes a non-empty body to init. init parses it with Gson into
 * a second instance and copies every field over without filtering. Because the class has a
 * no-argument constructor, Gson builds that instance through it, so field initializers run and any
 * key absent from the body keeps its default. A key that is present always wins, even when it is 0
 * or false; parse errors are logged and leave the defaults.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 *  引导提示配置项
 */
public class GuideConfig {
    /**
     * Tag used by every log call in init.
     */
    private static final String TAG = "ConfigGuideTip";
    
    /** 扫描文件数量数据的间隔时间 */
    @SerializedName("scan_file_num_data_interval_time")
    public int scanFileNumDataIntervalTime = 30;
    
    /** 是否引导根目录 */
    @SerializedName("guide_root_dir")
    public boolean guideRootDir = true;
    
    /** 是否引导子目录 */
    @SerializedName("guide_sub_dir")
    public boolean guideSubDir = true;
    
    /** 引导的最小图片文件数目*/
    @SerializedName("min_picture_file_number")
    public int minPictureFileNumber = 10;

    /**
     * 引导的最小图片占比
     */
    @SerializedName("min_picture_percentage")
    public float minPicturePercentage = 0.9f;
    
    /** 引导阈值 */
    @SerializedName("ignore_sub_dir_guide_number")
    public int ignoreSubDirGuideNumber = 3;
    
    /** 宝宝相册配置间隔时间*/
    @SerializedName("baby_config_interval_time")
    public int babyConfigIntervalTime = 30;
    
    /** 引导创建宝宝相册*/
    @SerializedName("guide_baby_album")
    public boolean guideBabyAlbum = true;
    
    /** 是否开启云端图片宝宝相册引导*/
    @SerializedName("cloud_image_baby_guide")
    public boolean cloudImageBabyGuide = false;
    
    /** 云端图片宝宝相册引导的间隔时间*/
    @SerializedName("cloud_image_baby_guide_interval_time")
    public int cloudImageBabyGuideIntervalTime = 365;
    
    /** 忽略宝宝相册引导的次数*/
    @SerializedName("ignore_baby_guide_number")
    public int ignoreBabyGuideNumber = 3;
    
    /** 宝宝相册的最小图片数目*/
    @SerializedName("min_baby_picture_number")
    public int minBabyPictureNumber = 10;
    
    /** 是否引导人脸标记*/
    @SerializedName("guide_person_face")
    public boolean guidePersonFace = true; 
    
    /** 引导人脸标记的最小人脸数目*/
    @SerializedName("min_person_face_number")
    public int minPersonFaceNumber = 3;
    
    /** 引导人脸标记的最小图片数目*/ 
    @SerializedName("min_picture_number")
    public int minPictureNumber = 50;
    
    /** 人脸数据间隔时间*/
    @SerializedName("face_data_interval_time")
    public int faceDataIntervalTime = 30;
    
    /** 人脸标记提示展示的间隔时间*/
    @SerializedName("face_mark_show_interval_time")
    public int faceMarkShowIntervalTime = 14;
    
    /** 引导人脸标记最小文件大小*/
    @SerializedName("min_face_guide_file_size")
    public int minFaceGuideFileSize = 100;
    
    /** 是否引导分享*/
    @SerializedName("is_guide_share")
    public boolean isGuideShare = true;
    
    /** 清理分享引导的时间间隔*/
    @SerializedName("clean_share_guide_time")
    public int cleanShareGuideTime = 30;

    /** 普通相册分享提示间隔时间*/
    @SerializedName("normal_share_interval_time")
    public int normalShareIntervalTime = 7;

    /** 普通相册最大忽略次数*/
    @SerializedName("max_ignore_normal_share_times")
    public int maxIgnoreNormalShareTimes = 3;

    /** 宝宝相册分享提示间隔时间*/
    @SerializedName("baby_share_interval_time")
    public int babyShareIntervalTime = 7;

    /** 宝宝相册最大忽略次数*/
    @SerializedName("max_ignore_baby_share_times")
    public int maxIgnoreBabyShareTimes = 3;

    /** 旅行相册分享提示间隔时间*/
    @SerializedName("travel_share_interval_time")
    public int travelShareIntervalTime = 7;

    /** 旅行相册最大忽略次数*/
    @SerializedName("max_ignore_travel_share_times")
    public int maxIgnoreTravelShareTimes = 3;

    /** 是否显示切换更多视图*/
    @SerializedName("show_switch_more_view")
    public boolean showSwitchMoreView = false;

    /** 创建宝宝相册的最大等待时长*/
    @SerializedName("max_create_baby_wait_time")
    public int maxCreateBabyWaitTime = 60 * 1000;

    /**
     * Gson calls this constructor in init. Removing it would make absent keys parse as 0 and false
     * instead of the defaults above.
     */
    public GuideConfig() {
    }

    /**
     * GuideConfig 构造函数
     *
     * @param body 配置信息的jsonString
     */
    public GuideConfig(String body) {
        // A null or empty body skips parsing, leaving every default.
        if (!TextUtils.isEmpty(body)) {
            init(body);
        }
    }
    
    /**
     * 初始化
     */
    private void init(String body){
        // The copies after parsing are plain field assignments from a non-null instance, so in
        // practice only Gson failures reach the catches, and then no field has been changed.
        try {
            Gson gson = new Gson();
            // Example: the body {"min_picture_number":20} gives config.minPictureNumber = 20.
            // Every other field stays at its default through the no-argument constructor, e.g.
            // minPersonFaceNumber = 3.
            GuideConfig config = gson.fromJson(body, getClass());
            if (config == null) {
                return;
            }
            // Unlike the filtered copy in GarbageConfig, every assignment here is unconditional. A
            // body sending 0 or false overrides a default; for example, "guide_root_dir":false
            // turns guideRootDir off.
            guideRootDir = config.guideRootDir;
            guideSubDir = config.guideSubDir;
            scanFileNumDataIntervalTime = config.scanFileNumDataIntervalTime;
            minPictureFileNumber = config.minPictureFileNumber;
            // Float field; Gson reads an integer JSON value here too, so 1 becomes 1.0f.
            minPicturePercentage = config.minPicturePercentage;
            ignoreSubDirGuideNumber = config.ignoreSubDirGuideNumber;
            guideBabyAlbum = config.guideBabyAlbum;
            babyConfigIntervalTime = config.babyConfigIntervalTime;
            cloudImageBabyGuide = config.cloudImageBabyGuide;
            cloudImageBabyGuideIntervalTime = config.cloudImageBabyGuideIntervalTime;
            ignoreBabyGuideNumber = config.ignoreBabyGuideNumber;
            minBabyPictureNumber = config.minBabyPictureNumber;
            guidePersonFace = config.guidePersonFace;
            minPersonFaceNumber = config.minPersonFaceNumber;
            minPictureNumber = config.minPictureNumber;
            faceDataIntervalTime = config.faceDataIntervalTime;
            faceMarkShowIntervalTime = config.faceMarkShowIntervalTime;
            minFaceGuideFileSize = config.minFaceGuideFileSize;
            isGuideShare = config.isGuideShare;
            cleanShareGuideTime = config.cleanShareGuideTime;
            normalShareIntervalTime = config.normalShareIntervalTime;
            maxIgnoreNormalShareTimes = config.maxIgnoreNormalShareTimes;
            babyShareIntervalTime = config.babyShareIntervalTime;
            maxIgnoreBabyShareTimes = config.maxIgnoreBabyShareTimes;
            travelShareIntervalTime = config.travelShareIntervalTime;
            maxIgnoreTravelShareTimes = config.maxIgnoreTravelShareTimes;
            showSwitchMoreView = config.showSwitchMoreView;
            // Stays 60 * 1000 = 60000 unless the body supplies max_create_baby_wait_time.
            maxCreateBabyWaitTime = config.maxCreateBabyWaitTime;
        } catch (JsonSyntaxException e) {
            // Catch order matters: both JsonParseException subclasses must come before it. Each
            // Gson error is only logged, and the defaults stand.
            Logger.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e){
            // Other runtime exceptions are logged as warnings, and rethrown out of the constructor
            // when Logger.isDebug() is true.
            Logger.w(TAG, "配置项初始化错误", e);
            if (Logger.isDebug()) {
                throw e;
            }
        }
    }
}
