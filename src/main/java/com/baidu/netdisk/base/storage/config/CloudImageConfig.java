/*
 * Carries cloud album settings from the server: merge rules, story tab flags, diff and refresh
 * frequencies, preload and album batch limits, and a database clean flag. The public no-arg
 * constructor lets Gson run the field initializers, so a key missing from the JSON keeps its
 * default on the parsed instance. init then copies that instance field by field. For sizeThreshold
 * and the album add and remove limits, it accepts only positive values. Each parse failure is
 * logged and leaves the current values, and unexpected exceptions are rethrown only in debug
 * builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 从服务器端配置文件中获取到的“云相册”配置信息
 */
public class CloudImageConfig {
    /**
     * LogTag
     */
    private static final String TAG = "ConfigCloudImage";
    /**
     * 是否需要merge云相册的文件，默认值:true,表示需要
     */
    @SerializedName("need_merge_cloud_file")
    public boolean needMergeCloudFile = true;
    /**
     * 命中merge策略的最小文件大小，默认值:100MB
     */
    @SerializedName("size_threshold")
    public long sizeThreshold = 100*1024*1024;
    /**
     * 图片增量请求的服务器耗时上报阈值，默认3s
     */
    @SerializedName("image_load_report_threshold")
    public long imageLoadReportThreshold = 1000*3;

    /**
     * 是否显示故事tab
     */
    @SerializedName("show_story_tab")
    public boolean showStoryTab = false;

    /**
     * Copied without any check, so a JSON false turns this off; it defaults to true.
     */
    @SerializedName("show_story_play")
    public boolean showStoryPlay = true;

    /**
     * Unlike the album add and remove limits, this count is copied as sent, so 0 or a negative
     * value from the server is kept.
     */
    @SerializedName("story_picture_limit_count")
    public int storyPictureLimitCount = 50;

    /**
     * 图片差异化刷新标识
     */
    @SerializedName("refresh_image_diff")
    public boolean refreshImageDiff = false;

    /**
     * 图片差异化刷新版本号
     */
    @SerializedName("refresh_image_diff_version")
    public long refreshImageDiffVersion;

    /**
     * The four frequency fields start at 0 and are copied with no range check, so an absent key
     * leaves 0.
     */
    @SerializedName("image_diff_frequency")
    public long imageDiffFrequency;

    @SerializedName("image_refresh_frequency")
    public long imageRefreshFrequency;

    @SerializedName("video_diff_frequency")
    public long videoDiffFrequency;

    @SerializedName("video_refresh_frequency")
    public long videoRefreshFrequency;

    /**
     * 图片全量预加载图片Item最大数量；
     */
    @SerializedName("full_preload_max_size")
    public int fullPreloadMaxSize = 50000;

    /**
     * 是否支持相册主页
     */
    @SerializedName("enable_action_timeline")
    public boolean enableActionTimeline = false;

    /**
     * 相册添加功能单次限制数量.
     */
    @SerializedName("cloud_album_add_max_count")
    public int cloudAlbumAddMaxCount = 1000;

    /**
     * 大图预览添加到相册.
     */
    @SerializedName("show_image_preview_add_to_album")
    public boolean showImagePreviewAddToAlbum = true;

    /**
     * 相册删除功能单次限制数量.
     */
    @SerializedName("cloud_album_remove_max_count")
    public int cloudAlbumRemoveMaxCount = 200;

    /** Whether the client may empty its cloud image store once (with need_clean_cloud_image_database). */
    @SerializedName("clean_database")
    public boolean cleanDatabase;

    /**
     * 构造函数
     * @param jsonText json string
     */
    public CloudImageConfig(String jsonText) {
        // Null or empty text leaves every field at its initializer.
        if (!TextUtils.isEmpty(jsonText)) {
            init(jsonText);
        }
    }

    /**
     * 无参构造
     */
    public CloudImageConfig() {
    }

    /**
     * 初始化配置项，并对其进行校验<br/>
     * 目前考虑使用GSON进行解析<br/>
     * @param jsonText 服务器端返回的Json属性
     */
    private void init(final String jsonText) {
        try {
            CloudImageConfig config = new Gson().fromJson(jsonText, getClass());
            if (config == null) {
                return;
            }
            // start to copy all datas
            needMergeCloudFile = config.needMergeCloudFile;
            // A zero or negative size_threshold is ignored. Sending 0 keeps 104857600 (100 * 1024
            // * 1024), while 52428800 replaces it.
            if (config.sizeThreshold > 0) {
                sizeThreshold = config.sizeThreshold;
            }
            imageDiffFrequency = config.imageDiffFrequency;
            imageRefreshFrequency = config.imageRefreshFrequency;
            videoDiffFrequency = config.videoDiffFrequency;
            videoRefreshFrequency = config.videoRefreshFrequency;
            // There is no positivity guard here, so a 0 from the server replaces the default of
            // 3000.
            imageLoadReportThreshold = config.imageLoadReportThreshold;
            // The story tab flag is logged from the parsed instance before it is copied.
            KernelLog.d(TAG, "show story tab:" + config.showStoryTab);

            showStoryTab = config.showStoryTab;
            showStoryPlay = config.showStoryPlay;
            storyPictureLimitCount = config.storyPictureLimitCount;

            refreshImageDiff = config.refreshImageDiff;
            refreshImageDiffVersion = config.refreshImageDiffVersion;
            fullPreloadMaxSize = config.fullPreloadMaxSize;
            enableActionTimeline = config.enableActionTimeline;
            // Both album batch limits ignore zero and negative values. For example,
            // cloud_album_add_max_count 0 keeps 1000, and cloud_album_remove_max_count -5 keeps
            // 200.
            if (config.cloudAlbumAddMaxCount > 0) {
                cloudAlbumAddMaxCount = config.cloudAlbumAddMaxCount;
            }
            if (config.cloudAlbumRemoveMaxCount > 0) {
                cloudAlbumRemoveMaxCount = config.cloudAlbumRemoveMaxCount;
            }
            showImagePreviewAddToAlbum = config.showImagePreviewAddToAlbum;
            // cleanDatabase starts false, so only an explicit true in the JSON sets it.
            cleanDatabase = config.cleanDatabase;
        } catch (JsonSyntaxException e) {
            // Malformed JSON leaves every field at its earlier value, because copying starts only
            // after fromJson returns.
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            KernelLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            KernelLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            KernelLog.w(TAG, "配置项初始化错误", e);
            // The warning is always logged, but only debug builds rethrow, which aborts the
            // constructor.
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }

}
