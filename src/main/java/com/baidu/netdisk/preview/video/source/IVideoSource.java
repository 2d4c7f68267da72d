/*
 * Defines the contract for one playable video or audio source: a Parcelable bundle of metadata
 * getters plus requests whose results come back through IVideoAsynTaskFinishCallbacker or
 * IVideoProcessStatusListener rather than as return values. Getters cover the title, MD5, size,
 * duration, dimensions, thumbnail, ad data and the local and online smooth paths, most of them
 * taking a Context. Shared int constants give error codes, P2P web types and VideoSourceType
 * codes, and MediaType selects video or audio when online info is requested.
 */
package com.baidu.netdisk.preview.video.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.video.IBaseVideoSource;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.controller.IVideoProcessStatusListener;
import com.baidu.vast.ISettingConstant;

/**
 * 视频播放源信息
 */
public interface IVideoSource extends Parcelable, IBaseVideoSource {

    /**
     * Zero marks success; the error codes after it are all negative and run consecutively from
     * -100001 to -100007.
     */
    int NO_ERRNO = 0;

    int NO_VIDEO_SERVER_PATH_ERROR = -100001;

    int GET_REQUEST_URL_FAILED = -100002;

    int NO_RESPONSE_OR_WRONG_RESPONSE = -100003;

    int API_RESPONSE_FAILED_BUT_NO_ERRNO = -100004;

    public static final int REQUEST_API_FAILED = -100005;

    public static final int NETWORK_ERROR = -100006;

    public static final int FINAL_VIDEO_PLAY_INFO_ERROR = -100007;

    // p2p 类型
    public static final int P2P_WEBTYPE_PCS = 1;

    public static final int P2P_WEBTYPE_FEED = 2;

    /**
     * The P2P web types use 1 to 5, and 1, 2, 4 and 5 carry the same numbers as VideoSourceType
     * PCS, FEED, EMAIL and CLOUD_P2P, but 3 here is not the same as VideoSourceType LOCAL, so the
     * two sets should not be mapped onto each other by value.
     */
    public static final int P2P_WEBTYPE_YUNGUANJIA = 3;

    public static final int P2P_WEBTYPE_EMAIL = 4;

    public static final int P2P_WEBTYPE_CLOUDP2P = 5;

    /**
     * 媒体类型
     */
    enum MediaType {
        /**
         * getOnlineVideoInfo takes one of these two values to choose which kind of media info to
         * fetch.
         */
        VIDOE,
        AUDIO
    }

    /**
     * Interface fields are implicitly public, static and final, so these codes are constants even
     * though final is not written; they run from 0 to 10 with no gaps.
     */
    interface VideoSourceType {
        // 普通
        public static int NORMAL = 0;
        // pcs 视频
        public static int PCS = 1;
        // 好友和群视频
        public static int FEED = 2;
        // 离线视频, 保存在sdcard上的视频文件
        public static int LOCAL = 3;
        // 邮箱中视频
        public static int EMAIL = 4;
        // 外链云端加速转码视频
        public static int CLOUD_P2P = 5;
        // 网盘插件在线播放
        public static int PLUGIN = 6;
        // 离线简智下载
        public static int SMOOTH = 7;
        // 外链
        public static int SHARE = 8;
        // wap 文件
        public static int WAP = 9;
        // 该视频由第三方开发者提供
        public static int THIRD_PARTY = 10;
    }

    /**
     * 获取视频标题
     *
     * @param context
     */
    public void getVideoTitle(final Context context,
                              final IVideoAsynTaskFinishCallbacker taskFinishCallbacker);

    /**
     * @param context
     * @Description 获取视频MD5, 用于CMS统计用
     */
    public String getVideoMd5ByUbc(final Context context);

    /**
     * 检查是否已经有离线下载的文件了
     *
     * @param context
     * @param selectedVideoId
     * @return 是否存在对应清晰度的本地离线文件
     */
    public boolean checkOfflineFileExistByQuality(final Context context, final String selectedVideoId,
                                                  VideoPlayerConstants.VideoPlayQuality quality);

    /**
     * 播放前先获取转码视频信息
     *
     * @param context
     * @param type              媒体类型
     * @param taskFinishCLister
     */
    public void getOnlineVideoInfo(final Context context, final MediaType type,
                                   final IVideoAsynTaskFinishCallbacker taskFinishCLister);

    /**
     * 播放前先获取离线转码视频信息
     *
     * @param context
     * @param taskFinishCLister
     */
    public void getOfflineVideoInfo(final Context context,
                                    final IVideoAsynTaskFinishCallbacker taskFinishCLister);

    /**
     * 离线转码视频使用SDK下载
     *
     * @param context
     * @return
     */
    public boolean isOfflineSmoothDownloadBySDK(final Context context);

    /**
     * Each of the smooth path getters returns a String, and all except getSmoothFormat take a
     * Context.
     */
    public String getOfflineSmoothPath(final Context context);

    public String getOnlineSmoothPath(final Context context);

    public String getOnlineSmoothProjectionPath(final Context context);

    public String getSmoothOnlinePath(final Context context);

    public String getSmoothFormat();

    /**
     * 获取离线音频简智
     *
     * @param context
     */
    public String getAudioOnlineSmoothPath(final Context context);

    /**
     * feed视频信息 检测直接从数据库中的取出来的视频的结果
     */
    public void checkLocalFromDbResult(Context context, IVideoProcessStatusListener callback);

    /**
     * Like checkLocalFromDbResult, this reports its outcome through IVideoProcessStatusListener
     * instead of the task-finish callback used by the fetch methods.
     */
    public void checkTitleAndPlayHistory(Context context,
                                         IVideoProcessStatusListener callback);

    /**
     * Unlike getVideoMd5 and getVideoMd5ByUbc, this MD5 getter needs no Context.
     */
    public String getVideoMd5Sync();

    public String getVideoMd5(Context context);

    public String getOwnerUk(Context context);

    /**
     * Four related getters give the default quality, default resolution, its UI form and the
     * maximum resolution for online play, each computed with a Context.
     */
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context);

    public VideoPlayerConstants.VideoPlayResolution getOnlinePlayDefaultResolution(Context context);

    public VideoPlayerConstants.VideoPlayResolutionUI getOnlinePlayDefaultResolutionUI(Context context);

    public VideoPlayerConstants.VideoPlayResolution getOnlinePlayMaxResolution(Context context);

    /**
     * The ads_token argument is a String passed in by the caller; the result arrives through the
     * callback.
     */
    public void getVideoPlayHistory(Context context, String ads_token,
                                    IVideoAsynTaskFinishCallbacker taskFinishCallbacker);

    public boolean isOnlinePlayNeedSmoothUrl();

    public boolean getNeedCheckLogin(Context context);

    /**
     * The second parameter is a task-finish callback despite its name; the advertisement result is
     * delivered through it.
     */
    public void getVideoAdvertisement(Context context,
                                      IVideoAsynTaskFinishCallbacker url);

    public long getDuration();

    public long getSize();

    public String getDlink(final Context context);

    /**
     * 是否是上传文件和备份相册
     *
     * @return the m is upload
     */
    public boolean isUploadOrBackup();

    /**
     * Sets the m is upload.
     *
     * @param uploadOrBackup upload or backup
     */
    public void setmIsUploadOrBackup(boolean uploadOrBackup);

    /**
     * @Description 返回云端文件标识信息
     */
    public CloudFile getCurCloudFile(Context context);

    /**
     * @return the type
     */
    public int getType();

    /**
     * The returned value comes from the ISettingConstant.MediaFromEnum type in the imported vast
     * library.
     */
    public ISettingConstant.MediaFromEnum getmMediaFrom();

    public boolean getIsHaveInlineSubtitle();

    public String getAdToken();

    public int getAdResultCode();

    public String getThirdToken();

    public String getFormatName();

    public String getTitle();

    public Bitmap getThumb();

    public String getThumbUrl();

    public int getHeight();

    public int getWidth();

    public int getAdTime();

    public long getCTime();

    public int getLTime();

    public String getFsId();

    public String getTypeParam();

    public boolean isShareToMeFile();

    /**
     * The P2P type returned below is one of the P2P_WEBTYPE_* values declared at the top of this
     * interface.
     */
    public boolean gotResolution();

    /**
     * P2P 类型, 见 P2P_WEBTYPE_*
     *
     * @return
     */
    public int getP2pWebType();
}
