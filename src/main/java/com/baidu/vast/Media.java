/*
 * Wraps a native media player behind the IPlayer interface: nearly every public method forwards
 * its arguments unchanged to a matching private native method and returns whatever that method
 * returns. Events travel the other way: postEventFromNative turns an event code and its arguments
 * into a Message, sends ten statistics codes to StatsHandler and every other code to EventHandler,
 * and both handlers fan the message out through onNotify to the Vast listener set first and then
 * to the client set. Listener additions, removals and clears are also queued as messages, on
 * ListenerHandler. All three handlers share the looper chosen in the constructor, so the two
 * listener sets are changed and read only on that looper's thread, in queue order. Log lines and
 * m3u8 update requests go to static listeners shared by every instance, and codec choice falls
 * back to DefaultMediaCodecSelector, which ranks the device's decoders for a MIME type.
 */
package com.baidu.vast;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.baidu.vast.utils.VastLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 播放器核心，实现播放器管理器的播放器接口(IPlayer)
 */
public class Media implements IPlayer{
    /**
     * Log tag for the codec selection messages and the warning onNotify writes for event codes it
     * has no case for.
     */
    private static final String TAG = "Media";

    /**
     * Guards sLogListener; postLogFromNative and setPlayerLogListener both lock it, so once the
     * setter returns the replaced listener is not called again.
     */
    private static Object sLogLock = new Object();
    /**
     * Static, so a single log listener receives log lines for every Media instance; while it is
     * null, postLogFromNative drops each line.
     */
    private static IPlayerLogListener sLogListener;

    private Context mAppContext;
    /**
     * Receives every non-statistics event; it is null only when the constructor found no looper,
     * and then postEventFromNative drops those events.
     */
    private EventHandler mEventHandler;
    /**
     * Applies listener-set changes on the same looper that delivers events, so the sets are only
     * changed between deliveries, never during one.
     */
    private ListenerHandler mListenerHandler;
    /**
     * Carries the statistics events split off in postEventFromNative; unlike EventHandler it never
     * resets the player.
     */
    private StatsHandler mStatsHandler ;
    /**
     * Set by setDisplay and cleared by setSurface; updateSurfaceScreenOn only acts while it is
     * non-null.
     */
    private SurfaceHolder mSurfaceHolder;
    /**
     * Static, so the last setUpdateM3u8Listener call on any instance replaces the listener for all
     * of them.
     */
    private static IUpdateM3u8Listener updateM3u8Listener;

    /**
     * Starts with no surface and empty listener sets; the handlers are bound to one looper here
     * and are never rebound later.
     */
    public Media(Context appContext) {
        this.mSurfaceHolder = null;
        this.mAppContext = appContext;
        this.mediaInfo = null;
        this.mediaPlaybackInfo = null;

        this.mClientListenerList = new HashSet<IPlayerListener>();
        this.mVastListenerList = new HashSet<IPlayerListener>();

        // Prefers the calling thread's looper, so callbacks come back on the thread that built the
        // player; a thread with no looper falls back to the main looper.
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            this.mEventHandler = new EventHandler(this, looper);
            this.mListenerHandler = new ListenerHandler(this, looper);
            this.mStatsHandler = new StatsHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            this.mEventHandler = new EventHandler(this, looper);
            this.mListenerHandler = new ListenerHandler(this, looper);
            this.mStatsHandler = new StatsHandler(this, looper);
        } else {
            this.mEventHandler = null;
            this.mListenerHandler = null;
            this.mStatsHandler = null;
        }
    }


    /**
     * Returns the native status code as is; nothing in Java interprets it.
     */
    @Override
    public int init() {
        return nativeInit();
    }

    private native int nativeInit();

    /**
     * Returns only the native status of the request; readiness reaches listeners separately, when
     * a MEDIA_PREPARED event is dispatched to IPreparedListener.
     */
    @Override
    public int prepareAsync(){
        return nativePrepareAsync();
    }

    private native int nativePrepareAsync();

    /**
     * Like the other setters here, hands the value to native code with no null or format check on
     * the Java side.
     */
    @Override
    public void setSource(String sourceUri) {
        nativeSetSource(sourceUri);
    }

    private native void nativeSetSource(String sourceUri);

    @Override
    public void setFileMd5(String md5) {
        nativeSetFileMd5(md5);
    }

    private native void nativeSetFileMd5(String md5);

    @Override
    public void setFsid(String fsid) {
        nativeSetFsid(fsid);
    }

    private native void nativeSetFsid(String fsid);

    @Override
    public int start() {
        return nativeStart();
    }

    private native int nativeStart();

    @Override
    public int stop() {
        return nativeStop();
    }

    private native int nativeStop();

    @Override
    public int pause() {
        return nativePause();
    }

    private native int nativePause();

    /**
     * The msec value is forwarded unchanged; no range check against getDuration is made in Java.
     */
    @Override
    public int setStartPos(long msec){
        return nativeSetStartPos(msec);
    }

    private native int nativeSetStartPos(long msec);

    /**
     * A MEDIA_SEEK_COMPLETE event, when one is posted, is delivered to both ISeekCompleteListener
     * and ISeekCompleteWithRetListener, so one seek can produce two callbacks on a listener
     * implementing both.
     */
    @Override
    public int seekTo(long msec) {
        return nativeSeekTo(msec);
    }

    private native int nativeSeekTo(long msec);

    @Override
    public int accurateSeek(long msec){
        return nativeAccurateSeek(msec);
    }

    private native int nativeAccurateSeek(long msec);

    /**
     * Read straight from native code on each call; nothing is cached in Java, so duration and
     * position are always the native player's current values.
     */
    @Override
    public long getDuration() {
        return nativeGetDuration();
    }

    private native long nativeGetDuration();

    @Override
    public long getCurrentPosition() {
        return nativeGetCurrentPosition();
    }

    private native long nativeGetCurrentPosition();

    /**
     * isPlaying and isPaused are separate native queries, so callers should not assume one is the
     * negation of the other.
     */
    @Override
    public boolean isPlaying(){
        return nativeIsPlaying();
    }

    private native boolean nativeIsPlaying();

    @Override
    public boolean isPaused(){
        return nativeIsPaused();
    }

    private native boolean nativeIsPaused();

    /**
     * Resets native state first and then clears pending events, so an event posted during
     * nativeReset is removed too; the int that nativeReset returns is discarded.
     */
    @Override
    public void reset() {
        nativeReset();

        // Removes every pending message and callback on EventHandler only; messages queued on
        // StatsHandler and ListenerHandler stay, so queued statistics are still delivered and
        // queued listener changes still apply after a reset.
        this.mEventHandler.removeCallbacksAndMessages(null);
    }

    private native int nativeReset();

    /**
     * Unlike reset, leaves all handler queues untouched and returns the native status code.
     */
    @Override
    public int release() {
        return nativeRelease();
    }

    private native int nativeRelease();

    /**
     * The rate is forwarded as a float; getPlayRate reads it back from native code rather than
     * from a Java field.
     */
    @Override
    public void setPlayRate(float rate){
        nativeSetPlayRate(rate);
    }

    private native void nativeSetPlayRate(float rate);

    @Override
    public float getPlayRate(){
        return nativeGetPlayRate();
    }

    private native float nativeGetPlayRate();

    @Override
    public void setSpeedLimit(int maxPlaySpeed){
        nativeSetSpeedLimit(maxPlaySpeed);
    }

    private native void nativeSetSpeedLimit(int maxPlaySpeed);

    /**
     * Loop count and other integer options are passed through unchanged; loop transitions surface
     * later as MEDIA_PLAY_NEXT_LOOP events carrying arg1.
     */
    @Override
    public void setPlayLoop(int playLoop){
        nativeSetPlayLoop(playLoop);
    }

    private native void nativeSetPlayLoop(int playLoop);

    @Override
    public int getPlayLoop(){
        return nativeGetPlayLoop();
    }

    private native int nativeGetPlayLoop();

    @Override
    public void setVideoScalingMode(int scalingMode){
        nativeSetVideoScalingMode(scalingMode);
    }

    private native void nativeSetVideoScalingMode(int scalingMode);

    /**
     * Converts the enum to its int code with valueOf() before crossing into native code, and
     * getDecodeMode maps the returned int back through getEnum, so both directions depend on that
     * enum's mapping.
     */
    @Override
    public void setDecodeMode(ISettingConstant.DecodeMode mediaCodecFlag){
        nativeSetDecodeMode(mediaCodecFlag.valueOf());
    }

    private native void nativeSetDecodeMode(int mediaCodecFlag);

    @Override
    public ISettingConstant.DecodeMode getDecodeMode(){
        return ISettingConstant.DecodeMode.getEnum(nativeGetDecodeMode());
    }

    private native int nativeGetDecodeMode();

    @Override
    public void setEnableDolby(boolean enableDolby){
        nativeSetEnableDolby(enableDolby);
    }

    private native void nativeSetEnableDolby(boolean enableDolby);

    @Override
    public void setRetainLastFrame(boolean retainLastFrame){
        nativeSetRetainLastFrame(retainLastFrame);
    }

    private native void nativeSetRetainLastFrame(boolean retainLastFrame);


    @Override
    public void setUserAgent(String userAgent){
        nativeSetUserAgent(userAgent);
    }

    private native void nativeSetUserAgent(String userAgent);

    @Override
    public void setReferer(String referer){
        nativeSetReferer(referer);
    }

    private native void nativeSetReferer(String referer);

    @Override
    public void setCustomHttpHeader(String customHttpHeader){
        nativeSetCustomHttpHeader(customHttpHeader);
    }

    private native void nativeSetCustomHttpHeader(String customHttpHeader);

    @Override
    public void setEnableAccurateSeek(boolean enableAccurateSeek) {
        nativeSetEnableAccurateSeek(enableAccurateSeek);
    }

    private native void nativeSetEnableAccurateSeek(boolean enableAccurateSeek);

    @Override
    public void setEnablePlayFirstSegment(boolean enablePlayFirstSegment) {
        nativeSetEnablePlayFirstSegment(enablePlayFirstSegment);
    }

    private native void nativeSetEnablePlayFirstSegment(boolean enablePlayFirstSegment);

    @Override
    public void setEnableCustomHls(boolean enableCustomHls){
        nativeSetEnableCustomHls(enableCustomHls);
    }

    private native void nativeSetEnableCustomHls(boolean enableCustomHls);

    /**
     * Only the resolution type is converted, through valueOf(); the url is passed as is.
     */
    @Override
    public void setTargetInfo(ISettingConstant.ResolutionType resolutionType, String url){
        nativeSetTargetInfo(resolutionType.valueOf(),url);
    }

    private native void nativeSetTargetInfo(int resolutionType, String url);

    @Override
    public void setNetworkMode(int networkMode){
        nativeSetNetworkMode(networkMode);
    }

    private native void nativeSetNetworkMode(int networkMode);

    @Override
    public void setEnableLongConnect(boolean enable){
        nativeSetEnableLongConnect(enable);
    }

    private native void nativeSetEnableLongConnect(boolean enable);

    /**
     * Cache mode, size and file path are three independent native settings; no Java code ties them
     * together or checks them against each other.
     */
    @Override
    public void setCacheMode(int cacheMode){
        nativeSetCacheMode(cacheMode);
    }

    private native void nativeSetCacheMode(int cacheMode);

    @Override
    public void setCacheSize(int cacheSize){
        nativeSetCacheSize(cacheSize);
    }

    private native void nativeSetCacheSize(int cacheSize);

    @Override
    public void setCacheFilePath(String cacheFilePath){
        nativeSetCacheFilePath(cacheFilePath);
    }

    private native void nativeSetCacheFilePath(String cacheFilePath);

    @Override
    public void setEnableShowCacheState(boolean enableShowCacheState){
        nativeSetEnableShowCacheState(enableShowCacheState);
    }

    private native void nativeSetEnableShowCacheState(boolean enableShowCacheState);

    /**
     * Log level, upload level and process mode are each separate native settings; log lines
     * themselves come back through postLogFromNative.
     */
    @Override
    public void setLogLevel(int logLevel){
        nativeSetLogLevel(logLevel);
    }

    private native void nativeSetLogLevel(int logLevel);

    @Override
    public void setLogUploadLevel(int logLevel) {
        nativeSetLogUploadLevel(logLevel);
    }

    private native void nativeSetLogUploadLevel(int logLevel);

    @Override
    public void setLogProcessMode(int logMode) {
        nativeSetLogProcessMode(logMode);
    }

    private native void nativeSetLogProcessMode(int logMode);

    @Override
    public void setEnableMute(boolean enableMute) {
        nativeSetEnableMute(enableMute);
    }

    private native void nativeSetEnableMute(boolean enableMute);

    @Override
    public boolean isEnableMute() {
        return nativeIsEnableMute();
    }

    private native boolean nativeIsEnableMute();

    /**
     * Volume size is an int passed straight through; mute is a separate flag, set with
     * setEnableMute and read back with isEnableMute.
     */
    @Override
    public void setVolumeSize(int size){
        nativeSetVolumeSize(size);
    }

    private native void nativeSetVolumeSize(int size);

    @Override
    public int getVolumeSize(){
        return nativeGetVolumeSize();
    }

    private native int nativeGetVolumeSize();

    @Override
    public void setEnableStatistical(boolean enable) {
        nativeSetEnableStatistical(enable);
    }

    private native void nativeSetEnableStatistical(boolean enable);

    /**
     * fileLen arrives as a String and is forwarded unparsed, together with the play token.
     */
    @Override
    public void enableCryptoPlay(String fileLen,String playToken) {
        nativeEnableCryptoPlay(fileLen,playToken);
    }

    private native void nativeEnableCryptoPlay(String fileLen,String playToken);

    @Override
    public void disableCryptoPlay(){
        nativeDisableCryptoPlay();
    }

    private native void nativeDisableCryptoPlay();

    @Override
    public void setKeyframeHttpRequestInfo(String url, String headers, String post_data) {
        nativeSetKeyframeHttpRequestInfo(url, headers, post_data);
    }

    private native void nativeSetKeyframeHttpRequestInfo(String url, String headers, String post_data);

    /**
     * Returns the native boolean for starting the load; keyframe data itself is delivered to
     * IKeyframeListener through MEDIA_KEYFRAME_INFO events.
     */
    @Override
    public boolean startLoadKeyframes(String url, String headers, String post_data) {
        return nativeStartLoadKeyframes(url, headers, post_data);
    }

    private native boolean nativeStartLoadKeyframes(String url, String headers, String post_data);

    @Override
    public void sotpLoadKeyframes() {
        nativeSotpLoadKeyframes();
    }

    private native void nativeSotpLoadKeyframes();

    @Override
    public void requestKeyframes(int width, int height) {
        nativeRequestKeyframes(width, height);
    }

    private native void nativeRequestKeyframes(int width, int height);

    @Override
    public void setVideoCoverHttpRequestInfo(String url, String headers, String post_data) {
        nativeSetVideoCoverHttpRequestInfo(url, headers, post_data);
    }

    private native void nativeSetVideoCoverHttpRequestInfo(String url, String headers, String post_data);

    /**
     * Returns the native boolean for starting the request; cover results are delivered to
     * IVideoCoverListener through MEDIA_VIDEOCOVER_INFO events.
     */
    @Override
    public boolean startGetVideoCover(String url, String headers, String post_data, int width) {
        return nativeStartGetVideoCover(url, headers, post_data, width);
    }

    private native boolean nativeStartGetVideoCover(String url, String headers, String post_data, int width);

    @Override
    public void stopGetVideoCover() {
        nativeStopGetVideoCover();
    }

    private native void nativeStopGetVideoCover();

    /**
     * All six P2P common parameters are forwarded in one call, in the same order as declared.
     */
    @Override
    public void setP2pCommonParam(String appVersion, String xua, String staticCookie, int hotVersion, String p2pProductName, String p2pTaskgroupInfo) {
        nativeSetP2pCommonParam(appVersion, xua, staticCookie, hotVersion, p2pProductName, p2pTaskgroupInfo);
    }

    private native void nativeSetP2pCommonParam(String appVersion, String xua, String staticCookie, int hotVersion, String p2pProductName, String p2pTaskgroupInfo);

    @Override
    public void setP2pSmoothParam(String dynamicCookie, String taskgroupIdMapping) {
        nativeSetP2pSmoothParam(dynamicCookie, taskgroupIdMapping);
    }

    private native void nativeSetP2pSmoothParam(String dynamicCookie, String taskgroupIdMapping);

    @Override
    public void setP2pOriginParam(String cookieMapping, String taskGroupInfo) {
        nativeSetP2pOriginParam(cookieMapping, taskGroupInfo);
    }

    private native void nativeSetP2pOriginParam(String cookieMapping, String taskGroupInfo);

    @Override
    public void setUincomParam(String uincomParam) {
        nativeSetUincomParam(uincomParam);
    }

    private native void nativeSetUincomParam(String uincomParam);

    /**
     * Both cache paths are forwarded together in one native call.
     */
    @Override
    public void setCachePath(String notDeletePath, String deletePath) {
        nativeSetCachePath(notDeletePath, deletePath);
    }

    private native void nativeSetCachePath(String notDeletePath, String deletePath);

    @Override
    public void setOnlineUrl(String onlineUrl) {
        nativeSetOnlineUrl(onlineUrl);
    }

    private native void nativeSetOnlineUrl(String onlineUrl);

    /**
     * The subtitle flag and sapghsdc are forwarded together, unchanged.
     */
    @Override
    public void setPaninsideSubtitleOption(boolean enableSubtitle, String sapghsdc) {
        nativeSetPaninsideSubtitleOption(enableSubtitle, sapghsdc);
    }

    private native void nativeSetPaninsideSubtitleOption(boolean enableSubtitle, String sapghsdc);

    @Override
    public String getInsideSubtitleList() {
        return nativeGetInsideSubtitleList();
    }

    private native String nativeGetInsideSubtitleList();

    @Override
    public void disableSubtitle() {
        nativeDisableSubtitle();
    }

    private native void nativeDisableSubtitle();

    @Override
    public void changeSubtitle(int index,String language) {
        nativeChangeSubtitle(index,language);
    }

    private native void nativeChangeSubtitle(int index,String language);

    /**
     * The offset is an int handed to native code; getSubtitleOffsetTime reads it back from there.
     */
    @Override
    public void setSubtitleOffsetTime(int offsetTime){
        nativeSetSubtitleOffsetTime(offsetTime);
    }

    private native void nativeSetSubtitleOffsetTime(int offsetTime);

    @Override
    public int getSubtitleOffsetTime(){
        return nativeGetSubtitleOffsetTime();
    }

    private native int nativeGetSubtitleOffsetTime();

    /**
     * Forwards to nativeSetNetworkPingResult; the delay is passed as a String, not a number.
     */
    @Override
    public void setPingResult(String ip,String delay) {
        nativeSetNetworkPingResult(ip,delay);
    }

    private native void nativeSetNetworkPingResult(String ip,String delay);

    /**
     * This and the following stats toggles only set native flags; the matching events, once
     * posted, are routed by postEventFromNative to StatsHandler or EventHandler.
     */
    @Override
    public void setFrameShowStatsEnable(boolean enable) {
        nativeSetFrameShowStatsEnable(enable);
    }

    private native void nativeSetFrameShowStatsEnable(boolean enable);

    @Override
    public void setVideoStutterStatsEnable(boolean enable) {
        nativeSetVideoStutterStatsEnable(enable);
    }

    private native void nativeSetVideoStutterStatsEnable(boolean enable);

    @Override
    public void setPlayErrorEnable(boolean enable) {
        nativeSetPlayErrorEnable(enable);
    }

    private native void nativeSetPlayErrorEnable(boolean enable);

    @Override
    public void setOutSyncEnable(boolean enable) {
        nativeSetOutSyncEnable(enable);
    }

    private native void nativeSetOutSyncEnable(boolean enable);

    @Override
    public void setSeekInfoEnable(boolean enable){
        nativeSetSeekInfoEnable(enable);
    }

    private native void nativeSetSeekInfoEnable(boolean enable);

    @Override
    public void setSummaryInfoEnable(boolean enable){
        nativeSetSummaryInfoEnable(enable);
    }

    private native void nativeSetSummaryInfoEnable(boolean enable);

    /**
     * The lowercase n in setnetworkInfoStatsEnable matches the IPlayer method this overrides; it
     * forwards to nativeSetNetworkInfoEnable.
     */
    @Override
    public void setnetworkInfoStatsEnable(boolean enable){
        nativeSetNetworkInfoEnable(enable);
    }

    private native void nativeSetNetworkInfoEnable(boolean enable);

    @Override
    public void setEnableVpp(boolean enable) {
        nativeSetEnableVpp(enable);
    }

    private native void nativeSetEnableVpp(boolean enable);

    @Override
    public void setMediaSource(int videoSource) {
        nativeSetMediaSource(videoSource);
    }

    private native void nativeSetMediaSource(int videoSource);

    @Override
    public void setMediaFrom(int videoFrom) {
        nativeSetMediaFrom(videoFrom);
    }

    private native void nativeSetMediaFrom(int videoFrom);

    /**
     * getFormat, getSummaryInfo and getMediaInfo each return a fresh String from native code on
     * every call.
     */
    @Override
    public String getFormat() {
        return nativeGetFormat();
    }

    private native String nativeGetFormat();

    @Override
    public String getSummaryInfo() {
        return nativeGetSummaryInfo();
    }

    private native String nativeGetSummaryInfo();

    @Override
    public String getMediaInfo() {
        return nativeGetMediaInfo();
    }

    private native String nativeGetMediaInfo();

    /**
     * The flag is forwarded as is.
     */
    @Override
    public void setVideoDisable(boolean enable) {
        nativeSetVideoDisable(enable);
    }

    private native void nativeSetVideoDisable(boolean enable);

    @Override
    public void setEnableSuperResolution(boolean enable) {
        nativeSetEnableSuperResolution(enable);
    }

    private native void nativeSetEnableSuperResolution(boolean enable);

    /**
     * Both model paths are forwarded in one call; the super resolution limits below are each
     * separate native settings.
     */
    @Override
    public void setSuperResolutionModeFile(String cnn_native_path, String cnn_model_path) {
        nativeSetSuperResolutionModeFile(cnn_native_path,cnn_model_path);
    }

    private native void nativeSetSuperResolutionModeFile(String cnn_native_path, String cnn_model_path);

    @Override
    public void setSuperResolutionMode(int supper_resolution_mode){
        nativeSetSuperResolutionMode(supper_resolution_mode);
    }

    private native void nativeSetSuperResolutionMode(int supper_resolution_mode);

    @Override
    public void setSuperLimitVideoFileDuration(int video_file_duration_min, int video_file_duration_max){
        nativeSetSuperLimitVideoFileDuration(video_file_duration_min,video_file_duration_max);
    }

    private native void nativeSetSuperLimitVideoFileDuration(int video_file_duration_min, int video_file_duration_max);

    @Override
    public void setSuperLimitTime(int supper_limit_time){
        nativeSetSuperLimitTime(supper_limit_time);
    }

    private native void nativeSetSuperLimitTime(int supper_limit_time);

    @Override
    public void setSuperLimitVideoFileBitrate(int bitrate_max){
        nativeSetSuperLimitVideoFileBitrate(bitrate_max);
    }

    private native void nativeSetSuperLimitVideoFileBitrate(int bitrate_max);

    @Override
    public void setSuperLimitFirstFrameNumber(int supper_limit_first_frame_number){
        nativeSetSuperLimitFirstFrameNumber(supper_limit_first_frame_number);
    }

    private native void nativeSetSuperLimitFirstFrameNumber(int supper_limit_first_frame_number);

    @Override
    public void setSuperLimitOneFrameTimeout(int supper_limit_one_frame_timeout){
        nativeSetSuperLimitOneFrameTimeout(supper_limit_one_frame_timeout);
    }

    private native void nativeSetSuperLimitOneFrameTimeout(int supper_limit_one_frame_timeout);

    /**
     * The frame drop level is an int passed through unchanged.
     */
    @Override
    public void setFrameDrop(int level) {
        nativeSetFrameDrop(level);
    }

    private native void nativeSetFrameDrop(int level);

    /**
     * Session, module and task ids are separate native settings, each forwarded as a String.
     */
    @Override
    public void setLogSessionId(String sessionId){
        nativeSetLogSessionId(sessionId);
    }

    private native void nativeSetLogSessionId(String sessionId);

    @Override
    public void setLogModuleId(String moduleId){
        nativeSetLogModuleId(moduleId);
    }

    private native void nativeSetLogModuleId(String moduleId);

    @Override
    public void setLogTaskId(String taskId){
        nativeSetLogTaskId(taskId);
    }

    private native void nativeSetLogTaskId(String taskId);

    @Override
    public void setUid(String uid){
        nativeSetUid(uid);
    }

    private native void nativeSetUid(String uid);

    @Override
    public void setClientType(String clientType){
        nativeSetClientType(clientType);
    }

    private native void nativeSetClientType(String clientType);

    @Override
    public void setDeviceModel(String deviceModel){
        nativeSetDeviceModel(deviceModel);
    }

    private native void nativeSetDeviceModel(String deviceModel);

    @Override
    public void setControlBackhostOption(boolean AdPreload, String host) {
        nativeSetControlBackhostOption(AdPreload,host);
    }

    private native void nativeSetControlBackhostOption(boolean AdPreload,String host);

    /**
     * The timeout and size are longs forwarded together with the enable flag.
     */
    @Override
    public void setBackhostOption(boolean enable, long timeout, long size) {
        nativeSetBackhostOption(enable,timeout,size);
    }

    private native void nativeSetBackhostOption(boolean enable,long timeout, long size);

    /**
     * Forwards the enable flag, the system CA flag, the interval and the retry count in one native
     * call.
     */
    @Override
    public void setHttpsRollbackOption(boolean enable, boolean useSystemCACrt, long interval, int retry) {
        nativeSetHttpsRollbackOption(enable, useSystemCACrt, interval,retry);
    }

    private native void nativeSetHttpsRollbackOption(boolean enable, boolean useSystemCACrt, long interval,int retry);

    /**
     * The enable flag, server and account are forwarded together.
     */
    @Override
    public void setHttpdnsOption(boolean enable, String server, String account){
        nativeSetHttpdnsOption(enable, server, account);
    }

    private native void nativeSetHttpdnsOption(boolean enable, String server, String account);

    @Override
    public void setDnsCacheOption(int times){
        nativeSetDnsCacheOption(times);
    }

    private native void nativeSetDnsCacheOption(int times);

    @Override
    public void setNoblockaddrinfoOption(int enable){
        nativeSetNoblockaddrinfoOption(enable);
    }

    private native void nativeSetNoblockaddrinfoOption(int enable);

    @Override
    public void setEnableDisposeAdError(boolean enable){
        nativeSetEnableDisposeAdError(enable);
    }

    private native void nativeSetEnableDisposeAdError(boolean enable);

    @Override
    public void setEnableDelHasbeenPlayCache(boolean enable){
        nativeSetEnableDelHasbeenPlayCache(enable);
    }

    private native void nativeSetEnableDelHasbeenPlayCache(boolean enable);

    @Override
    public void setFirstHighWaterMarkInMs(int firstHighMs, int nextHighMs){
        nativeSetFirstHighWaterMarkInMs(firstHighMs,nextHighMs);
    }

    private native void nativeSetFirstHighWaterMarkInMs(int firstHighMs, int nextHighMs);

    /**
     * The post data string is forwarded unchanged.
     */
    @Override
    public void setHttpPostData(String httpPostData){
        nativeSetHttpPostData(httpPostData);
    }

    private native void nativeSetHttpPostData(String httpPostData);

    /**
     * Static native method, so the version can be read without creating a Media instance, as long
     * as the native library has been loaded.
     */
    public native static String nativeGetSDKVersion();

    public static String getSDKVersion(){
        return nativeGetSDKVersion();
    }

    /*
    * this method will be called by native code
    * */
    public static void postLogFromNative(@SuppressWarnings("unused") String logInfo){
        // Runs on whatever thread calls it and holds sLogLock while the listener runs, so a slow
        // listener also blocks setPlayerLogListener.
        synchronized(sLogLock){
            if(sLogListener != null){
                sLogListener.onLogShow(logInfo);
            }
        }
    }

    /**
     * Runs synchronously on the calling thread: the listener's String goes straight back to the
     * caller, and with no listener set the result is null.
     */
    private String updateM3u8FromNative(){
        if(updateM3u8Listener != null){
            return updateM3u8Listener.onUpdateM3u8Listener();
        }

        return null;
    }

    /**
     * Sends each event to one of two handlers by its code. For example, what=24
     * (MEDIA_FRAME_SHOW_STATS) goes to StatsHandler, while what=28 (MEDIA_CHANGE_SUBTITLE_STATS)
     * and what=34 (MEDIA_DECODE_MODE_STATS) are not in the list and go to EventHandler.
     */
    private void postEventFromNative(int what, int arg1, int arg2, Object obj) {
        boolean isStatisticsEvent = false;
        switch(what) {
            case EventHandler.MEDIA_FRAME_SHOW_STATS:
            case EventHandler.MEDIA_VIDEO_STUTTER_STATS:
            case EventHandler.MEDIA_PLAY_ERROR_STATS:
            case EventHandler.MEDIA_USER_NUMBER_STATS:
            case EventHandler.MEDIA_ERROR_CUR_FRAGMENT_URL:
            case EventHandler.MEDIA_SEEK_INFO_STATS:
            case EventHandler.MEDIA_SUMMARY_INFO_STATS:
            case EventHandler.MEDIA_OUT_SYNC_STATS:
            case EventHandler.MEDIA_BDCACHE_STATUS_STATS:
            case EventHandler.MEDIA_NETWORK_INFO_STATS:
                isStatisticsEvent = true;
                break;
        }
        // Statistics sent here survive the queue clearing that EventHandler does on error or
        // completion; the constructor sets both handlers null or non-null together, so the else
        // branch is not a fallback for a missing StatsHandler alone.
        if(isStatisticsEvent && mStatsHandler != null){
            Message m = mStatsHandler.obtainMessage(what, arg1, arg2, obj);
            mStatsHandler.sendMessage(m);
        } else if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mEventHandler.sendMessage(m);
        }

    }

    /**
     * arg2 is always 0 and obj carries the listener; arg1 picks the set, with 1 used for the
     * client set, 2 for the Vast set and 0 for a clear.
     */
    private void postListenerEvent(int what, int arg1, Object obj){
        if(mListenerHandler != null){
            Message m = mListenerHandler.obtainMessage(what, arg1, 0, obj);
            mListenerHandler.sendMessage(m);
        }
    }
    /**
     * Interface definition for a callback to be invoked when making decoder's object
     */
    public interface OnMediaCodecSelectListener {
        /**
         * Called to make decoder's object
         * @return decoder name, null if uses default one.
         */
        String onMediaCodecSelect(IPlayer mp, String mimeType, int profile, int level, boolean onlyColorFormatKnown);
    }

    /**
     * Falls back to the shared default selector when no custom listener is set; a null result
     * means the default decoder is used, as the interface documents.
     */
    private String onSelectCodec(String mimeType, int profile, int level, boolean onlyColorFormatKnown) {
        OnMediaCodecSelectListener listener = mOnMediaCodecSelectListener;
        if (listener == null) {
            listener = DefaultMediaCodecSelector.sInstance;
        }
        return listener.onMediaCodecSelect(this, mimeType, profile, level, onlyColorFormatKnown);
    }

    /**
     * Chooses a decoder name for a MIME type from the platform codec list, by rank or, when only
     * the color format is known, by a fixed name prefix.
     */
    public static class DefaultMediaCodecSelector implements OnMediaCodecSelectListener {
        public static final DefaultMediaCodecSelector sInstance = new DefaultMediaCodecSelector();

        @Override
        public String onMediaCodecSelect(IPlayer mp, String mimeType, int profile, int level, boolean onlyColorFormatKnown) {
            // MediaCodecList's indexed codec methods need API 16 (JELLY_BEAN), so older devices
            // always get null here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                return null;
            }

            // A null or empty MIME type cannot match any codec, so it returns null before
            // scanning.
            if (TextUtils.isEmpty(mimeType))
                return null;

            ArrayList<CodecInfo> candidateList = new ArrayList<>();
            int numCodecs = MediaCodecList.getCodecCount();
            // Scans every codec the platform lists and skips encoders and codecs reporting no
            // supported types.
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (codecInfo.isEncoder())
                    continue;

                String[] types = codecInfo.getSupportedTypes();
                if (types == null)
                    continue;

                for (String type : types) {
                    if (TextUtils.isEmpty(type)) {
                        continue;
                    }

                    // Types are compared ignoring case, so a mimeType in upper case still matches
                    // a codec listing it in lower case.
                    if (!type.equalsIgnoreCase(mimeType)) {
                        continue;
                    }

                    // setupCandidate may return null to reject a codec; only non-null candidates
                    // are kept, and dumpProfileLevels is called on each with the requested type.
                    CodecInfo candidate = CodecInfo.setupCandidate(codecInfo, mimeType);
                    if (candidate != null) {
                        candidateList.add(candidate);
                        candidate.dumpProfileLevels(mimeType);
                    }
                }
            }

            // With no matching decoder nothing can be chosen, so null is returned and the default
            // decoder applies.
            if (candidateList.isEmpty())
                return null;

            // Keeps the highest mRank; the comparison is strict, so on a tie the earlier codec
            // wins. With ranks 200, 700 and 700, the first 700 is chosen.
            CodecInfo bestCodec = candidateList.get(0);

            for (CodecInfo codec : candidateList) {
                if (codec.mRank > bestCodec.mRank) {
                    // found a better codec candidate
                    bestCodec = codec;
                }
            }

            // When only the color format is known, rank is ignored: the first candidate whose
            // lowercased name starts with omx.google. is chosen even over a higher-ranked one, and
            // with no such codec the method returns null.
            if (onlyColorFormatKnown) {
                boolean foundGoogleSwCodec = false;
                for (CodecInfo codec : candidateList) {
                    String name = codec.mCodecInfo.getName();
                    if (TextUtils.isEmpty(name))
                        continue;

                    name = name.toLowerCase(Locale.US);
                    if (name.startsWith("omx.google.")) {
                        bestCodec = codec;
                        foundGoogleSwCodec = true;
                        break;
                    }
                }

                if (!foundGoogleSwCodec) {
                    VastLog.w(TAG, "vast_media: not find google sw codec");
                    return null;
                }
            } else {
                // Otherwise a best rank below 600 is refused: with ranks 500 and 300 the result is
                // null, while a single candidate of rank 600 is accepted.
                if (bestCodec.mRank < 600) {
                    VastLog.w(TAG, String.format(Locale.US, "vast_media: unaccetable codec: %s", bestCodec.mCodecInfo.getName()));
                    return null;
                }
            }

            VastLog.i(TAG, String.format(Locale.US, "vast_media: selected codec: %s rank=%d",
                    bestCodec.mCodecInfo.getName(), bestCodec.mRank));
            // Returns the codec's own name as reported by MediaCodecInfo.
            return bestCodec.mCodecInfo.getName();
        }

    }

    /**
     * Only ever sets keep-screen-on to true, and only while a SurfaceHolder is held.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(true);
        }
    }

    /**
     * Stores the holder before updateSurfaceScreenOn reads it; a null holder passes a null surface
     * to native code, which detaches the video output.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        mSurfaceHolder = sh;
        Surface surface;
        if (sh != null) {
            surface = sh.getSurface();
        } else {
            surface = null;
        }

        nativeSetVideoSurface(surface);
        updateSurfaceScreenOn();
    }

    /**
     * Clearing the holder means updateSurfaceScreenOn does nothing for a bare Surface; a previous
     * holder's keep-screen-on flag is left as it was.
     */
    @Override
    public void setSurface(Surface surface) {
        mSurfaceHolder = null;
        nativeSetVideoSurface(surface);
        updateSurfaceScreenOn();
    }

    private native void nativeSetVideoSurface(Surface surface);

    //For Listener
    @Override
    public void addClientListener(IPlayerListener listener){
        // Queued rather than applied at once: the listener misses events already queued ahead of
        // the add message, and adding the same listener twice leaves one entry.
        this.postListenerEvent(ListenerHandler.MSG_LISTENER_ADD, 1, listener);
    }

    @Override
    public void removeClientListener(IPlayerListener listener){
        // Also queued, so events already queued ahead of this message are still delivered to the
        // listener.
        this.postListenerEvent(ListenerHandler.MSG_LISTENER_REMOVE, 1, listener);
    }

    @Override
    public void addVastListener(IPlayerListener listener){
        // arg1 2 targets the Vast set, which each handler notifies before the client set.
        this.postListenerEvent(ListenerHandler.MSG_LISTENER_ADD, 2, listener);
    }

    @Override
    public void removeVastListener(IPlayerListener listener){
        this.postListenerEvent(ListenerHandler.MSG_LISTENER_REMOVE, 2, listener);
    }

    /**
     * Static and locked with sLogLock, so it replaces the log listener for all instances at once;
     * passing null stops log delivery.
     */
    public static void setPlayerLogListener(IPlayerLogListener listener){
        synchronized(sLogLock){
            sLogListener = listener;
        }
    }

    /**
     * Writes the static field, so every Media instance now asks this listener for m3u8 updates.
     */
    @Override
    public void setUpdateM3u8Listener(IUpdateM3u8Listener listener){
        updateM3u8Listener = listener;
    }

    /**
     * Both sets are emptied only when the queued message runs; events already queued ahead of it
     * still reach the old listeners.
     */
    @Override
    public void clearListeners() {
        this.postListenerEvent(ListenerHandler.MSG_LISTENER_CLEAR, 0, null);
    }

    /**
     * Delivers one message to one listener, passing this player as the source; each event code
     * maps to one listener interface (seek completion to two), and a listener that does not
     * implement it is skipped without error.
     */
    private void onNotify(Object listener, Message msg){
        switch (msg.what) {
            case EventHandler.MEDIA_ERROR:
                if(listener instanceof IErrorListener)
                    ((IErrorListener) listener).onError(this, msg.arg1, msg.arg2);
                break;
            case EventHandler.MEDIA_PREPARED:
                if(listener instanceof IPreparedListener)
                    ((IPreparedListener) listener).onPrepared(this);
                break;
            case EventHandler.MEDIA_PLAYBACK_COMPLETE:
                if(listener instanceof ICompletionListener)
                    ((ICompletionListener) listener).onCompletion(this);
                break;
            case EventHandler.MEDIA_BUFFERING_UPDATE:
                if(listener instanceof IBufferingUpdateListener)
                    ((IBufferingUpdateListener) listener).onBufferingUpdate(this,msg.arg1, msg.arg2);
                break;
            case EventHandler.MEDIA_SEEK_COMPLETE:
                if(listener instanceof ISeekCompleteListener)
                    ((ISeekCompleteListener) listener).onSeekComplete(this);
                // Not an else-if: a listener implementing both seek interfaces gets both
                // callbacks, the plain one first.
                if(listener instanceof ISeekCompleteWithRetListener) {
                    ((ISeekCompleteWithRetListener) listener).onSeekCompleteWithRet(this, msg.arg1, msg.arg2);
                }
                break;
            case EventHandler.MEDIA_SET_VIDEO_SIZE:
                if(listener instanceof IVideoSizeChangedListener)
                    ((IVideoSizeChangedListener) listener).onVideoSizeChanged(this,msg.arg1, msg.arg2);
                break;
            case EventHandler.MEDIA_VIDEO_RENDERING_START:
                if(listener instanceof IRenderingStartListener)
                    ((IRenderingStartListener) listener).onVideoRenderingStart(this);
                break;
            case EventHandler.MEDIA_AUDIO_RENDERING_START:
                if(listener instanceof IRenderingStartListener)
                    ((IRenderingStartListener) listener).onAudioRenderingStart(this);
                break;
            // Start and end share one callback, told apart by the second argument: 0 for start and
            // 1 for end, with the event's arg1 passed as the third.
            case EventHandler.MEDIA_BUFFERING_START:
                if(listener instanceof IBufferingStatusListener)
                    ((IBufferingStatusListener) listener).onBufferingStatus(this, 0, msg.arg1);
                break;
            case EventHandler.MEDIA_BUFFERING_END:
                if(listener instanceof IBufferingStatusListener)
                    ((IBufferingStatusListener) listener).onBufferingStatus(this, 1, msg.arg1);
                break;
            case EventHandler.MEDIA_TIMED_TEXT:
                if(listener instanceof ISubtitleTextListener)
                    ((ISubtitleTextListener) listener).onSubtitleText(this,(String) msg.obj);
                break;
            case EventHandler.MEDIA_KEYFRAME_INFO:
                // arg1 of exactly 1 becomes true and any other value false; video cover,
                // transcoding and P2P start error use the same rule.
                if(listener instanceof IKeyframeListener)
                    ((IKeyframeListener) listener).onKeyframe(this,msg.arg1 == 1 ? true : false, msg.arg2, (String) msg.obj);
                break;

            case EventHandler.MEDIA_VIDEOCOVER_INFO:
                // Here too arg2 and the String in obj are passed through as they came from the
                // event.
                if(listener instanceof IVideoCoverListener)
                    ((IVideoCoverListener) listener).onVideoCover(this,msg.arg1 == 1 ? true : false, msg.arg2, (String) msg.obj);
                break;

            case EventHandler.MEDIA_PING_NETWORK: {
                if(listener instanceof INetworkPingListener) {
                    ((INetworkPingListener) listener).onPingNetwork(this, msg.arg1,msg.arg2, (String)msg.obj);
                }
                break;
            }
            case EventHandler.MEDIA_FRAME_SHOW_STATS: {
                if(listener instanceof IFrameShowStatsListener) {
                    ((IFrameShowStatsListener) listener).onFrameShowStats(this, (String) msg.obj);
                }
                break;
            }
            case EventHandler.MEDIA_VIDEO_STUTTER_STATS: {
                if(listener instanceof IVideoStutterStatsListener) {
                    ((IVideoStutterStatsListener) listener).onVideoStutterStats(this, (String) msg.obj);
                }
                break;
            }
            case EventHandler.MEDIA_PLAY_ERROR_STATS: {
                if(listener instanceof IPlayErrorStatsListener) {
                    ((IPlayErrorStatsListener) listener).onPlayErrorStats(this, (String) msg.obj);
                }
                break;
            }
            case EventHandler.MEDIA_USER_NUMBER_STATS: {
                if(listener instanceof IUserNumberStatsListener) {
                    ((IUserNumberStatsListener) listener).onUserNumberStats(this, (String) msg.obj);
                }
                break;
            }
            case EventHandler.MEDIA_CHANGE_SUBTITLE_STATS: {
                if(listener instanceof IChangeSubtitleListener) {
                    ((IChangeSubtitleListener) listener).onChangeSubtitle(this, msg.arg1, msg.arg2, (String) msg.obj);
                }
                break;
            }
            // Unlike the other stats codes, MSG_PLAYSPEED_STATS is not in postEventFromNative's
            // statistics list, so it arrives through EventHandler.
            case EventHandler.MSG_PLAYSPEED_STATS: {
                if(listener instanceof IPlaySpeedStatsListener) {
                    ((IPlaySpeedStatsListener) listener).onPlaySpeedStats(this, msg.arg1, msg.arg2, (String) msg.obj);
                }
                break;
            }

            case EventHandler.MEDIA_SET_VIDEO_SAR: {
                if(listener instanceof IVideoSarChangedListener) {
                    ((IVideoSarChangedListener) listener).onVideoSarChanged(this, msg.arg1, msg.arg2);
                }
                break;
            }
            case EventHandler.MEDIA_PLAY_NEXT_LOOP:{
                if(listener instanceof IPlayNextLoopListener) {
                    ((IPlayNextLoopListener) listener).onPlayNextLoop(this, msg.arg1);
                }
                break;
            }
            case EventHandler.MEDIA_TRANCODING: {
                if(listener instanceof ITranscodingListener) {
                    ((ITranscodingListener) listener).onTranscoding(this, msg.arg1 == 1 ? true:false);
                }
                break;
            }
            case EventHandler.MEDIA_IS_P2PUSED: {
                if(listener instanceof IUsedP2pListener) {
                    ((IUsedP2pListener) listener).onUsedP2p(this, msg.arg1);
                }
                break;
            }
            case EventHandler.MEDIA_DECODE_MODE_STATS: {
                // arg1 is mapped through MediaMsgType.getEnum, so the value a listener sees for an
                // unmapped code depends on that enum; arg2 and obj are passed through.
                if(listener instanceof IDecodeModeStateListener) {
                    ((IDecodeModeStateListener) listener).onDecodeModeState(this, ISettingConstant.MediaMsgType.getEnum(msg.arg1), msg.arg2, (String)msg.obj);
                }
                break;
            }
            case EventHandler.MEDIA_HARD_DECODE_ERROR: {
                // arg1 is turned into a HardDecodeErrorType through getEnum before the callback.
                if(listener instanceof IHardDecodeErrorListener) {
                    ((IHardDecodeErrorListener) listener).onHardDecodeError(this, ISettingConstant.HardDecodeErrorType.getEnum(msg.arg1));
                }
                break;
            }

            case EventHandler.MEDIA_ERROR_CUR_FRAGMENT_URL: {
                if(listener instanceof IErrorCurFragmentUrl) {
                    ((IErrorCurFragmentUrl) listener).onErrorCurFragmentUrl(this, (String) msg.obj);
                }
                break;
            }

            case EventHandler.MEDIA_NETWORK_ABNORMAL: {
                if(listener instanceof INetworkAbnormal) {
                    ((INetworkAbnormal) listener).onNetworkAbnormal(this);
                }
                break;
            }

            case EventHandler.MEDIA_P2P_START_ERROR: {
                if(listener instanceof IP2pStartErrorListener) {
                    ((IP2pStartErrorListener) listener).onStartError(this, msg.arg1 == 1 ? true:false, msg.arg2);
                }
                break;
            }

            case EventHandler.MEDIA_BDCACHE_STATUS_STATS: {
                if(listener instanceof IBdcacheStatusStatsListener) {
                    ((IBdcacheStatusStatsListener) listener).onBdcacheStatusStats(this, (String) msg.obj);
                }
                break;
            }

            case EventHandler.MEDIA_OUT_SYNC_STATS: {
                if(listener instanceof IOutSyncStatsListener) {
                    ((IOutSyncStatsListener) listener).onOutSyncStats(this, (String) msg.obj);
                }
                break;
            }

            case EventHandler.MEDIA_SUPER_RESOLTION: {
                // Both arguments are mapped through enums, arg1 to MediaMsgType and arg2 to
                // SuperResolutionMode.
                if(listener instanceof ISuperResolutionStatus) {
                    ((ISuperResolutionStatus) listener).onSuperResolutionStatus(this, ISettingConstant.MediaMsgType.getEnum(msg.arg1), ISettingConstant.SuperResolutionMode.getEnum(msg.arg2));
                }
                break;
            }

            case EventHandler.MEDIA_SEEK_INFO_STATS: {
                if(listener instanceof ISeekInfoStatsListener) {
                    ((ISeekInfoStatsListener) listener).onSeekInfoStats(this, (String) msg.obj);
                }
                break;
            }

            case EventHandler.MEDIA_SUMMARY_INFO_STATS: {
                if(listener instanceof ISummaryInfoStatsListener) {
                    ((ISummaryInfoStatsListener) listener).onSummaryInfoStats(this, (String) msg.obj);
                }
                break;
            }

            case EventHandler.MEDIA_NETWORK_INFO_STATS: {
                if(listener instanceof INetworkInfoStatsListener) {
                    ((INetworkInfoStatsListener) listener).onNetworkInfoStats(this, (String) msg.obj);
                }
                break;
            }

            // Codes with no case, such as MEDIA_NOP (0), MEDIA_GET_IMG_STATE (6), 9 to 14 and 17
            // to 19, land here and log once per listener notified, so with no listeners nothing is
            // logged.
            default:
                VastLog.e(TAG, "Unprocessed message type "+msg.what);
            break;
        }
    }

    private MediaInfo mediaInfo;
    private MediaPlaybackInfo mediaPlaybackInfo;

    /**
     * Read by onSelectCodec; while it is null the default selector decides.
     */
    private OnMediaCodecSelectListener mOnMediaCodecSelectListener;
    /**
     * HashSets, so a repeated add keeps one entry, removing an absent listener does nothing, and
     * the order in which listeners are notified is not defined.
     */
    private Set<IPlayerListener> mClientListenerList;
    private Set<IPlayerListener> mVastListenerList;

    /**
     * Delivers ordinary events to both listener sets; on error or playback completion it resets
     * the player first.
     */
    private class EventHandler extends Handler {
        private final WeakReference<Media> mWeakPlayer;
        /**
         * These are the what values that postEventFromNative and onNotify compare against; a code
         * missing from onNotify reaches its default branch.
         */
        private static final int MEDIA_ERROR				= -1;
        private static final int MEDIA_NOP					= 0;
        private static final int MEDIA_PREPARED				= 1;
        private static final int MEDIA_PLAYBACK_COMPLETE	= 2;
        private static final int MEDIA_BUFFERING_UPDATE	    = 3;
        private static final int MEDIA_SEEK_COMPLETE		= 4;
        private static final int MEDIA_SET_VIDEO_SIZE		= 5;
        private static final int MEDIA_GET_IMG_STATE		= 6;
        private static final int MEDIA_VIDEO_RENDERING_START= 7;
        private static final int MEDIA_AUDIO_RENDERING_START= 8;
        private static final int MEDIA_VIDEO_ROTATION_CHANGED = 9;
        private static final int MEDIA_AUDIO_DECODED_START 	= 10;
        private static final int MEDIA_VIDEO_DECODED_START 	= 11;
        private static final int MEDIA_OPEN_INPUT			= 12;
        private static final int MEDIA_FIND_STREAM_INFO	    = 13;
        private static final int MEDIA_COMPONENT_OPEN		= 14;
        private static final int MEDIA_BUFFERING_START		= 15;
        private static final int MEDIA_BUFFERING_END		= 16;
        private static final int MEDIA_MEDIA_ACCURATE_SEEK_COMPLETE = 17;
        private static final int MEDIA_VIDEO_SEEK_RENDERING_START = 18;
        private static final int MEDIA_AUDIO_SEEK_RENDERING_START = 19;
        private static final int MEDIA_TIMED_TEXT = 20;
        private static final int MEDIA_KEYFRAME_INFO = 21;
        private static final int MEDIA_VIDEOCOVER_INFO = 22;
        private static final int MEDIA_PING_NETWORK = 23;
        private static final int MEDIA_FRAME_SHOW_STATS = 24;
        private static final int MEDIA_VIDEO_STUTTER_STATS = 25;
        private static final int MEDIA_PLAY_ERROR_STATS = 26;
        private static final int MEDIA_USER_NUMBER_STATS = 27;
        private static final int MEDIA_CHANGE_SUBTITLE_STATS = 28;
        private static final int MSG_PLAYSPEED_STATS = 29;
        private static final int MEDIA_SET_VIDEO_SAR = 30;
        private static final int MEDIA_PLAY_NEXT_LOOP = 31;
        private static final int MEDIA_TRANCODING = 32;
        private static final int MEDIA_IS_P2PUSED = 33;
        private static final int MEDIA_DECODE_MODE_STATS = 34;
        private static final int MEDIA_HARD_DECODE_ERROR = 35;
        private static final int MEDIA_ERROR_CUR_FRAGMENT_URL = 36;
        private static final int MEDIA_NETWORK_ABNORMAL = 37;
        private static final int MEDIA_P2P_START_ERROR = 38;
        private static final int MEDIA_BDCACHE_STATUS_STATS = 39;
        private static final int MEDIA_OUT_SYNC_STATS = 40;
        private static final int MEDIA_SUPER_RESOLTION = 41;
        private static final int MEDIA_SEEK_INFO_STATS = 42;
        private static final int MEDIA_SUMMARY_INFO_STATS = 43;
        private static final int MEDIA_NETWORK_INFO_STATS = 44;


        /**
         * Binds the handler to the looper the constructor chose and keeps the player only through
         * a weak reference.
         */
        public EventHandler(Media mp, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<>(mp);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message when the weak reference has been cleared.
            Media player = mWeakPlayer.get();
            if (player == null) {
                return;
            }
            // errors and playback completion reset the player before notifying
            if( (msg.what == -1) || (msg.what == 2) ){
                // reset also removes every message still queued on this handler, so events posted
                // after the error or completion but not yet handled are lost; the current message
                // is still delivered below.
                player.reset();
            }

            // Vast listeners hear each event before client listeners. A callback that calls
            // addClientListener or removeVastListener only queues the change, so neither loop sees
            // its set change while iterating.
            if(player.mVastListenerList != null){
                for (IPlayerListener aMVastListenerList : player.mVastListenerList) {
                    player.onNotify(aMVastListenerList, msg);
                }
            }

            if(player.mClientListenerList != null){
                for (IPlayerListener aMClientListenerList : player.mClientListenerList) {
                    player.onNotify(aMClientListenerList, msg);
                }
            }
        }
    }

    /**
     * Applies queued add, remove and clear requests to the two listener sets on the shared looper
     * thread.
     */
    private class ListenerHandler extends Handler {
        private static final int MSG_LISTENER_ADD   = 0;
        private static final int MSG_LISTENER_REMOVE = 1;
        private static final int MSG_LISTENER_CLEAR = 2;

        private final WeakReference<Media> mWeakPlayer;

        public ListenerHandler(Media mp, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<>(mp);
        }

        @Override
        public void handleMessage(Message msg) {
            Media player = mWeakPlayer.get();
            if (player == null) {
                return;
            }

            // For add and remove, arg1 2 selects the Vast set and every other value, including the
            // 1 the client methods send, selects the client set; a null obj fails instanceof and
            // is ignored.
            switch(msg.what){
                case MSG_LISTENER_ADD:
                    if( msg.obj instanceof IPlayerListener ){
                        if( msg.arg1 == 2 )
                            player.mVastListenerList.add((IPlayerListener) msg.obj);
                        else
                            player.mClientListenerList.add((IPlayerListener) msg.obj);
                    }
                    break;
                case MSG_LISTENER_REMOVE:
                    if( msg.obj instanceof IPlayerListener ){
                        if( msg.arg1 == 2 )
                            player.mVastListenerList.remove((IPlayerListener) msg.obj);
                        else
                            player.mClientListenerList.remove((IPlayerListener) msg.obj);
                    }
                    break;
                // Empties both sets whatever arg1 and obj hold.
                case MSG_LISTENER_CLEAR:
                    player.mVastListenerList.clear();
                    player.mClientListenerList.clear();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Same fan-out as EventHandler but without the reset step, so a statistics event never resets
     * the player or clears any queue.
     */
    private class StatsHandler extends Handler {
        private final WeakReference<Media> mWeakPlayer;
        public StatsHandler(Media mp, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<>(mp);
        }

        @Override
        public void handleMessage(Message msg) {
            Media player = mWeakPlayer.get();
            if (player == null) {
                return;
            }

            // Same order as EventHandler: Vast listeners first, then client listeners, each
            // through onNotify.
            if(player.mVastListenerList != null){
                for (IPlayerListener aMVastListenerList : player.mVastListenerList) {
                    player.onNotify(aMVastListenerList, msg);
                }
            }

            if(player.mClientListenerList != null){
                for (IPlayerListener aMClientListenerList : player.mClientListenerList) {
                    player.onNotify(aMClientListenerList, msg);
                }
            }
        }
    }
}
