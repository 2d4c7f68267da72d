package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoDecodeConfig;
import com.baidu.netdisk.base.storage.config.VideoExperimentConfig;
import com.baidu.netdisk.base.storage.config.ExperimentConfigLoader;
import com.baidu.netdisk.base.storage.config.NetworkSettingConfig;
import com.baidu.netdisk.base.storage.config.NetworkSettingReader;
import com.baidu.netdisk.base.storage.config.VideoCacheConfig;
import com.baidu.netdisk.business.extension.StringExtKt;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.io.model.GetVideoAdvertisementResponse;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.BaseVideoPlayerController;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ubc.SpaceLogSetting;
import com.baidu.netdisk.ubc.UbcLogConfig;
import com.baidu.netdisk.ubc.log.LogLevel;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.video.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoVastView;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VideoPlayerPresenter  implements IVideoViewPresent, IGetOriginalInfoListener, IVideoStatusListener,
		IAdProgressCallback, IVastViewCallback {

	private static final String TAG = "VideoPlayerPresenter";

	private Context mContext;
	private PlayerHandler eventHandler;
	private IVideoPlayerView playerView;
	private AdVastView adVastView;
	private IVideoPlayerPanelView panelView;
	private boolean isLoaded = false;
	private FinalVideoPlayInfo playInfo = null;
	private IVideoSource mSource;
	private VideoStatsRecorder mVideoStatsRecorder;
	private VideoUbcLog mVideoUbcLogger;
	private VideoPlayerConstants.VideoPlayResolution currentResolution = null;
	private BaseVideoPlayerController mController;

	private String playTypeTag = "";


	/**
	 * 纯音频播放
	 */
	public void playAudioOnly() {
		// Records the start time before any preparation, so the measured startup includes the
		// cache check.
		mVideoStatsRecorder.recordPlayTime("other_start",
				System.currentTimeMillis());
		if (playerView != null) {
			playerView.setVastStartPlayType("start_play_type_other");
		}

		VideoCacheConfig videoCacheConfig = new VideoCacheConfig(
				ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));

		// A cached m3u8 is checked only when the cache switch in the server config is on. Message
		// 10014 is sent either way.
		if (isAudioPlayEnabled() && videoCacheConfig.cacheEnabled) {
			KernelLog.d(TAG, "audio 启播，缓存开关打开，检查是否本地命中m3u8");
			prepareAudioOnlyInfo();
		}
		recordUbcAction("play_only_audio");
		eventHandler.sendEmptyMessage(10014);
	}

	/**
	 * 获取视频摘要信息，取不到时用文件md5和fsid拼装
	 * @return
	 */
	public String getPlaySummaryInfo() {
		VastView currentVastView = getCurrentVastView();
		String summaryInfo = "";
		if (currentVastView != null) {
			summaryInfo = currentVastView.getSummaryInfo();
			if (TextUtils.isEmpty(summaryInfo)) {
				// The play type tag stands in when the SDK reports no summary.
				summaryInfo = playTypeTag;
			}
			KernelLog.d(TAG, "getSummaryInfo---" + summaryInfo);
		}
		// Falls back to a JSON of file md5 and fsid when there is no view, or when both the SDK
		// summary and playTypeTag are empty.
		if (TextUtils.isEmpty(summaryInfo)) {
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("file_md5", mSource.getVideoMd5(mContext));
			jsonObject.addProperty("file_fsid", mSource.getFsId());
			summaryInfo = jsonObject.toString();
		}
		return summaryInfo;
	}

	/**
	 * 返回最终的视频播放信息
	 * @return
	 */
	public FinalVideoPlayInfo getFinalVideoInfo() {
		return playInfo;
	}

	private int getDecodeModeValue() {
		int decode = ISettingConstant.DecodeMode.DECODE_HW.valueOf();
		VideoDecodeConfig decodeConfig = new VideoDecodeConfig(
				ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_DECODE_CONFIG));
		// Config mode 2 forces software decoding. Mode 1 and any other value keep hardware
		// decoding.
		if (decodeConfig.getDecodeMode() == 2) {
			decode = ISettingConstant.DecodeMode.DECODE_SW.valueOf();
		} else if (decodeConfig.getDecodeMode() == 1){
			decode = ISettingConstant.DecodeMode.DECODE_HW.valueOf();
		}
		return decode;
	}

	private int readDecodeMode() {
		VideoDecodeConfig decodeConfig = new VideoDecodeConfig(ServerConfigKey
				.getConfigValue(ServerConfigKey.ConfigType.VIDEO_DECODE_CONFIG));
		return decodeConfig.getDecodeStrategy();
	}

	private void printUbcLog(String keyName, String value) {
		if (null == mVideoUbcLogger) {
			return;
		}

		mVideoUbcLogger.writeUbcLog(1
				, keyName + " , " + value);
	}



	/**
	 * 获取上报的id, 如果VideoUbcLogger为空则用当前时间
	 */
	public String getLogTaskId() {
		// Without a logger, each call returns a new timestamp, so the id changes from call to
		// call.
		return (null == mVideoUbcLogger) ? String.valueOf(System.currentTimeMillis())
				: mVideoUbcLogger.getTaskId();
	}

	private ISettingConstant.LogLevel resolveLogLevel() {
		ISettingConstant.LogLevel level = ISettingConstant.LogLevel.LT_DEBUG;

		UbcLogConfig ubcLogConfig = new UbcLogConfig(ServerConfigKey
				.getConfigValue(ServerConfigKey.ConfigType.UBC_LOG_CONFIG));
		ArrayList<SpaceLogSetting> settings = ubcLogConfig.getSpaceLogSettings();

		if (CollectionUtils.isEmpty(settings)) {
			return level;
		}

		// Every "video" space entry is read and the last one that matches wins. A log level that
		// is not recognised leaves the previous value, which defaults to LT_DEBUG.
		for (SpaceLogSetting setting : settings) {
			if (setting == null || TextUtils.isEmpty(setting.getSpaceName())) {
				continue;
			}

			// Only settings for the "video" space change the SDK log level; entries for other
			// spaces are skipped.
			if (!"video".equalsIgnoreCase(setting.getSpaceName())) {
				continue;
			}

			if (LogLevel.VERBOSE.getLevel().equalsIgnoreCase(setting.getLogLevel())) {
				level = ISettingConstant.LogLevel.LT_TRACE;
			} else if (LogLevel.ERROR.getLevel().equalsIgnoreCase(setting.getLogLevel())) {
				level = ISettingConstant.LogLevel.LT_ERROR;
			} else if (LogLevel.WARN.getLevel().equalsIgnoreCase(setting.getLogLevel())) {
				level = ISettingConstant.LogLevel.LT_WARNING;
			} else if (LogLevel.INFO.getLevel().equalsIgnoreCase(setting.getLogLevel())) {
				level = ISettingConstant.LogLevel.LT_INFO;
			}
		}

		return level;
	}

	/**
	 * 记录原始视频的大小、时长和宽高
	 */
	private void recordOriginalVideoInfo() {
		if (mVideoStatsRecorder == null) {
			return;
		}

		// Clears the previous values so info from an earlier video does not stay mixed in.
		mVideoStatsRecorder.resetVideoInfo();

		mVideoStatsRecorder.putVideoInfo("original_video_size",
				String.valueOf(mSource.getSize()));
		mVideoStatsRecorder.putVideoInfo("original_video_duration",
				String.valueOf(mSource.getDuration()));
		mVideoStatsRecorder.putVideoInfo("original_video_width",
				String.valueOf(mSource.getWidth()));
		mVideoStatsRecorder.putVideoInfo("original_video_height",
				String.valueOf(mSource.getHeight()));
	}

	/**
	 * Holds the presenter only through a WeakReference, so messages still queued on the looper do
	 * not keep a closed player screen alive.
	 */
	private static class PlayerHandler extends Handler {
		private WeakReference<VideoPlayerPresenter> mWeakReference;

		PlayerHandler(Looper looper, VideoPlayerPresenter playerImpl) {
			super(looper);
			mWeakReference = new WeakReference<>(playerImpl);
		}
	}

	private static class GetVideoAdvertisementReceiver extends WeakRefResultReceiver<VideoPlayerPresenter> {

		public GetVideoAdvertisementReceiver(final VideoPlayerPresenter presenter) {
			super(presenter, new Handler());
		}

		@Override
		protected void onHandlerSuccessResult(VideoPlayerPresenter presenter, Bundle resultData) {
			super.onHandlerSuccessResult(presenter, resultData);
			if (resultData == null) {
				return;
			}
			GetVideoAdvertisementResponse response = resultData.getParcelable("com.torsavio.RESULT");
			if (response == null) {
				return;
			}

			// playInfo may not exist yet when the ad result arrives. In that case the result is
			// not attached to it, but the token is still saved.
			if (presenter.playInfo != null) {
				presenter.playInfo.setAdResultCode(response.errno);
				presenter.playInfo.setAdTime(response.adTime);
				presenter.playInfo.setAdLTime(response.ltime);
				presenter.playInfo.setAdToken(response.adToken);
			}
			// Keeps the latest non-empty ad token in AppConfig2 for later playbacks. The commit is
			// asynchronous.
			if (!TextUtils.isEmpty(response.adToken)) {
				AppConfig2.getInstance().putString("LAST_VIDEO_AD_TOKEN",
						response.adToken);
				AppConfig2.getInstance().asyncCommit();
			}
			// The ad view is stopped once the ad result arrives while 1080 is playing.
			if (presenter.adVastView != null && presenter.isCurrent1080()) {
				presenter.adVastView.stop();
			}
		}

		@Override
		protected void onHandlerFailedResult(VideoPlayerPresenter presenter, Bundle resultData) {
			super.onHandlerFailedResult(presenter, resultData);
		}
	}


	/**
	 * 1080 m3u8 请求结果回调，成功或失败都继续处理高清源
	 */
	public static class Video1080M3u8ResultReceiver extends BaseResultReceiver<VideoPlayerPresenter> {


		public Video1080M3u8ResultReceiver(VideoPlayerPresenter obj, Handler handler, ReceiverCallback receiverCallback) {
			super(obj, handler, receiverCallback);
		}

		@Override
		protected void onSuccess(VideoPlayerPresenter obj, Bundle resultData) {
			super.onSuccess(obj, resultData);
			if (obj == null) {
				return;
			}
			// The high-definition source is resolved on both success and failure, so a failed 1080
			// m3u8 request does not stall playback.
			obj.resolveHighDefinitionSource();
		}

		@Override
		protected boolean onFailed(VideoPlayerPresenter obj, ErrorType errorType, int errno, Bundle resultData) {
			if (obj != null) {
				obj.resolveHighDefinitionSource();
			}
			// Resolution happens before the base handler's failure handling runs.
			return super.onFailed(obj, errorType, errno, resultData);
		}
	}

	/**
	 * 设置VV SDK网络兜底设置
	 * @param vastView
	 */
	private void applyNetworkSettings(VastView vastView) {
		// 开启网络质量统计
		vastView.setNetworkInfoStatsEnable(true);
		NetworkSettingReader reader = new NetworkSettingReader();
		NetworkSettingConfig settingConfig = reader.parse(ServerConfigKey
				.getConfigValue(ServerConfigKey.ConfigType.VIDEO_NETWORK_SETTING_CONFIG));
		// Network statistics are enabled before this check. A missing network config therefore
		// still leaves statistics on and keeps the SDK's default fallbacks.
		if (settingConfig == null) {
			return;
		}
		KernelLog.d(TAG, "vastView set NetworkSettings ---- getBackHostIoTimeout:"
				+ settingConfig.getBackHostIoTimeout());
		vastView.setBackhostOption(settingConfig.getBackHostSwitch(), settingConfig.getBackHostIoTimeout(),
				settingConfig.getBackHostRetryCount());
		vastView.setHttpsRollbackOption(settingConfig.getHttpsRollbackSwitch(), settingConfig.getHttpsRollbackTimeout(),
				settingConfig.getHttpsRollbackRetryCount(), settingConfig.getHttpsRollbackInterval());
		vastView.setHttpdnsOption(settingConfig.getHttpDnsSwitch(), settingConfig.getHttpDnsTimeout(),
				settingConfig.getHttpDnsRetryCount());
		vastView.setDnsCacheOption(settingConfig.getDnsCacheSwitch());
		vastView.setNoblockaddrinfoOption(settingConfig.getNoBlockAddrInfoSwitch());
	}

	private void applyExperimentSettings(VastView vastView) {
		ExperimentConfigLoader experimentConfigLoader = new ExperimentConfigLoader();
		VideoExperimentConfig experimentConfig = experimentConfigLoader
				.parse(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.
						VIDEO_EXPERIMENT_CONFIG));

		if (experimentConfig == null) {
			return;
		}

		// Only mode 2 turns on controlled backhost with its parameter. Every other mode explicitly
		// turns it off with an empty parameter, so no earlier setting stays in place.
		if (experimentConfig.getControlBackhostMode() == 2) {
			vastView.setControlBackhostOption(true, experimentConfig.getControlBackhostParam());
		} else {
			vastView.setControlBackhostOption(false, "");
		}
	}


	/**
	 * 拼接客户端需要的分辨率参数
	 *
	 * @param resolution
	 * @return
	 */
	public String buildResolutionUrl(int resolution) {
		// Returns "" until the final play info exists, so callers must treat an empty string as
		// "not ready yet".
		if (null == playInfo) {
			return "";
		}
		String url = playInfo.getUrl();
		url = appendResolutionParam(url, resolution);
		url = StringExtKt.addUrlParam(url, "isplayer", "1");
		url = StringExtKt.addUrlParam(url, "from", "third");
		url = StringExtKt.addUrlParam(url,
				"thirdtoken", mSource.getThirdToken());
		return url;
	}

	/**
	 * 构建M3U8流化播放url
	 * @return
	 */
	public String buildSmoothUrl(int resolution) {
		// Returns "" when there is no video source.
		if (null == mSource) {
			return "";
		}
		String url = mSource.getOnlineSmoothProjectionPath(mContext);
		url = appendResolutionParam(url, resolution);
		url = appendCastType(url, resolution);
		url = StringExtKt.addUrlParam(url, "isplayer", "1");
		url = StringExtKt.addUrlParam(url, "from", "third");
		url = StringExtKt.addUrlParam(url,
				"thirdtoken", mSource.getThirdToken());

		return url;
	}


	/**
	 * 为视频链接添加投屏对应的分辨率
	 *
	 * @param url
	 * @param resolution
	 * @return
	 */
	public String appendCastType(String url, int resolution) {

		// An empty url is returned as it is, so empty stays empty and null stays null.
		if (TextUtils.isEmpty(url)) {
			return url;
		}

		String castType;
		// Anything other than 114, 113 or 111, including unknown values, falls through to the 480
		// cast type. Cast links therefore always carry a casttype.
		switch (resolution) {
			case 114:
				castType = "m3u8_auto_1080";
				break;
			case 113:
				castType = "m3u8_auto_720";
				break;
			case 111:
				castType = "m3u8_auto_360";
				break;
			case 112:
			default:
				castType = "m3u8_auto_480";
		}
		return StringExtKt.addUrlParam(url,
				"casttype",
				castType);
	}


	/**
	 * 为视频链接添加分辨率参数
	 * @param url
	 * @param resolution
	 * @return
	 */
	public String appendResolutionParam(String url, int resolution) {
		// An empty url is returned as it is, so empty stays empty and null stays null.
		if (TextUtils.isEmpty(url)) {
			return url;
		}

		String resolutionName;
		// Unknown resolutions map to an empty name, which goes on to replaceTypeParam unlike in
		// appendCastType, which falls back to 480.
		switch (resolution) {
			case 114:
				resolutionName = "M3U8_AUTO_1080";
				break;
			case 113:
				resolutionName = "M3U8_AUTO_720";
				break;
			case 111:
				resolutionName = "M3U8_AUTO_360";
				break;
			case 112:
				resolutionName = "M3U8_AUTO_480";
				break;
			default:
				resolutionName = "";
		}

		return replaceTypeParam(url, resolutionName);
	}

	/**
	 * 记录时间
	 * @param key
	 */
	private void recordClientPhaseTime(String key) {
		if (mVideoStatsRecorder == null) {
			return;
		}
		mVideoStatsRecorder.recordPhaseTime(key, System.currentTimeMillis());
	}

	/**
	 * 拉取结果回调
	 * @param subtitleUrl
	 */
	public void onCheckLocalFromDbFinish(String subtitleUrl) {
		if (null != mController) {
			mController.onOfflineVideoInfoFinish(subtitleUrl);
		}
	}

	public void onCheckTitleAndHistoryFinish(String fileName,int headerLength , SubtitleLocalInfo subtitleInfo) {
		if (null != mController) {
			mController.onTitleAndHistoryFinish(fileName,headerLength,subtitleInfo);
		}
	}

	public interface onUpdateAdTokenListener {
		void onUpdateAdTokenFinish();
	}



	/**
	 * 将分辨率转换为{@link VideoPlayerConstants.VideoPlayResolution}
	 *
	 * @param resolution
	 * @return
	 */
	private VideoPlayerConstants.VideoPlayResolution toPlayResolution(int resolution) {
		VideoPlayerConstants.VideoPlayResolution playResolution = null;
		if (resolution == 111) {
			playResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P;
		} else if (resolution == 112) {
			playResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
		} else if (resolution == 113) {
			playResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P;
		} else if (resolution == 114) {
			playResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
		}
		return playResolution;
	}

	/**
	 * 将int型分辨率转换为{@link ISettingConstant.ResolutionType}
	 * @param resolution
	 * @return
	 */
	private ISettingConstant.ResolutionType toResolutionType(int resolution) {
		if (resolution == 111) {
			return ISettingConstant.ResolutionType.RESOLUTION_360P;
		}
		if (resolution == 112) {
			return ISettingConstant.ResolutionType.RESOLUTION_480P;
		}
		if (resolution == 113) {
			return ISettingConstant.ResolutionType.RESOLUTION_720P;
		}
		if (resolution == 114) {
			return ISettingConstant.ResolutionType.RESOLUTION_1080P;
		}
		return ISettingConstant.ResolutionType.RESOLUTION_UNKNOWN;
	}

	/**
	 * 强制在缓存名称后面添加分辨率后缀
	 * @param cacheName
	 * @param playResolution
	 * @return
	 */
	private String appendResolutionSuffix(String cacheName, VideoPlayerConstants.VideoPlayResolution playResolution) {
		if (TextUtils.isEmpty(cacheName)) {
			return cacheName;
		}

		// Gives the same suffixes as setPlayCacheByResolution for a fixed resolution. A null
		// playResolution throws here, because switching on a null enum fails. Empty names return
		// unchanged.
		switch (playResolution) {
			case RESOLUTION_1080P:
				cacheName += "_hd";
				break;

			case RESOLUTION_720P:
				cacheName += "_720p";
				break;

			case RESOLUTION_480P:
				cacheName += "_480p";
				break;

			case RESOLUTION_360P:
				cacheName += "_360p";
				break;

			default:
				break;
		}
		return cacheName;
	}

	/**
	 * SVIPSDK 缓存的相关改造
	 */
	private void setPlayCacheByResolution(FinalVideoPlayInfo playInfo,
	                                      int resolution, VideoVastView vastView,
	                                      String cacheDir) {
		KernelLog.d(TAG, "根据最大分辨率设置边下边播");
		printUbcLog("根据最大分辨率设置边下边播", "");

		// Without a base cache name no play cache path is set, and the SDK is left without a
		// download-while-play cache.
		if (TextUtils.isEmpty(getCacheFileName())) {
			return;
		}
		String md5Name = getCacheFileName();

		// Picks the SDK cache file suffix. For 112 and 113 it uses "_hd" when the UI's top
		// resolution is that same level, so the highest quality on offer always shares one cache
		// name with true 1080 (114).
		switch (resolution) {
			case 111:
				md5Name += "_360p";
				break;
			case 112:
				if (playInfo.getResolutionUi()
						== VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P) {
					md5Name += "_hd";
				} else {
					md5Name += "_480p";
				}
				break;

			case 113:
				if (playInfo.getResolutionUi()
						== VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
					md5Name += "_hd";
				} else {
					md5Name += "_720p";
				}
				break;

			case 114:
				md5Name += "_hd";
				break;

			default:

				break;
		}

		KernelLog.d(TAG, "视频边下边播根据分辨率给sdk缓存路径，名称：" + md5Name);
		vastView.setPlayCachePath(cacheDir, md5Name);
		printUbcLog("svip setPlayCachePath", "cacheDir: " + cacheDir + ", md5Name: " + md5Name);
	}

	public boolean isLoaded() {
		return isLoaded;
	}
	/**
	 * 设置分辨率
	 */
	private void setCurrentResolution(VideoPlayerConstants.VideoPlayResolution resolution) {
		// The field is set first so that the checked state below reads the new value. panelView
		// must not be null here.
		currentResolution = resolution;
		panelView.onUpdateResolution(resolution);
		panelView.onUpdateResolutionChecked(currentResolution);
	}

	/**
	 * 当前是否允许纯音频播放
	 *
	 * @return
	 */
	private boolean isAudioPlayEnabled() {
		return true;
	}

	private void clearPendingState() {
	}

	@Override
	public void onGetOriginalInfoError(int errType, int errCode, int errTimes, String traceId) {

	}

	public boolean isResolutionSupported(VideoPlayerConstants.VideoPlayResolution resolution) {
		return true;
	}

	/**
	 * 是否快播完了
	 *
	 * @param duration: 秒为级别
	 * @param timeMillis 秒为级别
	 */
	public boolean isAlmostFinished(int duration, int timeMillis) {
		// True only for videos of at least 60 seconds with 1 to 5 seconds left. Example: duration
		// 120 and position 116 gives true; position 120 gives false because the difference is 0,
		// and position 114 gives false because 6 seconds remain.
		return duration >= 60
				&& (duration - timeMillis <= 5
				&& duration - timeMillis > 0);
	}

	@Override
	public int getType() {
		return 0;
	}

	/**
	 * 是否小于60秒
	 *
	 * @param duration
	 * @return
	 */
	public boolean isShortVideo(int duration) {
		// Durations are in seconds. The cutoff matches the 60-second minimum used in
		// isAlmostFinished.
		return duration < 60;
	}

}
