package com.baidu.vast;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The player that VastView drives (Media, over the native engine, implements it), and the listeners
 * it reports to: Media hands each event to the listeners of the matching interface.
 */
public interface IPlayer {
    int init();
    int prepareAsync();
    void setSource(String sourceUri);
    void setFileMd5(String md5);
    void setFsid(String fsid);
    int start();
    int stop();
    int pause();
    int setStartPos(long msec);
    int seekTo(long msec);
    int accurateSeek(long msec);
    long getDuration();
    long getCurrentPosition();
    boolean isPlaying();
    boolean isPaused();
    void reset();
    int release();
    void setPlayRate(float rate);
    float getPlayRate();
    void setSpeedLimit(int maxPlaySpeed);
    void setPlayLoop(int playLoop);
    int getPlayLoop();
    void setVideoScalingMode(int scalingMode);
    void setDecodeMode(ISettingConstant.DecodeMode mediaCodecFlag);
    ISettingConstant.DecodeMode getDecodeMode();
    void setEnableDolby(boolean enableDolby);
    void setRetainLastFrame(boolean retainLastFrame);
    void setUserAgent(String userAgent);
    void setReferer(String referer);
    void setCustomHttpHeader(String customHttpHeader);
    void setEnableAccurateSeek(boolean enableAccurateSeek);
    void setEnablePlayFirstSegment(boolean enablePlayFirstSegment);
    void setEnableCustomHls(boolean enableCustomHls);
    void setTargetInfo(ISettingConstant.ResolutionType resolutionType, String url);
    void setNetworkMode(int networkMode);
    void setEnableLongConnect(boolean enable);
    void setCacheMode(int cacheMode);
    void setCacheSize(int cacheSize);
    void setCacheFilePath(String cacheFilePath);
    void setEnableShowCacheState(boolean enableShowCacheState);
    void setLogLevel(int logLevel);
    void setLogUploadLevel(int logLevel);
    void setLogProcessMode(int logMode);
    void setEnableMute(boolean enableMute);
    boolean isEnableMute();
    void setVolumeSize(int size);
    int getVolumeSize();
    void setEnableStatistical(boolean enable);
    void enableCryptoPlay(String fileLen,String playToken);
    void disableCryptoPlay();
    void setKeyframeHttpRequestInfo(String url, String headers, String post_data);
    boolean startLoadKeyframes(String url, String headers, String post_data);
    void sotpLoadKeyframes();
    void requestKeyframes(int width, int height);
    void setVideoCoverHttpRequestInfo(String url, String headers, String post_data);
    boolean startGetVideoCover(String url, String headers, String post_data, int width);
    void stopGetVideoCover();
    void setP2pCommonParam(String appVersion, String xua, String staticCookie, int hotVersion, String p2pProductName, String p2pTaskgroupInfo);
    void setP2pSmoothParam(String dynamicCookie, String taskgroupIdMapping);
    void setP2pOriginParam(String cookieMapping, String taskGroupInfo);
    void setUincomParam(String uincomParam);
    void setCachePath(String notDeletePath, String deletePath);
    void setOnlineUrl(String onlineUrl);
    void setPaninsideSubtitleOption(boolean enableSubtitle, String sapghsdc);
    String getInsideSubtitleList();
    void disableSubtitle();
    void changeSubtitle(int index,String language);
    void setSubtitleOffsetTime(int offsetTime);
    int getSubtitleOffsetTime();
    void setPingResult(String ip,String delay);
    void setFrameShowStatsEnable(boolean enable);
    void setVideoStutterStatsEnable(boolean enable);
    void setPlayErrorEnable(boolean enable);
    void setOutSyncEnable(boolean enable);
    void setSeekInfoEnable(boolean enable);
    void setSummaryInfoEnable(boolean enable);
    void setnetworkInfoStatsEnable(boolean enable);
    void setEnableVpp(boolean enable);
    void setMediaSource(int videoSource);
    void setMediaFrom(int videoFrom);
    String getFormat();
    String getSummaryInfo();
    String getMediaInfo();
    void setVideoDisable(boolean enable);
    void setEnableSuperResolution(boolean enable);
    void setSuperResolutionModeFile(String cnn_native_path, String cnn_model_path);
    void setSuperResolutionMode(int supper_resolution_mode);
    void setSuperLimitVideoFileDuration(int video_file_duration_min, int video_file_duration_max);
    void setSuperLimitTime(int supper_limit_time);
    void setSuperLimitVideoFileBitrate(int bitrate_max);
    void setSuperLimitFirstFrameNumber(int supper_limit_first_frame_number);
    void setSuperLimitOneFrameTimeout(int supper_limit_one_frame_timeout);
    void setFrameDrop(int level);
    void setLogSessionId(String sessionId);
    void setLogModuleId(String moduleId);
    void setLogTaskId(String taskId);
    void setUid(String uid);
    void setClientType(String clientType);
    void setDeviceModel(String deviceModel);
    void setControlBackhostOption(boolean AdPreload, String host);
    void setBackhostOption(boolean enable, long timeout, long size);
    void setHttpsRollbackOption(boolean enable, boolean useSystemCACrt, long interval, int retry);
    void setHttpdnsOption(boolean enable, String server, String account);
    void setDnsCacheOption(int times);
    void setNoblockaddrinfoOption(int enable);
    void setEnableDisposeAdError(boolean enable);
    void setEnableDelHasbeenPlayCache(boolean enable);
    void setFirstHighWaterMarkInMs(int firstHighMs, int nextHighMs);
    void setHttpPostData(String httpPostData);
    void setDisplay(SurfaceHolder sh);
    void setSurface(Surface surface);
    void addClientListener(IPlayerListener listener);
    void removeClientListener(IPlayerListener listener);
    void addVastListener(IPlayerListener listener);
    void removeVastListener(IPlayerListener listener);
    void setUpdateM3u8Listener(IUpdateM3u8Listener listener);
    void clearListeners();

    /** Every listener that a player takes. */
    interface IPlayerListener {
    }

    interface IErrorListener extends IPlayerListener {
        boolean onError(IPlayer mp, int what, int extra);
    }

    interface IPreparedListener extends IPlayerListener {
        void onPrepared(IPlayer mp);
    }

    interface ICompletionListener extends IPlayerListener {
        void onCompletion(IPlayer mp);
    }

    interface IBufferingUpdateListener extends IPlayerListener {
        void onBufferingUpdate(IPlayer mp, int percent, int speed);
    }

    interface ISeekCompleteListener extends IPlayerListener {
        void onSeekComplete(IPlayer mp);
    }

    interface ISeekCompleteWithRetListener extends IPlayerListener {
        void onSeekCompleteWithRet(IPlayer mp, int ret, int position);
    }

    interface IVideoSizeChangedListener extends IPlayerListener {
        void onVideoSizeChanged(IPlayer mp, int width, int height);
    }

    interface IRenderingStartListener extends IPlayerListener {
        void onVideoRenderingStart(IPlayer mp);

        void onAudioRenderingStart(IPlayer mp);
    }

    interface IBufferingStatusListener extends IPlayerListener {
        void onBufferingStatus(IPlayer mp, int status, int percent);
    }

    interface ISubtitleTextListener extends IPlayerListener {
        void onSubtitleText(IPlayer mp, String text);
    }

    interface IKeyframeListener extends IPlayerListener {
        void onKeyframe(IPlayer mp, boolean success, int index, String path);
    }

    interface IVideoCoverListener extends IPlayerListener {
        void onVideoCover(IPlayer mp, boolean success, int width, String path);
    }

    interface INetworkPingListener extends IPlayerListener {
        void onPingNetwork(IPlayer mp, int sessionId, int timeout, String targetUrl);
    }

    interface IFrameShowStatsListener extends IPlayerListener {
        void onFrameShowStats(IPlayer mp, String stats);
    }

    interface IVideoStutterStatsListener extends IPlayerListener {
        void onVideoStutterStats(IPlayer mp, String stats);
    }

    interface IPlayErrorStatsListener extends IPlayerListener {
        void onPlayErrorStats(IPlayer mp, String stats);
    }

    interface IUserNumberStatsListener extends IPlayerListener {
        void onUserNumberStats(IPlayer mp, String stats);
    }

    interface IChangeSubtitleListener extends IPlayerListener {
        void onChangeSubtitle(IPlayer mp, int index, int ret, String language);
    }

    interface IPlaySpeedStatsListener extends IPlayerListener {
        void onPlaySpeedStats(IPlayer mp, int speed, int type, String stats);
    }

    interface IVideoSarChangedListener extends IPlayerListener {
        void onVideoSarChanged(IPlayer mp, int num, int den);
    }

    interface IPlayNextLoopListener extends IPlayerListener {
        void onPlayNextLoop(IPlayer mp, int loop);
    }

    interface ITranscodingListener extends IPlayerListener {
        void onTranscoding(IPlayer mp, boolean transcoding);
    }

    interface IUsedP2pListener extends IPlayerListener {
        void onUsedP2p(IPlayer mp, int used);
    }

    interface IDecodeModeStateListener extends IPlayerListener {
        void onDecodeModeState(IPlayer mp, ISettingConstant.MediaMsgType type, int code, String info);
    }

    interface IHardDecodeErrorListener extends IPlayerListener {
        void onHardDecodeError(IPlayer mp, ISettingConstant.HardDecodeErrorType type);
    }

    interface IErrorCurFragmentUrl extends IPlayerListener {
        void onErrorCurFragmentUrl(IPlayer mp, String url);
    }

    interface INetworkAbnormal extends IPlayerListener {
        void onNetworkAbnormal(IPlayer mp);
    }

    interface IP2pStartErrorListener extends IPlayerListener {
        void onStartError(IPlayer mp, boolean error, int code);
    }

    interface IBdcacheStatusStatsListener extends IPlayerListener {
        void onBdcacheStatusStats(IPlayer mp, String stats);
    }

    interface IOutSyncStatsListener extends IPlayerListener {
        void onOutSyncStats(IPlayer mp, String stats);
    }

    interface ISuperResolutionStatus extends IPlayerListener {
        void onSuperResolutionStatus(IPlayer mp, ISettingConstant.MediaMsgType type, ISettingConstant.SuperResolutionMode mode);
    }

    interface ISeekInfoStatsListener extends IPlayerListener {
        void onSeekInfoStats(IPlayer mp, String stats);
    }

    interface ISummaryInfoStatsListener extends IPlayerListener {
        void onSummaryInfoStats(IPlayer mp, String stats);
    }

    interface INetworkInfoStatsListener extends IPlayerListener {
        void onNetworkInfoStats(IPlayer mp, String stats);
    }

    interface IPlayerLogListener {
        void onLogShow(String logInfo);
    }

    interface IUpdateM3u8Listener {
        String onUpdateM3u8Listener();
    }

    interface IAudioFocusChangeListener {
        void onAudioFocusChange(int focusChange);
    }

    interface IGetBitmapReadyListener extends IPlayerListener {
        void onBitmapReady(IPlayer mp, Bitmap bitmap);
    }
}
