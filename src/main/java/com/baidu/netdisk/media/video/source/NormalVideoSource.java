/*
 * Represents one video from the user's cloud storage and decides how to play it: from a local file
 * found via the given original path or the backup, download and upload records, or online through
 * a media-info request whose result fills mFile, the resolution and the ad fields. Quality,
 * resolution, URL and title getters then read those fields. The CloudFile passed in, or read from
 * a Parcel, seeds path, id, size and time, and getFileWrapper fills it from the file database when
 * it is missing. Two prefetch pairs, checkLocalFromDbResult with getOfflineVideoInfo and
 * checkTitleAndPlayHistory with getVideoPlayHistory, share started, has-result and waiting flags
 * guarded by synchronized(this). Whichever side of a pair runs second delivers the result on the
 * main thread.
 */
package com.baidu.netdisk.media.video.source;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.AppExecutors;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.base.utils.VideoInfoHelper;
import com.baidu.netdisk.business.extension.StringExtKt;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.media.io.model.GetVideoAdvertisementResponse;
import com.baidu.netdisk.media.io.model.GetVideoMediaInfoResponse;
import com.baidu.netdisk.media.io.service.MediaIoLauncher;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.playerutil.VideoPlayerUtil;
import com.baidu.netdisk.media_base.main.caller.BackupSettingCaller;
import com.baidu.netdisk.media_base.main.caller.DownloadApiCaller;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.controller.IVideoProcessStatusListener;
import com.baidu.netdisk.preview.video.controller.VideoAsynTaskResultReceiver;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.preview.video.statistics.VideoStatistics;
import com.baidu.netdisk.preview.video.storage.db.VideoContract;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.compress.CloudP2PPathUtils;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.TransferTaskManager;
import com.baidu.netdisk.transfer.transmitter.m3u8config.SmoothVideoConfig;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.utils.security.HashUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.path.PathConfig;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.vast.ISettingConstant;

import java.io.File;
import java.util.ArrayList;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * Serves as both the player's IVideoSource and the operation provider. Only mFileWrapper is
 * written to a Parcel, so an unparcelled copy rebuilds path, title, id, size and time from it and
 * loses everything learned later (media info, local path, ad data).
 */
public class NormalVideoSource implements IVideoOperation, IVideoSource {

    /**
     * Keys for the server-path diagnostics map kept in mVideoStatsRecorder. The INIT keys are
     * written at construction, and the NULL_ERROR_STEP keys record which method found the server
     * path or fs id missing before the map is uploaded.
     */
    public static final String KEY_INIT_SERVER_PATH = "init_server_path";
    public static final String KEY_SOURCE_TYPE = "source_type";
    public static final String KEY_FROM_TYPE = "from_type";
    public static final String KEY_INIT_FSID = "init_fsid";
    public static final String KEY_CREATE_SERVER_PATH = "create_server_path";
    public static final String KEY_CREATE_FSID = "create_fsid";
    public static final String KEY_SERVERPATH_NULL_ERROR_STEP = "serverPath_null_error_step";
    public static final String KEY_FSID_NULL_ERROR_STEP = "fsid_null_error_step";
    /**
     * Compared against the string CloudP2PPathUtils.getVideoResolution derives from
     * mSmoothResolution. The literal "RESOLUTION_2K" and "RESOLUTION_4K" strings are the other
     * values the resolution getters look for.
     */
    protected static final String M3U8_AUTO_720 = "M3U8_AUTO_720";
    protected static final String M3U8_AUTO_1080 = "M3U8_AUTO_1080";
    private static final String TAG = "NormalVideoSource";
    /**
     * Rebuilds instances through the private Parcel constructor, which reads back the single
     * CloudFile that writeToParcel wrote.
     */
    public static final Parcelable.Creator<NormalVideoSource> CREATOR = new Parcelable.Creator<NormalVideoSource>() {
        @Override
        public NormalVideoSource createFromParcel(Parcel in) {
            return new NormalVideoSource(in);
        }

        @Override
        public NormalVideoSource[] newArray(int size) {
            return new NormalVideoSource[size];
        }
    };
    /**
     * Set from the media-info response's formatName on a successful online lookup; null until
     * then.
     */
    String mFormatName; // 视频格式名称
    protected String mOnlineSmoothPlayUrl;
    protected String mPlayUrl;
    /**
     * While this is null, printUbcLog returns at once, so every UBC trace in this class is dropped
     * until setLogger is called.
     */
    protected VideoUbcLog mVideoUbcLogger; //### 视频业务日志记录工具
    /**
     * Stays null when the source is built without a CloudFile. The online URL getters and
     * getOnlineVideoInfo then return null or report an error, and record the failing step in the
     * diagnostics map.
     */
    protected String mServerPath = null; //视频网盘路径
    protected String mTitle = null; //视频网盘名称
    protected String mFsId = null;
    /**
     * Lazily resolved by getVideoFid; 0 means not resolved yet and triggers another lookup on the
     * next call.
     */
    protected long mFId = 0L;
    /**
     * Starts as the CloudFile size and is overwritten by a found local file's length or by a
     * numeric size in the media-info response.
     */
    protected long mSize = 0L;
    protected String mExtraJson = null;
    protected String mSmoothFormat; //### 视频标清高清格式
    /**
     * getWidth and getHeight split this on "," and then on ":". For "width:400,height:200" they
     * return 400 and 200, and the resolution getters pass it to CloudP2PPathUtils to get a format
     * name.
     */
    protected String mSmoothResolution; //### 视频标清高清格式对应的resolution, 格式类似”width：400,height:200“
    /**
     * Set by the caller or by the database branch of getOfflineVideoInfo, which stores the found
     * path or "" when no file exists. getM3u8Config also tries it as a directory holding a
     * "config" file.
     */
    protected String mOfflineOriginalPath = null; //### 原视频本地地址
    private boolean mIsUploadOrBackup = false;
    /**
     * CloudFile supplied at construction or loaded by getFileWrapper. While it is null,
     * getFileWrapper queries the database again on each call.
     */
    private CloudFile mFileWrapper = null;
    /**
     * Null until a media-info request succeeds. After that, getVideoMd5, getDlink, getDuration,
     * getFile and the default-quality logic read it first.
     */
    private CloudFile mFile = null; //mediainfo接口返回的视频播放相关数据
    /**
     * Keeps -1 until a media-info or advertisement response copies its errno here. The three
     * fields below are filled from the same responses.
     */
    int mAdResultCode = -1; //### 广告相关
    int mAdTime = 0; //### 广告相关
    int mAdLTime = 0; //### 广告相关
    String mAdToken = null; //### 广告相关
    /**
     * Copied from the media-info response's thirdToken; empty before any successful request.
     */
    String mThirdToken = "";
    /**
     * True only when the last media-info response reported inlineSubtitle == 1.
     */
    protected boolean mIsHaveInlineSubtitle = false;
    //标记本次播放来自哪里
    ISettingConstant.MediaFromEnum mMediaFrom = ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL;

    /**
     * Creation time: from CloudFile.serverCTime at construction, then from a found local file's
     * lastModified or the media-info serverCtime, whichever ran last.
     */
    protected long mCTime;

    /**
     * Created lazily by addServerPathInfo; uploadServerPathInfo does nothing while it is null.
     */
    protected VideoStatsRecorder mVideoStatsRecorder;

    /**
     * Result of the local-file prefetch started by checkLocalFromDbResult: the local path found,
     * or the checker's empty result when none exists.
     */
    String mLocalPathCheckFromDb = null;
    /**
     * Set on the caller's thread before the IO task is queued, so a later getOfflineVideoInfo
     * takes the prefetch branch even if the task has not run yet.
     */
    boolean mHasStartCheckedLocalFromDb = false;
    /**
     * Written by the IO task inside synchronized(this) together with the read of
     * mIsWaitingCheckLocalProcess, so exactly one side sees the other's update.
     */
    boolean mHasResultOfCheckedLocalFromDb = false;
    /**
     * Set by getOfflineVideoInfo when it finds no prefetch result. The IO task then posts the
     * result to its listener instead.
     */
    boolean mIsWaitingCheckLocalProcess = false;
    /**
     * Last play position read from the history record by checkPlayHistoryFromDb; 0 when no record
     * exists or the query failed.
     */
    int mLastPosition = 0;
    /**
     * Subtitle stored with the history record. Null unless the row had both a subtitle file path
     * and a name.
     */
    SubtitleLocalInfo mLastSubtitle = null;
    /**
     * These three flags follow the same started / has-result / waiting handshake as the local-file
     * prefetch, for the title and play-history lookup.
     */
    boolean mHasStartCheckedTitleAndHistory = false;
    boolean mHasResultOfCheckedTitleAndHistory = false;
    boolean mIsWaitingCheckedTitleAndHistoryProcess = false;
    private String mThumbUrl;
    /**
     * Thumbnail of a local file, built by startCheckLocal or by the original-path task in
     * getOfflineVideoInfo; null when played online.
     */
    private Bitmap mThumb;
    /**
     * Kept across getOnlineVideoInfo calls and replaced only when there is none yet or a non-null
     * callbacker differs from the one it holds.
     */
    private VideoAsynTaskResultReceiver mGetVideoMediaInfoResultReceiver = null;

    /**
     * Leaves every field at its default and records no diagnostics, unlike the CloudFile and
     * Parcel constructors.
     */
    public NormalVideoSource() {

    }

    /**
     * 解析传过来的CloudFile再初始化
     * @param file
     */
    public NormalVideoSource(CloudFile file) {
        mFileWrapper = file;
        initByFileWrapper();
    }

    private NormalVideoSource(Parcel in) {
        // Reads the CloudFile with its own class loader, mirroring writeToParcel, then derives the
        // remaining fields from it exactly as the public constructor does.
        mFileWrapper = in.readParcelable(CloudFile.class.getClassLoader());
        initByFileWrapper();
    }

    @Override
    public ISettingConstant.MediaFromEnum getmMediaFrom() {
        return mMediaFrom;
    }

    /**
     * Goes through getFileWrapper, so when no CloudFile is held yet this runs a content-resolver
     * query on the calling thread.
     */
    @Override
    public CloudFile getCurCloudFile(Context context) {
        //return the latest file. not a snapshot
        return getFileWrapper(context);
    }

    /**
     * 是否有分辨率
     * @return
     */
    @Override
    public boolean gotResolution(){
        // Becomes true once a media-info response set a resolution string, even an empty one.
        if ( mSmoothResolution != null )
            return true;
        return false;
    }

    public void setmMediaFrom(ISettingConstant.MediaFromEnum mediaFrom) {
        this.mMediaFrom = mediaFrom;
    }

    @Override
    public String getFormatName() {
        return mFormatName;
    }

    public void setFormatName(String formatName) {
        this.mFormatName = formatName;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.mPlayUrl = playUrl;
    }

    public String getOnlineSmoothPlayUrl() {
        return mOnlineSmoothPlayUrl;
    }

    public void setOnlineSmoothPlayUrl(String onlineSmoothPlayUrl) {
        this.mOnlineSmoothPlayUrl = onlineSmoothPlayUrl;
    }

    public void setLogger(VideoUbcLog ubcLogger) {
        this.mVideoUbcLogger = ubcLogger;
    }

    @Override
    public boolean isUploadOrBackup() {
        return mIsUploadOrBackup;
    }

    /**
     * 是备份或上传的video文件需要修改此值
     *
     * @param mIsUploadOrBackup
     */
    @Override
    public void setmIsUploadOrBackup(boolean mIsUploadOrBackup) {
        this.mIsUploadOrBackup = mIsUploadOrBackup;
    }

    /**
     * 传进来的CloudFile初始化相应字段数据
     */
    private void initByFileWrapper() {
        // With a null CloudFile, path, title and id stay null and size and time keep their
        // defaults.
        if (null != mFileWrapper) {
            mServerPath = mFileWrapper.getFilePath();
            mTitle = mFileWrapper.getFileName();
            // The numeric file id is kept as a decimal string; getFsId and the URL builders use
            // this string form.
            mFsId = String.valueOf(mFileWrapper.getFileId());

            mSize = mFileWrapper.getSize();
            mCTime = mFileWrapper.serverCTime;
            Logger2.d(TAG, "mFsId = " + mFileWrapper.getFileId());
        }
        // Recorded even when the CloudFile was null, so the diagnostics later show what path and
        // id the source started with.
        addServerPathInfo(KEY_INIT_SERVER_PATH, mServerPath);
        addServerPathInfo(KEY_INIT_FSID, mFsId);
    }

    /**
     * 按播放清晰度检查离线文件是否存在
     *
     * @param localPath    本地地址
     * @param videoQuality 播放清晰度
     * @return
     */
    @Override
    public boolean checkOfflineFileExistByQuality(Context context, String localPath, VideoPlayerConstants.VideoPlayQuality videoQuality) {
        printUbcLog("", "localPath : " + localPath + "; quality : " + videoQuality);
        // The initial true is always overwritten by one of the three branches below.
        boolean result = true;
        // ORIGINAL checks the given localPath. SMOOTH ignores it and checks the smooth play path
        // from the cached config file. Any other quality reports false.
        switch (videoQuality) {
            case ORIGINAL: {
                result = VideoPlayerUtil.isLocalFileExist(localPath);
                printUbcLog("check origin", "result : " + result);
                break;
            }
            case SMOOTH: {
              final String OfflineSmoothPath = getOfflineSmoothPath(context);
                // Null (no config directory) and "" (config without the smooth key) both count as
                // no offline smooth file.
                result = !TextUtils.isEmpty(OfflineSmoothPath);
                printUbcLog("check smmoth", "result : " + result + "; OfflineSmoothPath : " + OfflineSmoothPath);
                break;
            }
            default: {
                result = false;
                printUbcLog("no quality, return false", "");
                break;
            }
        }
        return result;
    }

    /**
     * 获取在线播放默认清晰度
     *
     * @return
     */
    @Override
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context) {
        // Without media info there is no play model or duration to judge by, so original quality
        // is the default.
        if (mFile == null) {
            return VideoPlayerConstants.VideoPlayQuality.ORIGINAL; // 返回原画
        }
        // The server's playModel decides directly: 0 picks SMOOTH, 1 picks ORIGINAL, and any other
        // value falls through to the size and duration test below.
        if (mFile.playModel == 0) {
            return VideoPlayerConstants.VideoPlayQuality.SMOOTH;
        } else if (1 == mFile.playModel) {
            return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
        }
        // 视频大小 和 视频时长判断 自动播放标清还是高清播放
        StorageConfig config = StorageConfig.getInstance();
        int limitCount;
        // A positive configured value is used as the limit; zero or a negative value falls back to
        // 800.
        if (config.tfValue > 0) {
            limitCount = config.tfValue;
        } else {
            limitCount = 800;
        }

        // VideoInfoHelper.needTFVideo judges the media-info size and duration against the limit.
        // True selects SMOOTH; false logs the "video_not_tf" event and selects ORIGINAL.
        boolean ret = VideoInfoHelper.needTFVideo(mFile.size, mFile.getDuration(), limitCount);
        if (ret) {
            return VideoPlayerConstants.VideoPlayQuality.SMOOTH;
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_not_tf");
            return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
        }
    }

    /**
     * 获取默认的分辨率，由分辨率来决定是原画还是标清
     *
     * @return
     */
    @Override
    public VideoPlayerConstants.VideoPlayResolution getOnlinePlayDefaultResolution(Context context) {
        // Gates are checked in order and the first failing one returns 480P. Example: not in an
        // enterprise space, SVIP, on Wi-Fi, format "RESOLUTION_4K": every gate passes and the
        // 1080P branch matches, so the default is 1080P although the maximum is ORIGIN.
        if (TextUtils.isEmpty(mSmoothResolution)) {
            Logger2.d(TAG, "getOnlinePlayDefaultResolution = null");
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
        }
        Logger2.d(TAG, "getOnlinePlayDefaultResolution = " + mSmoothResolution);
        String videoSmoothFormat = CloudP2PPathUtils.getVideoResolution(mSmoothResolution);
        if (TextUtils.isEmpty(videoSmoothFormat)) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;

        } else if (EnterpriseSpaceUtils.isEnterpriseSpace()
                && !EnterprisePrivilegeHelper.isPrivilegeValid(18)) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;

        } else if (!EnterpriseSpaceUtils.isEnterpriseSpace() && BooleanExtKt.isNotTrue(AccountContext.isSVip())) {
                return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;

        } else if (!NetworkState.isWifiConnected(context)) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;

        } else if (TextUtils.equals(videoSmoothFormat, M3U8_AUTO_1080) ||
                   TextUtils.equals(videoSmoothFormat, "RESOLUTION_2K") ||
                   TextUtils.equals(videoSmoothFormat, "RESOLUTION_4K")) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
        } else if (TextUtils.equals(videoSmoothFormat, M3U8_AUTO_720)) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P;

        } else {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
        }
    }

    /**
     * 获取支持的最高分辨率
     *
     * @param context
     * @return
     */
    @Override
    public VideoPlayerConstants.VideoPlayResolution getOnlinePlayMaxResolution(Context context) {
        // Unlike the default-resolution method, this applies no account, enterprise or network
        // check: it maps only the video's own format. 4K and 2K give ORIGIN, 1080 and 720 map to
        // themselves, and anything else gives 480P.
        if (TextUtils.isEmpty(mSmoothResolution)) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
        }
        String videoSmoothFormat = CloudP2PPathUtils.getVideoResolution(mSmoothResolution);
        if (TextUtils.isEmpty(videoSmoothFormat)) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
        } else if (TextUtils.equals(videoSmoothFormat, "RESOLUTION_4K")) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN;
        } else if (TextUtils.equals(videoSmoothFormat, "RESOLUTION_2K")) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN;
        } else if (TextUtils.equals(videoSmoothFormat, M3U8_AUTO_1080)) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
        } else if (TextUtils.equals(videoSmoothFormat, M3U8_AUTO_720)) {
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P;
        }
        return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
    }

    /**
     * 获取默认分辨率对应的界面展示
     *
     * @param context
     * @return
     */
    @Override
    public VideoPlayerConstants.VideoPlayResolutionUI getOnlinePlayDefaultResolutionUI(Context context) {
        // Maps the same format string to the label shown in the UI. Here 4K and 2K keep their own
        // labels, and missing or unknown formats show 480P.
        if (TextUtils.isEmpty(mSmoothResolution)) {
            return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;

        } else {
            String videoSmoothFormat = CloudP2PPathUtils.getVideoResolution(mSmoothResolution);
            if (TextUtils.isEmpty(videoSmoothFormat)) {
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;
            } else if (TextUtils.equals(videoSmoothFormat, "RESOLUTION_4K")) {
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K;

            } else if (TextUtils.equals(videoSmoothFormat, "RESOLUTION_2K")) {
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K;
            } else if (TextUtils.equals(videoSmoothFormat, M3U8_AUTO_1080)) {
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_1080P;
            } else if (TextUtils.equals(videoSmoothFormat, M3U8_AUTO_720)) {
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P;
            } else {
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;
            }
        }
    }


    /**
     * Runs on the IO executor. It checks mOfflineOriginalPath first and then the local records by
     * server path and md5, copies the result into the fields, and hands it over through the
     * waiting handshake.
     */
    private void startCheckLocal(final Context context, final IVideoProcessStatusListener listener){
        VideoSourceChecker checker = new VideoSourceChecker(this.mVideoUbcLogger);

        VideoSourceChecker.CheckLocalResult result = checker.checkOriginPath(this.mOfflineOriginalPath);
        if (result.getLocalFilePath().isEmpty()) {
            printUbcLog("startCheckLocal, origin localpath has no file, try to check from db", "");
            // getVideoMd5 may query the file database here; this is acceptable because the method
            // runs off the main thread.
            result = checker.checkLocalFile(this.getmServerPath(), this.getVideoMd5(context));

        } else {
            printUbcLog("startCheckLocal, origin localpath has file, can play local", "");
            // A thumbnail is made only when the original path has a file; a file found through the
            // records gets none here.
            this.mThumb = ThumbnailUtils.createVideoThumbnail(result.getLocalFilePath(), 2);

        }
        // Copied whatever branch produced the result, so size, time and the upload flag from
        // construction are replaced by the checker's values.
        mLocalPathCheckFromDb = result.getLocalFilePath();
        mCTime = result.getCTime();
        mSize = result.getSize();
        mIsUploadOrBackup = result.isUploadOrBackup();
        final boolean isWaiting;
        // Publishing the result and reading the waiting flag in one lock pairs with
        // getOfflineVideoInfo. Either it sees the result and delivers it itself, or this thread
        // sees it waiting and posts to the listener.
        synchronized (this) {
            mHasResultOfCheckedLocalFromDb = true;
            isWaiting = mIsWaitingCheckLocalProcess;
        }

        printUbcLog("startCheckLoca, mIsWaitingCheckLocalProcess: " + mIsWaitingCheckLocalProcess, "");
        Logger2.d("VideoClientTime","提前查本地文件是否存在" + "----mIsWaitingCheckLocalProcess: "  + mIsWaitingCheckLocalProcess);
        if (isWaiting && null != listener) {
            // postAtFrontOfQueue runs the listener on the main thread ahead of messages already
            // queued there.
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> {
                    printUbcLog("startCheckLocal， alreadycheck from db and init view", "");
                    Logger2.d("VideoFrameTime","已经从数据库查过本地文件是否存在, 且初始化过界面");
                listener.onCheckLocalFromDbFinish(mLocalPathCheckFromDb);
            });
        }
    }
    /**
     * 提前在后台线程从数据库检查本地文件，结果保存到变量中
     */
    @Override
    public void checkLocalFromDbResult(final Context context, final IVideoProcessStatusListener listener) {
        // Flag first, task second. A getOfflineVideoInfo call right after this one must see that a
        // prefetch is under way, or it would start a second lookup.
        mHasStartCheckedLocalFromDb = true;
        printUbcLog("checkLocalFromDbResult", "");
        AppExecutors.IO_EXECUTOR.execute(() -> startCheckLocal(context, listener));
    }
    /**
     * 获取本地视频信息，结果通过callbacker回调
     *
     * @param callbacker
     */
    @Override
    public void getOfflineVideoInfo(final Context context, final IVideoAsynTaskFinishCallbacker callbacker) {
        // Three routes, tried in this order: reuse the prefetch started by checkLocalFromDbResult,
        // check an explicit original path, or search the backup, download and upload records. Each
        // route reports a path, or "" for none, through onOfflineVideoInfoFinish, except the
        // waiting case.
        Logger2.d(TAG, "mOfflineOriginalPath:" + mOfflineOriginalPath + " mServerPath:" + mServerPath);
        printUbcLog("mOfflineOriginalPath:" + mOfflineOriginalPath + " mServerPath:" + mServerPath, "");
        Logger2.v("VideoFrameTime" ,"查本地信息 开始");
        if (callbacker != null) {
            callbacker.onClientTimeMark("check_local_info_start");
        }
        //1.离线打开
        if (mHasStartCheckedLocalFromDb) {
            printUbcLog("getOfflineVideoInfo----already start check from db", "");
            Logger2.d("VideoClientTime","起播流程中"+ "----已经触发从数据库查过本地文件是否存在mHasResultOfCheckedLocalFromDb : " + mHasResultOfCheckedLocalFromDb);
            final boolean hasResult;
            synchronized (this) {
                hasResult = mHasResultOfCheckedLocalFromDb && null != callbacker;
                mIsWaitingCheckLocalProcess = !hasResult;
            }
            if (hasResult) {
                printUbcLog("getOfflineVideoInfo----has result of checking from db，mLocalPathCheckFromDb：" + mLocalPathCheckFromDb, "");
                callbacker.onOfflineVideoInfoFinish(mLocalPathCheckFromDb);
                mIsWaitingCheckLocalProcess = false;
                return;
            }
            mIsWaitingCheckLocalProcess = true;
        } else if (!TextUtils.isEmpty(mOfflineOriginalPath)) {
            // The background step checks the file and builds its thumbnail. localFileFound carries
            // that outcome to onPostExecute, which picks between playing locally and falling back
            // to online.
            CompatAsyncTask<String, Void, Bitmap> task = new CompatAsyncTask<String, Void, Bitmap>() {
                // 标识本地文件是否存在
                private boolean localFileFound = false;

                @Override
                protected Bitmap doInBackground(String... params) {
                    return createThumbnailFromPath(params);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    Logger2.v("VideoFrameTime" ,"查本地信息 task1 onPostExecute 开始");
                    if (callbacker != null) {
                        callbacker.onClientTimeMark("check_local_info_part2");
                    }
                    Logger2.d(TAG, "bitmap:" + bitmap);
                    mThumb = bitmap;
                    if (localFileFound) { //如果文件存在
                        if (null != callbacker) { //回调给在线离线逻辑分支
                            printUbcLog("OfflineFile Exist, callbacker is not null",
                                    "mOfflineOriginalPath : " + mOfflineOriginalPath);
                            callbacker.onOfflineVideoInfoFinish(mOfflineOriginalPath);
                        } else {
                            // 本地文件存在，但是没有回调，则什么都不做
                            printUbcLog("OfflineFile Exist, callbacker is null", "");
                        }
                    } else {
                        // The original path no longer has a file: a toast names the path and
                        // callbacker receives "", which switches the flow to online play.
                        ToastUtils2.showToast(context.getApplicationContext().getString(
                                com.baidu.netdisk.component.base.R.string.video_no_local_use_remote_to_play, mOfflineOriginalPath));
                        if (null != callbacker) {
                            printUbcLog("OfflineFile not Exist, callbacker is not null", "");
                            // 离线逻辑，本地文件不存在了 改为在线逻辑
                            callbacker.onOfflineVideoInfoFinish("");
                        } else {
                            printUbcLog("OfflineFile not Exist, callbacker is null", "");
                        }
                    }
                }
                private Bitmap createThumbnailFromPath(String... params) {
                    File file = new File(params[0]);
                    // Size and time are taken from the local file itself, replacing the CloudFile
                    // values.
                    if (file.exists()) {
                        Logger2.d(TAG, "本地视频文件存在，则本地播放");
                        printUbcLog("original has mOfflineOriginalPath, loacl file exists", "");
                        mCTime = file.lastModified();
                        mSize = file.length();
                        localFileFound = true;
                        Logger2.v("VideoFrameTime" ,"查本地信息 task1 doInBackground 结束");
                        if (callbacker != null) {
                            callbacker.onClientTimeMark("check_local_info_part1");
                        }
                        return ThumbnailUtils.createVideoThumbnail(params[0], 2);
                    }
                    // No file: the bitmap is null and localFileFound stays false, which leads to
                    // the online fallback in onPostExecute.
                    return null;
                }
            };
            task.execute(mOfflineOriginalPath);
        } else {
            // 2.本地打开
            new BackgroundTask("VideoCheckLocalPathFromDb") {
                @Override
                protected void performExecute() {

                    Logger2.v("VideoFrameTime" ,"查本地信息 task2 performExecute 开始");
                    if (callbacker != null) {
                        callbacker.onClientTimeMark("check_local_info_part3");
                    }
                    Logger2.d(TAG, "-----查是否有本地文件，从备份、下载、上传表中依次查------");
                    // 最终使用的本地路径，文件不存在时为空
                    String localPath = "";
                    printUbcLog("start checking local path from db", "");

                    boolean isUploadOrBackup = false;
                    //3.1先从备份表获取
                    String candidatePath = BackupSettingCaller.queryAlbumBackupVideo(AccountUtils.getInstance().getBduss(), getVideoMd5(context));
                    if (!TextUtils.isEmpty(candidatePath)){
                        printUbcLog("has local path in backup", "localPath:" + candidatePath);
                        isUploadOrBackup = true;
                        Logger2.d(TAG, "命中已备份列表：" + candidatePath);
                    }

                    //3.2从下载表获取
                    printUbcLog("going to check download and upload", "serverpath : " + mServerPath);
                    // Example: backup reports "/sdcard/DCIM/a.mp4" but that file was deleted, and
                    // mServerPath is set, so the download records are searched next. With no
                    // server path the search stops at the backup result.
                    if ((TextUtils.isEmpty(candidatePath) || !FileUtils2.isFileExist(candidatePath)) && !TextUtils.isEmpty(mServerPath)) {
                        printUbcLog("local path in backup not exist, check download", "mServerPath:" + mServerPath);
                        Cursor cursor = null;
                        try {
                            cursor = DownloadApiCaller.getDownloadFinishedFileCursorByServerPath(mServerPath);
                            // Only the first matching finished-download row is read, using its
                            // "local_url" column.
                            if (cursor != null && cursor.moveToFirst()) {
                                int keylocalUrl = cursor
                                        .getColumnIndex("local_url");
                                candidatePath = cursor.getString(keylocalUrl);
                                // The upload/backup mark is cleared only when the download row
                                // gave a non-empty path; an empty value keeps the earlier mark.
                                if (!TextUtils.isEmpty(candidatePath)){
                                    isUploadOrBackup = false;
                                    printUbcLog("has local path in download", "localPath:" + candidatePath);
                                }
                                Logger2.d(TAG, "命中下载列表：" + candidatePath);
                            }

                        } catch (Exception e) {
                            Logger2.e(TAG, "启动播放器时候数据库被关闭", e);
                            printUbcLog("has exception when check from download ", "exception : " + e);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }

                        //3.3从上传表获取
                        if (!FileUtils2.isFileExist(candidatePath)) {
                            printUbcLog("local path in download not exist, check upload", "");
                            TransferTaskManager uploadTaskManager = new TransferTaskManager(AccountUtils.getInstance()
                                    .getBduss(), AccountUtils.getInstance().getUid());
                            final TransferTask3 transferTask3 = uploadTaskManager.getTaskByServerPath(mServerPath);
                            if (null != transferTask3){
                                candidatePath = transferTask3.getLocalFilePath();
                                if (!TextUtils.isEmpty(candidatePath)) {
                                    printUbcLog("has local path in upload", "localPath:" + candidatePath);
                                    isUploadOrBackup = true;
                                }
                                Logger2.d(TAG, "命中上传列表：" + candidatePath);
                            }
                        }
                    }
                    // This final existence check decides the outcome for every route. On a miss,
                    // localPath stays "" and the upload/backup flag is cleared; on a hit, size and
                    // time come from the file.
                    if (!FileUtils2.isFileExist(candidatePath)) {
                        printUbcLog("local path no file exist", "localPath:" + candidatePath);
                        setmIsUploadOrBackup(false);
                    }else {
                        printUbcLog("local path file exist", "localPath:" + candidatePath);
                        File file = new File(candidatePath);
                        // 设置文件属性
                        mCTime = file.lastModified();
                        mSize = file.length();
                        setmIsUploadOrBackup(isUploadOrBackup);
                        localPath = candidatePath;
                    }
                    // Stored so later calls see the resolved path: title lookup from the file
                    // name, the config lookup in getM3u8Config, and getOfflineOriginalPath.
                    mOfflineOriginalPath = localPath;
                    Logger2.v("VideoFrameTime" ,"查本地信息 task2 postAtFrontOfQueue 发送");
                    if (callbacker != null) {
                        callbacker.onClientTimeMark("check_local_info_part4");
                    }
                    // Delivered on the main thread ahead of queued messages; the path is read from
                    // the field when the Runnable executes.
                    new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.v("VideoFrameTime" ,"查本地信息 task2 postAtFrontOfQueue 执行");
                            if (callbacker != null) {
                                callbacker.onClientTimeMark("check_local_info_part5");
                            }
                            if (null != callbacker) {
                                callbacker.onOfflineVideoInfoFinish(mOfflineOriginalPath);
                            }
                        }
                    });
                }
            }.start();
        }
    }


    /**
     * 获取离线标清文件播放视频地址，从本地缓存目录的配置文件中读取
     *
     * @param context
     * @return
     */
    @Override
    public String getOfflineSmoothPath(Context context) {
        // Null when no config directory exists, "" when the config lacks the smooth path key;
        // checkOfflineFileExistByQuality treats both as not available.
        SmoothVideoConfig config = getM3u8Config();
        printUbcLog("getOfflineSmoothPath", "config : "+ config);
        if (null != config) {
            return config.getString("smooth_video_playpath", "");
        } else {
            return null;
        }
    }

    /**
     * 判断video的播放地址是否是由sdk下载的
     * @param context
     * @return
     */
    @Override
    public boolean isOfflineSmoothDownloadBySDK(Context context) {
        // False when there is no config or the key is missing.
        SmoothVideoConfig config = getM3u8Config();
        if (null != config) {
            return config.getBoolean("is_smooth_video_download_by_sdk", false);
        }
        return false;
    }


   /**
    * Looks first in the local folder derived from PathConfig.DEFAULT_FOLDER plus the server path,
    * then treats mOfflineOriginalPath as a directory. In either case it reads a "config" file
    * inside the first one that exists; null when neither is a directory.
    */
   private SmoothVideoConfig getM3u8Config() {
        if (!TextUtils.isEmpty(mServerPath)) {
            String serverPathFolderName = FileNameUtils.getLocalDirPath(PathConfig.DEFAULT_FOLDER + mServerPath);
            if (!TextUtils.isEmpty(serverPathFolderName) && (new File(serverPathFolderName)).isDirectory()) {
                return new SmoothVideoConfig(serverPathFolderName + "/config");
            }
        }
        if (!TextUtils.isEmpty(mOfflineOriginalPath)) {
            String localDirPath = mOfflineOriginalPath;
            if (!TextUtils.isEmpty(localDirPath) && (new File(localDirPath)).isDirectory()) {
                return new SmoothVideoConfig(localDirPath + "/config");
            }
        }
        return null;
    }

    /**
     * 获取在线标清文件播放视频地址
     *
     * @param context
     * @return
     */
    @Override
    public String getOnlineSmoothPath(Context context) {
        // Picks the smooth format from the resolution (or the default for null), checks whether
        // the path is in the safe box, and builds the play URL from the account bduss, server path
        // and fs id.
        if (null != mServerPath) {
            if (null != mSmoothResolution) {
                mSmoothFormat = CloudP2PPathUtils.getVideoSmoothFormat(mSmoothResolution);
            } else {
                mSmoothFormat = CloudP2PPathUtils.getVideoSmoothFormat(null);
            }
            boolean isSafePath = new SecondPwdInfoCatchHelper().isSafeBoxPath(mServerPath);
            return CloudP2PPathUtils.getSmoothPlayUrl(AccountUtils.getInstance().getBduss(), mServerPath, mFsId, mSmoothFormat, isSafePath);
        } else {
            // With no server path, the failing step is recorded and the map is uploaded and
            // cleared. Only the first such upload still carries the INIT entries from
            // construction.
            addServerPathInfo(KEY_SERVERPATH_NULL_ERROR_STEP, "getOnlineSmoothPath");
            uploadServerPathInfo();
            printUbcLog("getOnlineSmoothPath is null because serverpath is null", "");
            return null;
        }
    }

    /**
     * 获取投屏上标清文件播放视频地址
     *
     * @param context
     * @return
     */
    @Override
    public String getOnlineSmoothProjectionPath(Context context) {
        // Keyed by fs id rather than server path, so casting can still get a URL for a source
        // whose only known identifier is the fs id.
        if (null != getmFsId()) {
            if (null != mSmoothResolution) {
                mSmoothFormat = CloudP2PPathUtils.getVideoSmoothFormat(mSmoothResolution);
            } else {
                mSmoothFormat = CloudP2PPathUtils.getVideoSmoothFormat(null);
            }
            boolean isSafePath = new SecondPwdInfoCatchHelper().isSafeBoxPath(mServerPath);
            return CloudP2PPathUtils.getSmoothProjectionUrl(AccountUtils.getInstance().getBduss(), getmFsId(), mSmoothFormat, isSafePath);
        } else {
            addServerPathInfo(KEY_FSID_NULL_ERROR_STEP, "getOnlineSmoothProjectionPath");
            uploadServerPathInfo();
            printUbcLog("getOnlineSmoothProjectionPath is null because fsid is null", "");
            return null;
        }
    }

    /**
     * 获取在线的流畅播放地址
     *
     * @param context
     * @return
     */
    @Override
    public String getSmoothOnlinePath(Context context) {
        // Builds the same URL as getOnlineSmoothPath; only the logging and the diagnostics step
        // name differ.
        printUbcLog("mServerPath" + mServerPath, "");
        if (null != mServerPath) {
            if (null != mSmoothResolution) {
                mSmoothFormat = CloudP2PPathUtils.getVideoSmoothFormat(mSmoothResolution);
            } else {
                mSmoothFormat = CloudP2PPathUtils.getVideoSmoothFormat(null);
            }
            Logger2.d(TAG,"NormalVideoSource 获取在线的流畅地址");
            boolean isSafePath = new SecondPwdInfoCatchHelper().isSafeBoxPath(mServerPath);
            return CloudP2PPathUtils.getSmoothPlayUrl(AccountUtils.getInstance().getBduss(), mServerPath, mFsId, mSmoothFormat, isSafePath);
        } else {
            addServerPathInfo(KEY_SERVERPATH_NULL_ERROR_STEP, "getSmoothOnlinePath");
            uploadServerPathInfo();
            return null;
        }
    }

    /**
     * 获取音频标清文件播放视频地址
     *
     * @param context
     * @return
     */
    @Override
    public String getAudioOnlineSmoothPath(Context context) {
        if (null != mServerPath) {
            // Audio uses its own fixed smooth format; the video resolution is not consulted.
            mSmoothFormat = CloudP2PPathUtils.getAudioSmoothFormat();
            boolean isSafePath = new SecondPwdInfoCatchHelper().isSafeBoxPath(mServerPath);
            return CloudP2PPathUtils.getSmoothPlayUrl(AccountUtils.getInstance().getBduss(), mServerPath, mFsId, mSmoothFormat, isSafePath);
        } else {
            addServerPathInfo(KEY_SERVERPATH_NULL_ERROR_STEP, "getAudioOnlineSmoothPath");
            uploadServerPathInfo();
            return null;
        }
    }

    @Override
    public void getOnlineVideoInfo(final Context context, final MediaType mediaType, final IVideoAsynTaskFinishCallbacker callbacker) {
        Logger2.d(TAG, "getOnlineVideoInfo  NormalVideoSource");
        printUbcLog("getOnlineVideoInfo  NormalVideoSource", "mServerPath:" + mServerPath);
        // Fails fast with code -100001 and NO_SERVER_PATH, because the media-info URL cannot be
        // built without a path.
        if (mServerPath == null) { //兼容视频播放时serverPath为空的情况
            addServerPathInfo(KEY_SERVERPATH_NULL_ERROR_STEP, "getOnlineVideoInfo");
            uploadServerPathInfo();
            if (null != callbacker) {
                String errorMsg = "online play but no server path";
                callbacker.onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                        VideoPlayerConstants.VideoInfoError.NO_SERVER_PATH, -100001, errorMsg);
            }
            return;
        }

        // 回调对象变化时才新建Receiver
        if (mGetVideoMediaInfoResultReceiver == null || (callbacker != null && !callbacker.equals(mGetVideoMediaInfoResultReceiver.getCallbacker()))) {
            mGetVideoMediaInfoResultReceiver = new GetVideoMediaInfoResultReceiver(NormalVideoSource.this, callbacker, context);
        }

        // Also sets mSmoothFormat, which getSmoothFormat exposes; audio and video ask the server
        // for different formats.
        if (mediaType == MediaType.AUDIO) {
            mSmoothFormat = CloudP2PPathUtils.getAudioSmoothFormat();
        } else {
            mSmoothFormat = CloudP2PPathUtils.getVideoFormat(false);
        }
        final String url = CloudP2PPathUtils.getMediaInfoUrl(AccountUtils.getInstance().getBduss(), mServerPath, mSmoothFormat, mFsId);
        if (!TextUtils.isEmpty(url)) {
            final String host = IpAddressUtils.buildUrlWithAccount(url, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
            String secondUrl = host;
            if (context != null) {
                secondUrl = IpAddressUtils.buildUrlWithContext(context, secondUrl);
            }
            secondUrl += secondUrl.contains("?") ? "&" : "?";
            secondUrl += IpAddressUtils.getCommonParams();
            secondUrl += secondUrl.contains("?") ? "&" : "?";
            secondUrl += "nom3u8=1&dlink=1&media=1&origin=dlna";

            // The last ad token saved in app config, when present, is sent URI-encoded with the
            // request.
            String adToken = AppConfig2.getInstance().getString("LAST_VIDEO_AD_TOKEN");
            if (!TextUtils.isEmpty(adToken)) {
                secondUrl += secondUrl.contains("?") ? "&" : "?";
                secondUrl += "adToken=" + Uri.encode(adToken);
            }

            // The sign is the SHA-1 of the URL's "rand" and "time" query values, the client type
            // and AppInfo.signKey, concatenated in that order. needthird=1 and the sign are then
            // added to the URL.
            Uri dataUri = Uri.parse(secondUrl);
            String needthird = "1"; // 请求media接口时，需要返回thirdToken
            String bdussStr = dataUri.getQueryParameter("rand");
            String timeStr = dataUri.getQueryParameter("time");
            String sharedKey = AppInfo.signKey;
            String thirdSign = HashUtils.sha1(bdussStr + timeStr + RequestCommonParams.getClientType() + sharedKey);
            secondUrl = StringExtKt.addUrlParam(secondUrl, "needthird", needthird);
            secondUrl = StringExtKt.addUrlParam(secondUrl, "thirdsign", thirdSign);
            // The step start time and the final URL are reported before the request is sent, so
            // timing covers the full request.
            if (null != callbacker) {
                callbacker.onStepStarted(System.currentTimeMillis(), secondUrl);
            }
            Logger2.d(TAG, "request getVideoMediaInfo url is: " + secondUrl);
            {
                printUbcLog("getOnlineVideoInfo  url:" + secondUrl, "");
                // The response comes back through mGetVideoMediaInfoResultReceiver, whose success
                // handler fills mFile, the resolution and the ad fields.
                MediaIoLauncher.getVideoMediaInfo(context, mGetVideoMediaInfoResultReceiver, secondUrl, mVideoUbcLogger);
            }
        } else {
            // An empty media-info URL is reported with code -100002, the same error type as a
            // missing path.
            if (null != callbacker) {
                String errorMsg = "online play but no server path";
                callbacker.onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL, VideoPlayerConstants.VideoInfoError.NO_SERVER_PATH, -100002, errorMsg);
            }
        }
    }


    /**
     * 提前检查title和播放记录，并进行保存
     * @param context
     * @param listener
     */
    @Override
    public void checkTitleAndPlayHistory(final Context context, final IVideoProcessStatusListener listener) {
        // Set before the task is queued so that getVideoTitle and getVideoPlayHistory take their
        // prefetch branches from now on.
        mHasStartCheckedTitleAndHistory = true;
        AppExecutors.IO_EXECUTOR.execute(() -> checkTitleByFileWrapper(context, listener));
    }
    /**
     * 提前检查title和播放记录，并进行保存
     * @param context
     * @param listener
     */
    private void checkTitleByFileWrapper(final Context context, final IVideoProcessStatusListener listener) {
        // Runs on the IO executor. getFileWrapper is called first so any database query happens
        // here, and the title is taken from mTitle, then the local file name, then the CloudFile
        // name. Every route ends in checkPlayHistoryFromDb.
        printUbcLog("getVideoTitle()", "");
        getFileWrapper(context);

        if (!TextUtils.isEmpty(mTitle)) { // 从参数中获取
            printUbcLog("title from param", "title : " + mTitle);
            checkPlayHistoryFromDb(context, mTitle, listener);
        } else if (!TextUtils.isEmpty(mOfflineOriginalPath) &&
                new File(mOfflineOriginalPath).exists()) { // 从本地文件名获取
            // A leading dot is dropped from the file name: ".clip.mp4" becomes the title
            // "clip.mp4".
            String fileName = FileUtils2.getFileName(mOfflineOriginalPath);
            if (!TextUtils.isEmpty(fileName)) {
                if (fileName.startsWith(".")) {
                    fileName = fileName.substring(1);
                }
                mTitle = fileName;
                printUbcLog("title from file name", "title : " + mTitle);
                checkPlayHistoryFromDb(context, mTitle, listener);
                return;
            }
        }

        // Reached when the file-name route found no usable name. The CloudFile name is used, and
        // the history lookup still runs when it is null.
        if (TextUtils.isEmpty(mTitle)) {
            if (mFileWrapper != null) { //从文件数据库获取
                mTitle = mFileWrapper.getFileName();
            }
            printUbcLog("title from file db", "title : " + mTitle);
            Logger2.d(TAG, "getVideoTitle RF_DBG onLoadDB  FILE_NAME:" + mTitle);
            checkPlayHistoryFromDb(context, mTitle, listener);
        }
    }

    /**
     * 要上面的方法一起使用，从数据库取到播放历史，存放到变量中， 避免在getVideoPlayHistory就发生一些ui初始化的东西了
     * @param context
     * @param title
     */
    public void checkPlayHistoryFromDb(Context context, String title, IVideoProcessStatusListener listener) {
        // Queries the play record by md5 when one is known, otherwise by title, and reads only the
        // first row. On no row, an empty id or an exception, the position stays 0 and the subtitle
        // null.
        int resultDb = 0;
        SubtitleLocalInfo subtitle = null;

        Cursor cursor = null;
        try {
            // 有md5时按md5查询，否则按标题查询
            Uri uri = VideoContract.VideoRecordContract.getFileNameUri(AccountUtils.getInstance().getBduss(), title);
            String videoMd5 = getVideoMd5(context);
            if (!TextUtils.isEmpty(videoMd5)) {
                uri = VideoContract.VideoRecordContract.getMd5Uri(AccountUtils.getInstance().getBduss(), videoMd5);
            }
            cursor = context.getContentResolver().query(uri,
                    VideoContract.Projection.PROJECTION, null, null,
                    null);
            // Column indexes are fixed positions in VideoContract.Projection.PROJECTION. Reordering
            // that projection breaks these reads.
            if (cursor != null && cursor.moveToFirst()) {
                String id = cursor.getString(1);
                if (!TextUtils.isEmpty(id)) {
                    resultDb = cursor.getInt(2);
                    String filePath = cursor.getString(4);
                    String name = cursor.getString(5);
                    // A subtitle is built only when the row has both a subtitle file path and a
                    // name; the position is kept either way.
                    if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(name)) {
                        subtitle = new SubtitleLocalInfo();
                        subtitle.id = cursor.getString(3);
                        subtitle.filePath = filePath;
                        subtitle.name = name;
                        subtitle.display_name = cursor.getString(6);
                        subtitle.adjust = cursor.getInt(7);
                        subtitle.setLocalFilePath(cursor.getString(8));
                        subtitle.setMd5(cursor.getString(9));
                        subtitle.callback = cursor.getString(10);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.w(TAG, "数据库关闭时query:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Written before the flag is published under the lock, so getVideoPlayHistory, once it
        // sees the flag, reads these values.
        mLastPosition = resultDb;
        mLastSubtitle = subtitle;
        final boolean isWaiting;
        // Same handshake as the local-file prefetch: the reader either finds the result here or
        // has marked itself waiting, in which case this thread posts the result to the listener.
        synchronized (this) {
            mHasResultOfCheckedTitleAndHistory = true;
            isWaiting = mIsWaitingCheckedTitleAndHistoryProcess;
        }
        Logger2.d("VideoClientTime","提前检查完播放记录，mIsWaitingCheckedTitleAndHistoryProcess："+mIsWaitingCheckedTitleAndHistoryProcess);
        // The listener gets local copies of the values read by this call, on the main thread ahead
        // of queued messages.
        if (isWaiting && null != listener) {
            final int lastPosition = resultDb;
            final SubtitleLocalInfo lastSubtitle = subtitle;
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> {
                 Logger2.d("VideoFrameTime","已经从数据库查过播放记录, 且初始化过界面");
                listener.onCheckTitleAndHistoryFinish(title, lastPosition, lastSubtitle);
            });

        }
    }

    /**
     * Returns only what is already held; unlike getFileWrapper(Context) it never queries the
     * database.
     */
    public CloudFile getFileWrapper() {
        return mFileWrapper;
    }

    @Override
    public void getVideoTitle(final Context context, final IVideoAsynTaskFinishCallbacker callbacker) {
        printUbcLog("getVideoTitle()", "");
        // 先整合提前查询的结果
        if (mHasStartCheckedTitleAndHistory) { // 是否提前检测过
            getVideoPlayHistory(context, mTitle, callbacker);
            return;
        } else if (!TextUtils.isEmpty(mTitle)) { // 从参数中获取
            printUbcLog("title from param", "title : " + mTitle);
            if (null != callbacker) {
                callbacker.onVideoTitleFinish(mTitle);
            }
        } else if (!TextUtils.isEmpty(mOfflineOriginalPath) &&
                new File(mOfflineOriginalPath).exists()) { // 从本地文件名获取
            String fileName = FileUtils2.getFileName(mOfflineOriginalPath);
            if (!TextUtils.isEmpty(fileName)) {
                if (fileName.startsWith(".")) {
                    fileName = fileName.substring(1);
                }
                mTitle = fileName;
                printUbcLog("title from file name", "title : " + mTitle);
                if (null != callbacker) {
                    callbacker.onVideoTitleFinish(mTitle);
                }
                return;
            }
        }

        // Reached when no title is known and the file-name route gave none; the name then comes
        // from the file database off the main thread.
        if (TextUtils.isEmpty(mTitle)) {
            getTitleByFileWrapper(context, callbacker);
        }
    }

    /**
     * 获取title
     * @param context
     * @param callbacker
     */
    private void getTitleByFileWrapper(final Context context, final IVideoAsynTaskFinishCallbacker callbacker) {
        // The database lookup runs in doInBackground and the title, possibly null, is handed to
        // callbacker in onPostExecute.
        CompatAsyncTask<Void, Void, String> task = new CompatAsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                CloudFile file = getFileWrapper(context);
                if (file != null) {
                    mTitle = file.getFileName();
                }
                printUbcLog("title from file db", "title : " + mTitle);
                Logger2.d(TAG, "getVideoTitle RF_DBG onLoadDB  FILE_NAME:" + mTitle);
                return mTitle;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (null != callbacker) {
                    callbacker.onVideoTitleFinish(s);
                }
            }
        };
        task.execute();

    }

    /**
     * 按网盘路径从文件数据库查询文件并缓存
     * @param context
     * @return
     */
    private  CloudFile getFileWrapper(Context context) {
        // A held CloudFile is returned without a query. Otherwise the first row matching the
        // server path and account is read on the calling thread, and a miss leaves mFileWrapper
        // null so the next call queries again.
        if (mFileWrapper != null) {
            return mFileWrapper;
        }
        CloudFile fileWrapper = null;
        if (!TextUtils.isEmpty(mServerPath)){
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        CloudFileContract.CloudFileUris.getServerPathUri(mServerPath, AccountUtils.getInstance().getBduss()), CloudFileContract.Query.PROJECTION,
                        null, null, null);
                if (cursor != null) {
                    ObjectCursor<CloudFile> fileCursor = new ObjectCursor<>(cursor, CloudFile.FACTORY);
                    if (fileCursor.moveToNext()) {
                        fileWrapper = fileCursor.createObject();
                    }
                }
            } catch (Exception e) {
                Logger2.w(TAG, "数据库关闭时query:", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        mFileWrapper = fileWrapper;
        return fileWrapper;
    }

    @Override
    public void getVideoPlayHistory(final Context context, final String title, final IVideoAsynTaskFinishCallbacker callbacker) {
        // In the prefetch branch the title argument is ignored and mTitle is reported with the
        // stored position and subtitle. If the result is not ready, the prefetch's listener
        // receives it later.
        if (mHasStartCheckedTitleAndHistory) {
            Logger2.d("VideoClientTime","起播流程---在提前检查播放记录中：mHasResultOfCheckedTitleAndHistory ： "+mHasResultOfCheckedTitleAndHistory);
            final boolean hasResult;
            synchronized (this) {
                hasResult = mHasResultOfCheckedTitleAndHistory && null != callbacker;
                mIsWaitingCheckedTitleAndHistoryProcess = !hasResult;
            }
            if (hasResult) { //#如果已经检测过了并且有callback了
                callbacker.onTitleAndHistoryFinish(mTitle, mLastPosition, mLastSubtitle);
                mIsWaitingCheckedTitleAndHistoryProcess = false;
                return;
            }
            mIsWaitingCheckedTitleAndHistoryProcess = true;

        } else { // 如果没有检测过，先检测，成功后回调
            // Without a prefetch, runs the same record query as checkPlayHistoryFromDb but returns
            // the result through onVideoHistoryFinish and leaves mLastPosition and mLastSubtitle
            // unchanged.
            new BackgroundTask("GetVideoPlayHistory") {
                @Override
                protected void performExecute() {
                    int resultDb = 0;
                    SubtitleLocalInfo subtitle = null;

                    Cursor cursor = null;
                    try {
                        // 有md5时按md5查询，否则按标题查询
                        Uri uri = VideoContract.VideoRecordContract.getFileNameUri(AccountUtils.getInstance().getBduss(), title);
                        String videoMd5 = getVideoMd5(context);
                        if (!TextUtils.isEmpty(videoMd5)) {
                            uri = VideoContract.VideoRecordContract.getMd5Uri(AccountUtils.getInstance().getBduss(), videoMd5);
                        }
                        cursor = context.getContentResolver().query(uri,
                                VideoContract.Projection.PROJECTION, null, null,
                                null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String id = cursor.getString(1);
                            if (!TextUtils.isEmpty(id)) {
                                resultDb = cursor.getInt(2);
                                String filePath = cursor.getString(4);
                                String name = cursor.getString(5);
                                if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(name)) {
                                    subtitle = new SubtitleLocalInfo();
                                    subtitle.id = cursor.getString(3);
                                    subtitle.filePath = filePath;
                                    subtitle.name = name;
                                    subtitle.display_name = cursor.getString(6);
                                    subtitle.adjust = cursor.getInt(7);
                                    subtitle.setLocalFilePath(cursor.getString(8));
                                    subtitle.setMd5(cursor.getString(9));
                                    subtitle.callback = cursor.getString(10);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.w(TAG, "数据库关闭时query:", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    final int previousPosition = resultDb;
                    final SubtitleLocalInfo selectSubtitle = subtitle;
                    // The position and subtitle are captured as finals for the main-thread
                    // Runnable posted below.
                    final Object[] values = {previousPosition, selectSubtitle};
                    new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callbacker) {
                                if (values == null) {
                                    callbacker.onVideoHistoryFinish(0, null);
                                } else {
                                    callbacker.onVideoHistoryFinish((Integer) values[0], (SubtitleLocalInfo) values[1]);
                                }
                            }
                        }
                    });
                }
            }.start();
        }
    }

    @Override
    public void getVideoAdvertisement(final Context context, final IVideoAsynTaskFinishCallbacker callbacker) {
        // Reports no ad (result 0, time 0, null token) at once, without any request.
        if (null != callbacker) {
            callbacker.onAdvertiseInfoFinish(0, 0, null);
        }
    }

    /**
     * Adds account, context and common parameters, nom3u8=1 and the encoded saved ad token to the
     * smooth play URL. Returns null when getOnlineSmoothPath gives null or "".
     */
    protected String getAdvertisementUrl(Context context) {
        String url = getOnlineSmoothPath(context);
        if (!TextUtils.isEmpty(url)) {
            String host = IpAddressUtils.buildUrlWithAccount(url, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
            if (context != null) {
                host = IpAddressUtils.buildUrlWithContext(context, host);
            }
            host += host.contains("?") ? "&" : "?";
            host += IpAddressUtils.getCommonParams();

            String adToken = AppConfig2.getInstance().getString("LAST_VIDEO_AD_TOKEN");
            host += host.contains("?") ? "&" : "?";
            if (TextUtils.isEmpty(adToken)) {
                host += "nom3u8=1";
            } else {
                host += "nom3u8=1&adToken=" + Uri.encode(adToken);
            }
            return host;
        }
        return null;
    }

    @Override
    public String getVideoMd5(Context context) {
        // The md5 from the media-info response wins. Otherwise the CloudFile's server md5 is used,
        // loading the CloudFile from the database first if needed; null when neither has one.
        if (mFile != null && !TextUtils.isEmpty(mFile.md5)) {// http返回的
            return mFile.md5;
        }
        if (mFileWrapper == null) {
            getFileWrapper(context);
        }
        if (mFileWrapper != null && !TextUtils.isEmpty(mFileWrapper.getServerMD5())) {
            return mFileWrapper.getServerMD5();
        }
        return null;
    }

    /**
     * Same precedence as getVideoMd5 but never loads the CloudFile, so it returns null until one
     * is held or media info has arrived.
     */
    @Override
    public String getVideoMd5Sync() {
        // 只从已有的mFile或mFileWrapper里取md5，不查询数据库
        if (mFile != null && !TextUtils.isEmpty(mFile.md5)) {// http返回的
            return mFile.md5;
        }
        if (mFileWrapper != null && !TextUtils.isEmpty(mFileWrapper.getServerMD5())) {
            return mFileWrapper.getServerMD5();
        }
        return null;
    }

    /**
     * Identical to getVideoMd5Sync: the context is not used and no database query runs.
     */
    @Override
    public String getVideoMd5ByUbc(Context context) {
        if (mFile != null && !TextUtils.isEmpty(mFile.md5)) {// http返回的
            return mFile.md5;
        }
        if (mFileWrapper != null && !TextUtils.isEmpty(mFileWrapper.getServerMD5())) {
            return mFileWrapper.getServerMD5();
        }
        return null;
    }

    /**
     * After media info arrives this returns the CloudFile built from the response, which carries
     * dlink, play model, duration, size and md5 rather than the path and name of the original
     * CloudFile.
     */
    public CloudFile getFile() {
        if (mFile != null) {
            return mFile;
        }
        return mFileWrapper;
    }

    @Override
    public String getOwnerUk(Context context) {
        // Always the signed-in account's uk, since a normal source belongs to the current user.
        return String.valueOf(AccountUtils.getInstance().getUk());
    }

    @Override
    public String getServerPath() {
        return mServerPath;
    }

    @Override
    public String getSmoothFormat() {
        return mSmoothFormat;
    }

    @Override
    public String getTypeParam() {
        return CloudP2PPathUtils.getTypeParam();
    }

    @Override
    public String getFsId() {
        // Fills an empty id from the CloudFile's file id, with the media-info id as the next
        // choice, and caches the result in mFsId.
        if (TextUtils.isEmpty(mFsId)) {
            if (mFileWrapper != null) {
                mFsId = String.valueOf(mFileWrapper.getFileId());
                if (TextUtils.isEmpty(mFsId) && mFile != null) {
                    mFsId = String.valueOf(mFile.id);
                }
            }
        }
        return mFsId;
    }

    @Override
    public boolean isShareVideo() {
        return false;
    }

    @Override
    public VideoStatistics getVideoStatistics() {
        // The statistics object carries only the fs id, resolved through getFsId.
        VideoStatistics result = new VideoStatistics();
        result.fsId = getFsId();
        return result;
    }

    @Override
    public boolean isShareToMeFile() {
        // False when no CloudFile is held.
        return mFileWrapper != null ? mFileWrapper.isSharedToMeDirectory() : false;
    }

    @Override
    public Bitmap getThumb() {
        return mThumb;
    }

    @Override
    public String getThumbUrl() {
        return mThumbUrl;
    }

    @Override
    public long getCTime() {
        return mCTime;
    }

    @Override
    public long getSize() {
        return mSize;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public VideoOperationType[] getVideoOperationTypes(FinalVideoPlayInfo playInfo) {
        // Local play offers share, delete and audio only; online play, including a null playInfo,
        // adds casting and marking.
        if (playInfo != null && !playInfo.isOnline()) { // 本地播放
            return new VideoOperationType[]{
                    VideoOperationType.SHARE
                    , VideoOperationType.DELETE
                    , VideoOperationType.TO_AUDIO
            };
        }
        return new VideoOperationType[]{
                VideoOperationType.SHARE
                , VideoOperationType.DELETE
                , VideoOperationType.DLNA
                , VideoOperationType.TO_AUDIO
                , VideoOperationType.MARK
        };
    }

    @Override
    public void doSaveOperation(Context context) {
    }

    @Override
    public ShareOption getShareFileOption(Context context) {
        // getFileWrapper only queries when a server path is set, so with a null path this returns
        // the CloudFile already held, if any.
        if (mServerPath == null) { // 分享需要文件相关数据,如果serverPath为空,直接拿一份.
            getFileWrapper(context);
        }
        if(mFileWrapper!=null) {
            ArrayList<CloudFile> selectList = new ArrayList<CloudFile>();
            boolean[] isContainDir = {false};
            selectList.add(mFileWrapper);
            // A share option for exactly this one file, marked as not a directory, with the
            // social, link, QR code, view-limit, PC and other channels, plus expiry and password
            // settings.
            return new ShareOption.ShareOptionBuilder(context, 1)
                    .addWeixinOption()
                    .addFriendsOption()
                    .addQqOption()
                    .addSinaOption()
                    .addWeixinQuanOption()
                    .addQqZoneOption()
                    .addSecretLinkOption()
                    .addQrCodeOption()
                    .addViewLimitOption()
                    .addPcOption()
                    .addOtherOption()
                    .setSelectList(selectList)
                    .setIsDirectory(isContainDir)
                    .setNeedPeriod(true)
                    .setNeedPassword(true)
                    .build();
        }else {
            return null;
        }
    }

    /**
     * 投屏上分享地址
     * @return
     */
    @Override
    public String getVideoServerPath() {
        return mServerPath;
    }

    /**
     * 视频来源类型
     * @return
     */
    @Override
    public VideoSourceFromType getVideoFromType() {
        return VideoSourceFromType.NORMAL;
    }

    @Override
    public long getVideoFid() {
        // Resolved once from the CloudFile's file id, then the media-info id when that is 0.
        // Without a CloudFile it stays 0 and is retried on each call.
        if (mFId == 0 && mFileWrapper != null) {
            mFId = mFileWrapper.getFileId();
            if (mFId == 0) {
                if (mFile != null) {
                    mFId = mFile.id;
                }
            }
        }
        return mFId;
    }

    /**
     * 投屏使用的在线地址
     * @return
     */
    @Override
    public String[] getVideoDLNAOnlineUrls() {
        // Index 0 is the direct download link from media info (null before it arrives), index 1
        // the smooth play URL, which may be null without a server path.
        if (mFile != null) {
            return new String[] {mFile.dlink, getOnlineSmoothPath(null)};
        }
        return new String[]{null, getOnlineSmoothPath(null)};
    }

    @Override
    public boolean getNeedCheckLogin(Context context) {
        // Normal videos live in the user's own storage, so playback always requires login.
        return true; // 普通视频:都需要登陆
    }

    @Override
    public boolean isOnlinePlayNeedSmoothUrl() {
        return true;
    }

    @Override
    public int getP2pWebType() {
        return 1;
    }

    @Override
    public boolean getShowActionBar() {
        return true;
    }

    @Override
    public boolean doCustomOperation(VideoOperationType type) {
        return false;
    }

    public void setSize(long size) {
        mSize = size;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public long getDuration() {
        // Duration comes only from media info; 0 before a successful request or when the value
        // could not be parsed.
        return mFile != null ? mFile.getDuration() : 0;
    }

    @Override
    public int getAdResultCode() {
        return mAdResultCode;
    }

    @Override
    public int getAdTime() {
        return mAdTime;
    }

    @Override
    public int getLTime() {
        return mAdLTime;
    }

    @Override
    public String getAdToken() {
        return mAdToken;
    }

    @Override
    public boolean getIsHaveInlineSubtitle() {
        return mIsHaveInlineSubtitle;
    }

    @Override
    public String getThirdToken() {
        return mThirdToken;
    }

    /**
     * 获取下载地址
     * @return
     */
    @Override
    public String getDlink(Context context) {
        // Prefers the media-info link, then the CloudFile's own link, loading the CloudFile from
        // the database when none is held; null when neither has one.
        if (mFile != null && !TextUtils.isEmpty(mFile.dlink)) {
            return mFile.dlink;
        }
        if (mFileWrapper == null) {
            getFileWrapper(context);
        }
        if (mFileWrapper != null && !TextUtils.isEmpty(mFileWrapper.getFileDlink())) {
            return mFileWrapper.getFileDlink();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the CloudFile goes into the Parcel; the Parcel constructor re-derives path, title,
        // id, size and time from it.
        dest.writeParcelable(mFileWrapper, flags);
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doDownloadOperation(Activity activity, VideoPlayerConstants.VideoPlayQuality onlinePlayQuality) {

    }


    @Override
    public String toString() {
        return "[NormalVideoSource] mFsId:" + mFsId + ",mServerPath :" + mServerPath;
    }


    public void setFsid(String mFsId) {
        this.mFsId = mFsId;
    }

    public String getmServerPath() {
        return mServerPath;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmFsId() {
        return mFsId;
    }

    public long getmSize() {
        return mSize;
    }

    public long getmCTime() {
        return mCTime;
    }

    public String getExtraJson() {
        return mExtraJson;
    }

    public void setExtraJson(String extraJson) {
        mExtraJson = extraJson;
    }

    @Override
    public int getWidth() {
        // Example: "width:400,height:200" splits into "width:400" and "height:200"; the first part
        // splits into "width" and "400", so the width is 400. A first part that does not start
        // with "width" gives 0.
        if (TextUtils.isEmpty(mSmoothResolution)) {
            return 0;
        }
        String[] resolutionInfo = mSmoothResolution.split(",");
        int width = 0;
        if (!TextUtils.isEmpty(resolutionInfo[0]) && !TextUtils.isEmpty(resolutionInfo[0].split(":")[1])) {
            if (TextUtils.equals("width", resolutionInfo[0].split(":")[0])) {
                width = Integer.valueOf(resolutionInfo[0].split(":")[1]);
                Logger2.d(TAG, "width = " + width);
                return width;
            }
        }
        return width;
    }

    @Override
    public int getHeight() {
        // Same parsing on the second comma-separated part, with length checks, so "width:400"
        // alone gives height 0.
        if (TextUtils.isEmpty(mSmoothResolution)) {
            return 0;
        }
        String[] resolutionInfo = mSmoothResolution.split(",");
        int height = 0;
        if (resolutionInfo.length>1 && !TextUtils.isEmpty(resolutionInfo[1]) && resolutionInfo[1].split(":").length>1 && !TextUtils.isEmpty(resolutionInfo[1].split(":")[1])) {
            if (TextUtils.equals("height", resolutionInfo[1].split(":")[0])) {
                height = Integer.valueOf(resolutionInfo[1].split(":")[1]);
                Logger2.d(TAG, "height = " + height);
                return height;
            }
        }
        return height;
    }

    public String getOfflineOriginalPath() {
        return mOfflineOriginalPath;
    }

    /**
     * Creates the recorder on first use, so construction always has one to hold the INIT entries.
     */
    public void addServerPathInfo(String key, String value ) {
        if (mVideoStatsRecorder == null) {
            mVideoStatsRecorder = new VideoStatsRecorder();
        }
        mVideoStatsRecorder.putServerPathInfo(key, value);
    }

    /**
     * Upload is followed by a clear, so each upload sends only the entries added since the
     * previous one.
     */
    public void uploadServerPathInfo() {
        if (mVideoStatsRecorder != null) {
            mVideoStatsRecorder.uploadServerPathInfo();
            mVideoStatsRecorder.clearServerPathInfo();
        }
    }

    /**
     * Writes at level 1 as "tag , message"; String.valueOf turns a null message into the text
     * "null".
     */
    protected void printUbcLog(String tag, String message) {
        if ( mVideoUbcLogger == null ) return;
        mVideoUbcLogger.writeUbcLog(1, tag + " , " + String.valueOf(message));
    }

    /**
     * Receives the advertisement request's result and copies the ad fields into the source.
     * Because the Handler is created in the constructor, the receiver must be built on a thread
     * with a Looper, and the result handlers run there.
     */
    public static class GetVideoAdvertisementReceiver extends VideoAsynTaskResultReceiver<NormalVideoSource> {

        private final Context mContext;

        public GetVideoAdvertisementReceiver(final NormalVideoSource source, final IVideoAsynTaskFinishCallbacker callbacker, final Context context) {
            super(source, new Handler(), callbacker);
            mContext = context;
        }

        @Override
        protected void onHandlerSuccessResult(NormalVideoSource source, final Bundle resultData) {
            super.onHandlerSuccessResult(source, resultData);
            source.printUbcLog("NormalVideoSource getVideoAd onHandlerSuccessResult", "resultData" + resultData);
            if (resultData == null) {
                return;
            }
            // The response is read from the result bundle; a missing one is reported as code
            // -100003 with GET_ONLINE_PLAY_INFO_ERROR.
            GetVideoAdvertisementResponse result = resultData.getParcelable("com.torsavio.RESULT");
            source.printUbcLog("NormalVideoSource getVideoAd onHandlerSuccessResult", "result" + result);
            if (result == null) {
                if (null != getCallbacker()) {
                    source.printUbcLog("NormalVideoSource getVideoAd onHandlerSuccessResult", "result is null, send -100003 error");
                    getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                            VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, -100003, "null result");
                }
                return;
            }

            source.printUbcLog("NormalVideoSource getVideoAd onHandlerSuccessResult", "result not null, set ad infos");
            // Ad result, duration, ltime and token are stored on the source before the callbacker
            // gets the result code, the current time and the token.
            source.mAdResultCode = result.errno;
            source.mAdTime = result.adTime;
            source.mAdLTime = result.ltime;
            source.mAdToken = result.adToken;
            if (null != getCallbacker()) {
                getCallbacker().onAdvertiseInfoFinish(source.mAdResultCode, System.currentTimeMillis(), result.adToken);
            }
        }

        @Override
        protected void onHandlerFailedResult(NormalVideoSource source, final Bundle resultData) {
            super.onHandlerFailedResult(source, resultData);
            source.printUbcLog("getVideoAd onHandlerFailedResult", "resultData" + resultData + "network isConnected:" + NetworkState.isNetworkConnected(mContext));
            // ①网络异常，获取不到播放地址

            String errorMsg = "getVideoAd server error";
            if (resultData != null && resultData.containsKey("com.torsavio.error_exception_name")) {
                errorMsg += ", exception_name = " + resultData.getString("com.torsavio.error_exception_name");
            }

            if (resultData != null && resultData.containsKey("com.torsavio.error_message")) {
                errorMsg += ", exception_msg = " + resultData.getString("com.torsavio.error_message");
            }

            if (resultData != null && resultData.containsKey("com.torsavio.error_status_code")) {
                errorMsg += ", status_code = " + resultData.getInt("com.torsavio.error_status_code");
            }

            if (resultData != null && resultData.containsKey("com.torsavio.ERROR")) {
                int errno = resultData.getInt("com.torsavio.ERROR");
                source.printUbcLog("NormalVideoSource getVideoAd onHandlerFailedResult", "has resultdata, errorno is : " + errno);
                if (errno == 0) {
                    errno = -100004;
                }
                //当errno为-100006100,需要再判断真实的网络状态.
                if (errno == -100006100 && !NetworkState.isNetworkConnected(mContext)) {
                    errorMsg += ", check real isNetWorkEnable false";
                }
                getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                        VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, errno, errorMsg);
            } else if ((resultData != null && resultData.containsKey("com.torsavio.ERROR_NETWORK")) || !NetworkState.isNetworkConnected(mContext)) {
                source.printUbcLog("NormalVideoSource getVideoAd onHandlerFailedResult", "send network error");
                errorMsg += "getVideoAd no network";
                getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                        VideoPlayerConstants.VideoInfoError.NO_NETWORK, -100006, errorMsg);

            } else { // 未知错误
                source.printUbcLog("NormalVideoSource getVideoAd onHandlerFailedResult", "send other error, errno : " + -100005);
                errorMsg += ", resultData = " + resultData;
                getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                        VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, -100005, errorMsg);
            }
        }
    }

    /**
     * Receives the media-info request started by getOnlineVideoInfo and turns its response into
     * mFile, resolution, format, size, time and ad fields. It then tells the callbacker the
     * download link and the step end time.
     */
    private static class GetVideoMediaInfoResultReceiver extends VideoAsynTaskResultReceiver<NormalVideoSource> {

        private final Context mContext;

        GetVideoMediaInfoResultReceiver(final NormalVideoSource source, final IVideoAsynTaskFinishCallbacker callbacker, final Context context) {
            super(source, new Handler(), callbacker);
            mContext = context;
        }

        @Override
        protected void onHandlerSuccessResult(final NormalVideoSource source, final Bundle resultData) {
            Logger2.d(TAG, "NormalVideoSource获取info成功");
            source.printUbcLog("NormalVideoSource getOnlineVideoInfo onHandlerSuccessResult", "resultData:" + resultData);
            super.onHandlerSuccessResult(source, resultData);
            // A null bundle ends handling after the base class call and sends no callback, so the
            // caller receives neither success nor error.
            if (resultData == null) {
                return;
            }

            GetVideoMediaInfoResponse result = resultData.getParcelable("com.torsavio.RESULT");
            source.printUbcLog("NormalVideoSource getOnlineVideoInfo onHandlerSuccessResult", "result:" + result);
            if (result == null) {
                if (null != getCallbacker()) {
                    source.printUbcLog("NormalVideoSource getOnlineVideoInfo onHandlerSuccessResul:", "result is null, send -100003 error" + result);
                    getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                            VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, -100003, "null result");
                }
                return;
            }

            // A response without videoMediaInfo is treated like a missing response: code -100003,
            // message "null videoMediaInfo".
            if (result.videoMediaInfo == null) {
                if (null != getCallbacker()) {
                    source.printUbcLog("NormalVideoSource getOnlineVideoInfo onHandlerSuccessResult", "result videoMediaInfo is null, send -100003 error" + result);
                    getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                            VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, -100003, "null videoMediaInfo");
                }
                return;
            }
            source.printUbcLog("NormalVideoSource getOnlineVideoInfo onHandlerSuccessResult", "result has video info data, set to source");
            Logger2.d(TAG, "mediainfo接口数据");
            // Each success replaces mFile with a new CloudFile, so values from an earlier response
            // do not carry over.
            source.mFile = new CloudFile();
            source.mFile.dlink = result.videoMediaInfo.dlink;
            source.mFile.playModel = result.videoMediaInfo.playModel;
            source.mSmoothResolution = result.videoMediaInfo.resolution;
            source.mFormatName = result.videoMediaInfo.formatName;

            try {
                // Duration: empty gives 0. Digits are parsed as a long. Otherwise the text is
                // parsed as a double and rounded, so "12.6" gives 13. Text that cannot be parsed
                // gives 0 through the inner catch.
                if (TextUtils.isEmpty(result.videoMediaInfo.duration)) {
                    source.mFile.setVideoDuration(0L);
                } else {
                    source.mFile = new CloudFile();
                    source.mFile.dlink = result.videoMediaInfo.dlink;
                    source.mFile.playModel = result.videoMediaInfo.playModel;
                    source.mSmoothResolution = result.videoMediaInfo.resolution;
                    source.mCTime = result.videoMediaInfo.serverCtime;
                    // The source size is updated only for all-digit text; "1048576" sets mSize to
                    // 1048576, while empty or other text keeps the old value.
                    if (!TextUtils.isEmpty(result.videoMediaInfo.size) && TextUtils.isDigitsOnly(result.videoMediaInfo.size)) {
                        source.mSize = Long.valueOf(result.videoMediaInfo.size);
                    }
                    try {
                        if(TextUtils.isDigitsOnly(result.videoMediaInfo.duration)){
                            source.mFile.setVideoDuration(Long.valueOf(result.videoMediaInfo.duration));
                        }else{
                            Logger2.w(TAG,"时长为浮点型:" + result.videoMediaInfo.duration);
                            Double durationFloat = Double.valueOf(result.videoMediaInfo.duration);
                            source.mFile.setVideoDuration(Math.round(durationFloat));
                        }
                    } catch (NumberFormatException nfe) {
                        source.printUbcLog("duration change type exception", "duration change type exception");
                        Logger2.w(TAG, "时长类型转化错误", nfe);
                        source.mFile.setVideoDuration(0L);
                    }
                }
                // A size that is not a number throws here and is caught by the outer handler, so
                // the fields below are still set and only mFile.size keeps its default.
                if (TextUtils.isEmpty(result.videoMediaInfo.size)) {
                    source.mFile.size = 0;
                } else {
                    source.mFile.size = Long.valueOf(result.videoMediaInfo.size);
                }
            } catch (NumberFormatException ne) {
                source.printUbcLog("get dutation and size error: NumberFormatException", "");
                Logger2.e(TAG, "get dutation and size error: NumberFormatException");
            }

            // md5, ad fields, the third-party token and the inline-subtitle flag are copied after
            // size and duration, whatever their parsing did.
            source.mFile.md5 = result.videoMediaInfo.md5;
            source.mAdResultCode = result.errno;
            source.mAdTime = result.videoMediaInfo.adTime;
            source.mAdLTime = result.videoMediaInfo.ltime;
            source.mAdToken = result.videoMediaInfo.adToken;
            source.mThirdToken = result.videoMediaInfo.thirdToken;
            if (result.videoMediaInfo.inlineSubtitle == 1) {
                source.mIsHaveInlineSubtitle = true;
            } else {
                source.mIsHaveInlineSubtitle = false;
            }
            source.printUbcLog("[Projection]media info 获取到的thirdToken: " + result.videoMediaInfo.thirdToken, "");
            // Success is reported as the download link first, then the step end time with the ad
            // token; both calls are skipped when there is no callbacker.
            if (null != getCallbacker()) {
                getCallbacker().onOnlineVideoInfoFinish(result.videoMediaInfo.dlink);
                getCallbacker().onStepFinished(System.currentTimeMillis(), result.videoMediaInfo.adToken);
            }

        }

        @Override
        protected void onHandlerFailedResult(NormalVideoSource source, final Bundle resultData) {
            // Same error classification as the advertisement receiver, but nothing is reported
            // when the callbacker is null.
            super.onHandlerFailedResult(source, resultData);
            Logger2.d(TAG, "NormalVideoSource 获取信息失败");
            source.printUbcLog("NormalVideoSource getOnlineVideoInfo onHandlerFailedResult", "resultData:" + resultData +
                    ", network isConnected:" + NetworkState.isNetworkConnected(mContext));
            // ①网络异常，获取不到播放地址
            if (null != getCallbacker()) {
                String errorMsg = "getOnlineVideoInfo error";
                if (resultData != null && resultData.containsKey("com.torsavio.error_exception_name")) {
                    errorMsg += ", exception_name = " + resultData.getString("com.torsavio.error_exception_name");
                }

                if (resultData != null && resultData.containsKey("com.torsavio.error_message")) {
                    errorMsg += ", exception_msg = " + resultData.getString("com.torsavio.error_message");
                }

                if (resultData != null && resultData.containsKey("com.torsavio.error_status_code")) {
                    errorMsg += ", status_code = " + resultData.getInt("com.torsavio.error_status_code");
                }

                if (resultData != null && resultData.containsKey("com.torsavio.ERROR")) { // 服务器有错误返回
                    int errno = resultData.getInt("com.torsavio.ERROR");
                    source.printUbcLog("NormalVideoSource getOnlineVideoInfo onHandlerFailedResult", "has resultdata, errorno is : " + errno);
                    if (errno == 0) {
                        errno = -100004;
                    }
                    //当errno为-100006100,需要再判断真实的网络状态.
                    if (errno == -100006100  && !NetworkState.isNetworkConnected(mContext)) {
                        errorMsg += ", check real isNetWorkEnable false";
                    }
                    getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                            VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, errno, errorMsg);

                } else if ((resultData != null && resultData.containsKey("com.torsavio.ERROR_NETWORK")) || !NetworkState.isNetworkConnected(mContext)) {
                    source.printUbcLog("NormalVideoSource getOnlineVideoInfo onHandlerFailedResult", "send network error");
                    errorMsg += ", check real no network";
                    getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                            VideoPlayerConstants.VideoInfoError.NO_NETWORK, -100006, errorMsg);
                } else { // 未知错误
                    source.printUbcLog("NormalVideoSource getOnlineVideoInfo onHandlerFailedResult", "send other error, errno : " + -100005);
                    errorMsg += ", resultData = " + resultData;
                    getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                            VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, -100005, errorMsg);
                }
            }
        }
    }
}
