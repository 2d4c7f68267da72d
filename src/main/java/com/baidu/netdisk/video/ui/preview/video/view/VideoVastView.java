/*
 * Wraps a player view so that its player events reach a host callback and a video stats recorder.
 * initVastView must run first: it sets the view id, takes the callback, gets the recorder from
 * that callback, stores a creation time, starts the player and registers every listener. Playback
 * events such as prepared, completion, seek, buffering, decoder and audio focus go to the
 * callback, tagged with getId() so one host can run several views. Stats events are stored in the
 * recorder under a key picked by the view id, then uploaded or reported. The setters fill the page
 * source, start play type, phase-time map and upload/backup flag that those uploads read later.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ubc.log.LogLevel;
import com.baidu.netdisk.ubc.log.LogType;
import com.baidu.netdisk.ubc.log.task.UbcLogBuilder;
import com.baidu.netdisk.utils.JsonUtils;
import com.baidu.vast.IPlayer;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * VastView的封装
 * isUploadOrBackup 上传或备份状态
 */
public class VideoVastView extends VastView {
    /**
     * Set by the video size listener from the width to height ratio; it stays true until the first
     * size report arrives.
     */
    private boolean isLandscape = true;
    /**
     * Read only when frame-show stats are uploaded, and passed to uploadFrameShow as its argument.
     */
    private boolean isUploadOrBackup = false;
    /**
     * VAST UBC
     */
    private VideoStatsRecorder mVideoStatsRecorder; // 推送指标对象
    // 点击播放的方式
    private String mVastStartPlayType = "";
    // 跳转来源页面
    private String mFromPage = "";
    // 客户端各阶段时长信息
    private ConcurrentHashMap mClientPhaseTime;
    /**
     * Tag for every KernelLog.d call in this class.
     */
    public final static String TAG = "VideoVastView";
    /**
     * Assigned in initVastView before any listener is added, so each registered listener can reach
     * it; play() and pause() null-check it because they can be called before initVastView.
     */
    private IVastViewCallback mVastViewCallback;

    // 准备监听
    IPlayer.IPreparedListener mPreparedListener = new IPlayer.IPreparedListener() {
        @Override
        public void onPrepared(IPlayer iPlayer) {
            KernelLog.d(TAG, "video_view onPrepared");
            // Sends the view id, not the IPlayer, so a host that drives several views can tell
            // which one is ready.
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastViewPrepared(getId());
            }
        }
    };

    // 播放完成监听
    IPlayer.ICompletionListener mCompletionListener = new IPlayer.ICompletionListener() {
        @Override
        public void onCompletion(IPlayer iPlayer) {
            KernelLog.d(TAG, "video_view onCompletion");
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastViewCompletion(getId());
            }
        }
    };

    // seek 缓冲完成监听
    IPlayer.ISeekCompleteListener mSeekCompleteListener = new IPlayer.ISeekCompleteListener() {
        @Override
        public void onSeekComplete(IPlayer iPlayer) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastSeekComplete(getId());
            }
        }
    };

    // 缓冲状态监听
    IPlayer.IBufferingStatusListener mBufferingStatusListener = new IPlayer.IBufferingStatusListener() {
        @Override
        public void onBufferingStatus(IPlayer iPlayer, int start, int percent) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastBufferingStatus(getId(), start, percent);
            }
        }
    };
    // 缓冲更新监听
    IPlayer.IBufferingUpdateListener mBufferingUpdateListener = new IPlayer.IBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IPlayer iPlayer, int start, int percent) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastLoadingProgress(getId(), start, percent);
            }
        }
    };

    // 视频播放速度监听
    IPlayer.IPlaySpeedStatsListener mPlaySpeedStatsListener = new IPlayer.IPlaySpeedStatsListener() {
        @Override
        public void onPlaySpeedStats(IPlayer iPlayer, int start, int percent, String type) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onPlaySpeedStats(getId(), start, percent, type);
            }
        }
    };

    // error 监听
    IPlayer.IErrorListener mErrorListener = new IPlayer.IErrorListener() {
        // Only the first int (named start) is passed on as the error value; the method returns
        // false whether or not a callback is set.
        @Override
        public boolean onError(IPlayer iPlayer, int start, int percent) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastViewError(getId(), start);
            }
            return false;
        }
    };

    // audio focus 改变 监听
    IPlayer.IAudioFocusChangeListener mAudioFocusChangeListener = new IPlayer.IAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onAudioFocusChange(getId(), focusChange);
            }
        }
    };
    // P2p 监听
    IPlayer.IUsedP2pListener mUsedP2pListener = new IPlayer.IUsedP2pListener() {
        @Override
        public void onUsedP2p(IPlayer iPlayer, int start) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastP2pUsed(getId(), start);
            }
        }
    };

    // P2p 错误监听
    IPlayer.IP2pStartErrorListener mP2pStartErrorListener = new IPlayer.IP2pStartErrorListener() {
        // Only records the error code as a string under a fixed event name; the callback never
        // hears of it and fromNetwork is not recorded.
        @Override
        public void onStartError(IPlayer iPlayer, boolean fromNetwork, int errorCode) {
            // 收集P2p错误信息
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_play_p2p_start_error", String.valueOf(errorCode));
        }
    };

    // VideoStats UBC SeekInfo 监听
    IPlayer.ISeekInfoStatsListener mSeekInfoStatsListener = new IPlayer.ISeekInfoStatsListener() {
        @Override
        public void onSeekInfoStats(IPlayer iPlayer, String stats) {
            // The view id picks the key prefix: 102 gives netdisk_origin_, 103 netdisk_smooth_,
            // and 111 to 114 give the 360, 480, 720 and 1080 keys. Any other id stores nothing,
            // but the upload and report below still run.
            if (getId() == 102) {
                mVideoStatsRecorder.putSeekInfo("netdisk_origin_seek_info",
                        stats);
            } else if (getId() == 103) {
                mVideoStatsRecorder.putSeekInfo("netdisk_smooth_seek_info",
                        stats);
            } else if (getId() == 111) {
                mVideoStatsRecorder.putSeekInfo(
                        "netdisk_360_seek_info", stats);
            } else if (getId() == 112) {
                mVideoStatsRecorder.putSeekInfo(
                        "netdisk_480_seek_info", stats);
            } else if (getId() == 113) {
                mVideoStatsRecorder.putSeekInfo(
                        "netdisk_720_seek_info", stats);
            } else if (getId() == 114) {
                mVideoStatsRecorder.putSeekInfo(
                        "netdisk_1080_seek_info", stats);
            }
            // 推送指标
            mVideoStatsRecorder.uploadSeekInfo();
            // Upload and report run after the store on every event, so each seek report is sent
            // when it arrives.
            mVideoStatsRecorder.reportSeekInfoUbc();
        }
    };
    // VideoStats UBC SummaryInfo 监听
    IPlayer.ISummaryInfoStatsListener mSummaryInfoStatsListener = new IPlayer.ISummaryInfoStatsListener() {
        @Override
        public void onSummaryInfoStats(IPlayer iPlayer, String stats) {
            // Passes the raw stats string to the host first, then stores the same string under the
            // id key. After that the page source and start play type are copied in from their
            // setters, and the summary is uploaded with the phase-time map. That map field stays
            // null until setClientPhaseTime is called.
            mVastViewCallback.onSummaryInfoStats(stats);
            if (getId() == 102) {
                mVideoStatsRecorder.putSummaryInfo("netdisk_origin_summary_info",
                        stats);
            } else if (getId() == 103) {
                mVideoStatsRecorder.putSummaryInfo("netdisk_smooth_summary_info",
                        stats);
            } else if (getId() == 111) {
                mVideoStatsRecorder.putSummaryInfo("netdisk_360_summary_info",
                        stats);
            } else if (getId() == 112) {
                mVideoStatsRecorder.putSummaryInfo("netdisk_480_summary_info",
                        stats);
            } else if (getId() == 113) {
                mVideoStatsRecorder.putSummaryInfo("netdisk_720_summary_info",
                        stats);
            } else if (getId() == 114) {
                mVideoStatsRecorder.putSummaryInfo("netdisk_1080_summary_info",
                        stats);
            }
            // 页面来源
            mVideoStatsRecorder.setFromPage(mFromPage);
            // 开播方式
            mVideoStatsRecorder.setStartPlayType(mVastStartPlayType);
            // 添加客户端各阶段时长信息
            // 推送指标
            mVideoStatsRecorder.uploadSummaryInfo(mClientPhaseTime);
        }
    };
    // VideoStats UBC OutSyncInfo 监听
    IPlayer.IOutSyncStatsListener mOutSyncStatsListener = new IPlayer.IOutSyncStatsListener() {
        @Override
        public void onOutSyncStats(IPlayer iPlayer, String stats) {
            // Same id-to-prefix mapping as the seek listener, with the _out_sync suffix; ids
            // outside the six store nothing before the upload and report.
            if (getId() == 102) {
                mVideoStatsRecorder.putOutSync("netdisk_origin_out_sync",
                        stats);
            } else if (getId() == 103) {
                mVideoStatsRecorder.putOutSync("netdisk_smooth_out_sync",
                        stats);
            } else if (getId() == 111) {
                mVideoStatsRecorder.putOutSync("netdisk_360_out_sync",
                        stats);
            } else if (getId() == 112) {
                mVideoStatsRecorder.putOutSync("netdisk_480_out_sync",
                        stats);
            } else if (getId() == 113) {
                mVideoStatsRecorder.putOutSync("netdisk_720_out_sync",
                        stats);
            } else if (getId() == 114) {
                mVideoStatsRecorder.putOutSync("netdisk_1080_out_sync",
                        stats);
            }
            // 推送指标
            mVideoStatsRecorder.uploadOutSyncInfo();
            mVideoStatsRecorder.reportOutSyncUbc();
        }
    };
    // VideoStats UBC BdcacheStatusStats 监听
    IPlayer.IBdcacheStatusStatsListener mBdcacheStatusStatsListener = new IPlayer.IBdcacheStatusStatsListener() {
        @Override
        public void onBdcacheStatusStats(IPlayer iPlayer, String stats) {
            KernelLog.d(TAG, "   bd cache Error =: " + stats);
            // The stats string is logged in full before being stored under the id key with the
            // _bd_cache_error suffix.
            if (getId() == 102) {
                mVideoStatsRecorder.putBdCacheError("netdisk_origin_bd_cache_error",
                        stats);
            } else if (getId() == 103) {
                mVideoStatsRecorder.putBdCacheError("netdisk_smooth_bd_cache_error",
                        stats);
            } else if (getId() == 111) {
                mVideoStatsRecorder.putBdCacheError("netdisk_360_bd_cache_error",
                        stats);
            } else if (getId() == 112) {
                mVideoStatsRecorder.putBdCacheError("netdisk_480_bd_cache_error",
                        stats);
            } else if (getId() == 113) {
                mVideoStatsRecorder.putBdCacheError("netdisk_720_bd_cache_error",
                        stats);
            } else if (getId() == 114) {
                mVideoStatsRecorder.putBdCacheError("netdisk_1080_bd_cache_error",
                        stats);
            }
            // 推送指标
            mVideoStatsRecorder.uploadBdCacheError();
            // The report follows the upload; both run even when the id matched none of the six
            // branches.
            mVideoStatsRecorder.reportBdCacheErrorUbc();
        }
    };
    // 解码器监听
    IPlayer.IDecodeModeStateListener mDecodeModeStateListener = new IPlayer.IDecodeModeStateListener() {
        @Override
        public void onDecodeModeState(IPlayer iPlayer, ISettingConstant.MediaMsgType type, int in, String error) {
            if (mVastViewCallback != null) {
                // The message type goes through its own valueOf() and is passed with the int; the
                // error string is not passed on.
                mVastViewCallback.onVastDecodeModeState(getId(), type.valueOf(), in);
            }
        }
    };

    // VideoStats UBC FrameShow 监听
    IPlayer.IFrameShowStatsListener mFrameShowStatsListener = new IPlayer.IFrameShowStatsListener() {
        @Override
        public void onFrameShowStats(IPlayer iPlayer, String stats) {
            KernelLog.d(TAG, "   frameShow =: " + stats);
            // Frame-show stats differ from the other stats listeners: the upload gets the current
            // upload/backup flag, and there is no separate report call.
            if (getId() == 102) {
                mVideoStatsRecorder.putFrameShow("netdisk_origin_frame_show", stats);
            } else if (getId() == 103) {
                mVideoStatsRecorder.putFrameShow("netdisk_smooth_frame_show", stats);
            } else if (getId() == 111) {
                mVideoStatsRecorder.putFrameShow("netdisk_360_frame_show", stats);
            } else if (getId() == 112) {
                mVideoStatsRecorder.putFrameShow("netdisk_480_frame_show", stats);
            } else if (getId() == 113) {
                mVideoStatsRecorder.putFrameShow("netdisk_720_frame_show", stats);
            } else if (getId() == 114) {
                mVideoStatsRecorder.putFrameShow("netdisk_1080_frame_show", stats);
            }
            // 上传或备份状态
            // 推送指标
            mVideoStatsRecorder.uploadFrameShow(getIsUploadOrBackup());
        }
    };
    // VideoStats UBC VideoStutter 监听
    IPlayer.IVideoStutterStatsListener mVideoStutterStatsListener = new IPlayer.IVideoStutterStatsListener() {
        @Override
        public void onVideoStutterStats(IPlayer iPlayer, String stats) {
            KernelLog.d(TAG, "   videoStutter =: " + stats);
            // Stored with the _video_stutter suffix; the upload and report run afterwards as in
            // the other stats listeners.
            if (getId() == 102) {
                mVideoStatsRecorder.putVideoStutter("netdisk_origin_video_stutter",
                        stats);
            } else if (getId() == 103) {
                mVideoStatsRecorder.putVideoStutter("netdisk_smooth_video_stutter",
                        stats);
            } else if (getId() == 111) {
                mVideoStatsRecorder.putVideoStutter("netdisk_360_video_stutter",
                        stats);
            } else if (getId() == 112) {
                mVideoStatsRecorder.putVideoStutter("netdisk_480_video_stutter",
                        stats);
            } else if (getId() == 113) {
                mVideoStatsRecorder.putVideoStutter("netdisk_720_video_stutter",
                        stats);
            } else if (getId() == 114) {
                mVideoStatsRecorder.putVideoStutter("netdisk_1080_video_stutter",
                        stats);
            }
            // 推送指标
            mVideoStatsRecorder.uploadVideoStutter();
            mVideoStatsRecorder.reportVideoStutterUbc();
        }
    };
    // VideoStats UBC PlayError 监听
    IPlayer.IPlayErrorStatsListener mPlayErrorStatsListener = new IPlayer.IPlayErrorStatsListener() {
        @Override
        public void onPlayErrorStats(IPlayer iPlayer, String stats) {
            KernelLog.d(TAG, "   playError =: " + stats);
            // Before the keyed store, the same stats string is sent straight to UBCStatistics,
            // wrapped in the log object built by ubcUploadLogMessage.
            UBCStatistics.onEventStatistics("2143", "video", "sdk_error", "", "","", ubcUploadLogMessage(stats));
            if (getId() == 102) {
                mVideoStatsRecorder.putPlayError("netdisk_origin_play_error",
                        stats);
            } else if (getId() == 103) {
                mVideoStatsRecorder.putPlayError("netdisk_smooth_play_error",
                        stats);
            } else if (getId() == 111) {
                mVideoStatsRecorder.putPlayError("netdisk_360_play_error",
                        stats);
            } else if (getId() == 112) {
                mVideoStatsRecorder.putPlayError("netdisk_480_play_error",
                        stats);
            } else if (getId() == 113) {
                mVideoStatsRecorder.putPlayError("netdisk_720_play_error",
                        stats);
            } else if (getId() == 114) {
                mVideoStatsRecorder.putPlayError("netdisk_1080_play_error",
                        stats);
            }
            // 记录error码
            String content = parseErrorCodeContent(stats);
            // An empty result leaves the error code tag untouched here; it is empty when parsing
            // finds no code or throws. For example, a parsed code of 1001 becomes the tag
            // "@#error_code=1001".
            if (!TextUtils.isEmpty(content)) {
                content = "@#error_code=" + content;
                mVideoStatsRecorder.setErrorCodeTag(content);
            }
            // The error info is fetched from the host when the error arrives, so it matches the
            // host's state at that moment.
            mVideoStatsRecorder.setPlayErrorInfo(mVastViewCallback.getPlayErrorInfo());
            // 推送指标
            mVideoStatsRecorder.uploadPlayError();
            mVideoStatsRecorder.reportPlayErrorUbc();
        }
    };
    // 更新M3u8文件回调
    IPlayer.IUpdateM3u8Listener mUpdateM3u8Listener = new IPlayer.IUpdateM3u8Listener() {
        @Override
        public String onUpdateM3u8Listener() {
            // The player pulls the playlist text through this hook, and whatever the host returns
            // goes back unchanged.
            String m3u8;
            m3u8 = mVastViewCallback.getUpdatedM3u8();
            return m3u8;
        }
    };
    // VideoStats UBC UserNumber 监听
    IPlayer.IUserNumberStatsListener mUserNumberStatsListener = new IPlayer.IUserNumberStatsListener() {
        @Override
        public void onUserNumberStats(IPlayer iPlayer, String stats) {
            KernelLog.d(TAG, "   userNumber =: " + stats);
            // Stored with the _user_number suffix; the upload and report follow as in the other
            // stats listeners.
            if (getId() == 102) {
                mVideoStatsRecorder.putUserNumber("netdisk_origin_user_number",
                        stats);
            } else if (getId() == 103) {
                mVideoStatsRecorder.putUserNumber("netdisk_smooth_user_number",
                        stats);
            } else if (getId() == 111) {
                mVideoStatsRecorder.putUserNumber("netdisk_360_user_number",
                        stats);
            } else if (getId() == 112) {
                mVideoStatsRecorder.putUserNumber("netdisk_480_user_number",
                        stats);
            } else if (getId() == 113) {
                mVideoStatsRecorder.putUserNumber("netdisk_720_user_number",
                        stats);
            } else if (getId() == 114) {
                mVideoStatsRecorder.putUserNumber("netdisk_1080_user_number",
                        stats);
            }
            // 推送指标
            mVideoStatsRecorder.uploadUserNumber();
            mVideoStatsRecorder.reportUserNumberUbc();
        }
    };

    // 硬解错误监听
    IPlayer.IHardDecodeErrorListener mHardDecodeErrorListener = new IPlayer.IHardDecodeErrorListener() {
        @Override
        public void onHardDecodeError(IPlayer iPlayer, ISettingConstant.HardDecodeErrorType hardDecodeErrorType) {
            if (mVastViewCallback != null) {
                // The error type enum is forwarded as is, with the view id.
                mVastViewCallback.onHardDecodeError(getId(), hardDecodeErrorType);
            }
        }
    };

    // videoSize监听
    IPlayer.IVideoSizeChangedListener mVideoSizeChangedListener = new IPlayer.IVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IPlayer iPlayer, int width, int height) {
            KernelLog.d(TAG, "分辨率： " +
                    width + " * " + height);
            // The cast makes this a floating-point division, so a zero height throws nothing. A
            // 1920 by 1080 video gives about 1.78 and is landscape. A 1080 by 1920 video gives
            // 0.5625 and a square gives exactly 1.0, and both are portrait because the test is
            // strictly greater than 1. A zero height with a positive width gives Infinity, which
            // is landscape; 0 by 0 gives NaN, which fails the test and is portrait.
            double percent = (double) width * 1.0 / (double) height;
            if (percent > 1) {
                isLandscape = true;
            } else {
                isLandscape = false;
            }
            // Called on every size report, even when the orientation has not changed since the
            // last one.
            mVastViewCallback.onLandscapeChanged(isLandscape);
        }
    };

    // VideoStats UBC NetworkInfoStats Listener
    IPlayer.INetworkInfoStatsListener mNetworkInfoStatsListener = new IPlayer.INetworkInfoStatsListener() {
        @Override
        public void onNetworkInfoStats(IPlayer iPlayer, String stats) {
            KernelLog.d(TAG, "onNetworkInfoStats： " +
                    "stats:" + stats);
            // The stats string is logged, then stored with the _network_info_stats suffix,
            // uploaded and reported.
            if (getId() == 102) {
                mVideoStatsRecorder.putNetworkInfo("netdisk_origin_network_info_stats",
                        stats);
            } else if (getId() == 103) {
                mVideoStatsRecorder.putNetworkInfo("netdisk_smooth_network_info_stats",
                        stats);
            } else if (getId() == 111) {
                mVideoStatsRecorder.putNetworkInfo("netdisk_360_network_info_stats",
                        stats);
            } else if (getId() == 112) {
                mVideoStatsRecorder.putNetworkInfo("netdisk_480_network_info_stats",
                        stats);
            } else if (getId() == 113) {
                mVideoStatsRecorder.putNetworkInfo("netdisk_720_network_info_stats",
                        stats);
            } else if (getId() == 114) {
                mVideoStatsRecorder.putNetworkInfo("netdisk_1080_network_info_stats",
                        stats);
            }
            // 推送指标
            mVideoStatsRecorder.uploadNetworkInfo();
            mVideoStatsRecorder.reportNetworkInfoStatsUbc();
        }
    };

    /**
     * The four constructors only pass through to the view base class; nothing is set up until
     * initVastView is called.
     */
    public VideoVastView(Context context) {
        super(context);
    }

    public VideoVastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoVastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoVastView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Upload/backup flag read by the frame-show listener each time frame stats are uploaded.
     */
    public void setIsUploadOrBackup(boolean isUploadOrBackup) {
        this.isUploadOrBackup = isUploadOrBackup;
    }

    public boolean getIsUploadOrBackup() {
        return isUploadOrBackup;
    }

    /**
     * Read when the summary stats are uploaded, so a value set after playback starts still applies
     * to that summary.
     */
    public void setmVastStartPlayType(String mVastStartPlayType) {
        this.mVastStartPlayType = mVastStartPlayType;
    }

    /**
     * Copied into the recorder when the summary stats are uploaded, just like the start play type.
     */
    public void setFromPage(String mFromPage) {
        this.mFromPage = mFromPage;
    }

    /**
     * 上传错误信息日志
     */
    private JSONObject ubcUploadLogMessage(final String stats) {
        // The session id is read from app config under its key as written. The log type is
        // OPERATION and the level is ERROR, both converted to strings.
        String startSession = AppConfig2.getInstance().getString("key_start_seesion_id");
        LogType type = LogType.OPERATION;
        String currentId = String.valueOf(type.getType());
        com.baidu.netdisk.ubc.log.LogLevel levelType = com.baidu.netdisk.ubc.log.LogLevel.ERROR;
        String logLevel = levelType.getLevel();
        // System.currentTimeMillis() is called twice, so the two timestamp arguments can differ by
        // a millisecond or so. The stats string is the payload, and the same event id used in the
        // UBC call is passed again here.
        return UbcLogBuilder.INSTANCE.createSingleLog(String.valueOf(System.currentTimeMillis()), AccountUtils.getInstance().getUid(),
                RequestCommonParams.getClientType(), currentId, logLevel, startSession, "2143", String.valueOf(System.currentTimeMillis()), stats);
    }

    /**
     * 初始化播放器并注册监听
     */
    public void initVastView(int playerId, IVastViewCallback callback) {
        // 设置播放器ID
        setId(playerId);
        // 保存回调
        mVastViewCallback = callback;
        // VideoState 初始化
        mVideoStatsRecorder = mVastViewCallback.getVideoStatsRecorder();
        // setId must come first because getId() picks this creation-time key and tags every later
        // callback. The recorder must come from the callback before this store. Ids outside the
        // six record no creation time.
        if (getId() == 102) {
            mVideoStatsRecorder.putClientTime("origin_vast_view_create", System.currentTimeMillis());
        } else if (getId() == 103) {
            mVideoStatsRecorder.putClientTime("smooth_vast_view_create", System.currentTimeMillis());
        } else if (getId() == 111) {
            mVideoStatsRecorder.putClientTime("360_vast_view_create", System.currentTimeMillis());
        } else if (getId() == 112) {
            mVideoStatsRecorder.putClientTime("480_vast_view_create", System.currentTimeMillis());
        } else if (getId() == 113) {
            mVideoStatsRecorder.putClientTime("720_vast_view_create", System.currentTimeMillis());
        } else if (getId() == 114) {
            mVideoStatsRecorder.putClientTime("1080_vast_view_create", System.currentTimeMillis());
        }
        // 初始化vastPlayer
        initPlayer();
        // 设置监听
        addListener(mPreparedListener);
        // Every listener is added only after the callback and recorder fields are assigned above
        // and the player is initialized. Stats listeners reach the recorder without a null check,
        // so they depend on this order.
        addListener(mCompletionListener);
        addListener(mSeekCompleteListener);
        addListener(mBufferingStatusListener);
        addListener(mBufferingUpdateListener);
        // 视频播放速度监听
        addListener(mPlaySpeedStatsListener);
        addListener(mUsedP2pListener);
        addListener(mP2pStartErrorListener);
        addListener(mBdcacheStatusStatsListener);
        addListener(mErrorListener);
        // 解码器监听
        addListener(mDecodeModeStateListener);
        // 硬解失败监听
        addListener(mHardDecodeErrorListener);
        addListener(mOutSyncStatsListener);
        addListener(mSeekInfoStatsListener);
        addListener(mSummaryInfoStatsListener);
        addListener(mPlayErrorStatsListener);
        addListener(mVideoStutterStatsListener);
        addListener(mFrameShowStatsListener);
        addListener(mUserNumberStatsListener);
        addListener(mVideoSizeChangedListener);
        addListener(mNetworkInfoStatsListener);
        // The playlist hook is set through its own setter rather than addListener.
        setUpdateM3u8Listener(mUpdateM3u8Listener);
        // 设置audiofocusChange 监听
        putAudioFocusListener();
    }

    /**
     * VastView 对应客户端统计指标
     */
    public void setVideoVastViewSetting() {
        // Turns on play-error, frame-show, stutter and out-sync stats. Seek, summary, cache,
        // user-number and network stats are not switched here.
        setPlayErrorEnable(true);
        setFrameShowStatsEnable(true);
        setVideoStutterStatsEnable(true);
        setOutSyncEnable(true);
    }

    /**
     * 开始播放
     */
    @Override
    public int play() {
        // The host is told before the base class starts playback, and the base class's return code
        // is passed back unchanged.
        if (mVastViewCallback != null) {
            mVastViewCallback.onVastPlay(getId());
        }
        return super.play();
    }

    /**
     * 暂停播放
     */
    @Override
    public int pause() {
        // Same order as play(): the host callback runs first, then the base class pause result is
        // returned.
        if (mVastViewCallback != null) {
            mVastViewCallback.onVastPause(getId());
        }
        return super.pause();
    }

    /**
     * 注册AudioFocus监听
     */
    public void putAudioFocusListener() {
        // Called at the end of initVastView; it can be called again to restore the listener after
        // cleanAudioFocusListener.
        setAudioFocusChangeListener(mAudioFocusChangeListener);
    }

    /**
     * 清除AudioFocus监听
     */
    public void cleanAudioFocusListener() {
        // Drops the audio focus listener through the base class, after which focus changes no
        // longer reach the host.
        removeAudioFocusChangeListener();
    }

    /**
     * 解析播放器 ErrorCode
     */
    private String parseErrorCodeContent(String errorInfo) {
        // Expects JSON like {"error_info":{"player_error":[{"error_code":-5}]}}, which gives "-5".
        // Only the first array element is read. A missing error_info, a missing or empty
        // player_error, or a first element with no error_code returns "". Any exception is caught
        // and logged, and "" is returned. That covers text that is not JSON, a field of the wrong
        // type, or an error_code that getAsInt cannot read.
        String errorContent = "";
        try {
            JsonObject jsonObject = JsonUtils.parseJsonObject(errorInfo);
            JsonObject error = null;
            if (jsonObject.has("error_info")) {
                error = jsonObject.get("error_info").getAsJsonObject();
            }
            if (error == null) {
                return errorContent;
            }
            JsonArray playerError = null;
            if (error.has("player_error")) {
                playerError = error.get("player_error").getAsJsonArray();
            }
            if (playerError == null || playerError.size() <= 0) {
                return errorContent;
            }

            JsonObject message = playerError.get(0).getAsJsonObject();
            if (message.has("error_code")) {
                errorContent = String.valueOf(message.get("error_code").getAsInt());
            }
        } catch (Exception e) {
            KernelLog.d(TAG, "getErrorCodeContent error, "
                    + e.getMessage());
        }
        return errorContent;
    }

    /**
     * 客户端各阶段时长
     */
    public void setClientPhaseTime(ConcurrentHashMap clientPhaseTime) {
        // Stores a copy, so later changes to the caller's map do not affect the summary upload.
        // The ConcurrentHashMap copy constructor throws NullPointerException for a null map or for
        // any null key or value in it.
        mClientPhaseTime = new ConcurrentHashMap(clientPhaseTime);
    }


}
