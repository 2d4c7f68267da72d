/*
 * Sends three kinds of video statistics to StatsManager under StatisticsType.VIDEO, each under its
 * own event name. Every method first drops empty input, then checks its own StorageConfig switch
 * and sends nothing when that switch is 0. The class holds no state of its own.
 */
package com.baidu.netdisk.preview.video.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.netdisk.stats.StatsManager;

import java.util.ConcurrentModificationException;

/**
 * 
 * Description 视频数据上报
 *
 */
public class VideoStatistics2 {
	private static final String TAG = "VideoStatistics";
	public static final String STUTTER_EVENT = "video_stutter";
	public static final String SDK_STUTTER_EVENT = "sdk_stutter";
	public static final String FRAME_SHOW_EVENT = "frame_show";
	
	
	/**
	 * 视频统计上报
	 * @param context 上下文
	 * @param model 数据
	 * 
	 */
	public void reportStutter(final Context context, final VideoStatistics model) {
		// A null from toJSONObject means there are no stutters, errors or SDK stats, so the call
		// returns early and sends nothing.
		if (model == null || model.toJSONObject() == null) {
			return;
		}
		//	CMS卡顿统计数据配置关闭时不上报
		if (StorageConfig.getInstance().uploadVideoStats == 0) {
			return;
		}
		try {
			StatsManager.getInstance().forType(StatisticsType.VIDEO)
					.report(STUTTER_EVENT, model.toJSONObject().toString());
		} catch (ConcurrentModificationException e) {
			// toJSONObject already catches its own ConcurrentModificationException, so this catch
			// covers what happens inside the second serialization and the report call.
			KernelLog.e(TAG, "ConcurrentModificationException", e);
		}
	}
	
	/**
	 *  上报 本地sdk代理服务器检测到的卡顿统计数据
	 *  
	 * @param sdk_json 卡顿数据
	 */
	public void reportSdkStutter(String sdk_json) {
		// The JSON string is passed through without being parsed, so only null or empty input is
		// rejected here.
		if (TextUtils.isEmpty(sdk_json)) {
			return;
		}
		//	SDK卡顿统计数据配置关闭时不上报
		if (StorageConfig.getInstance().uploadVideoSdkStutter == 0) {
			return;
		}
		StatsManager.getInstance().forType(StatisticsType.VIDEO)
				.report(SDK_STUTTER_EVENT, sdk_json);
	}
	/**
	 *  上报 每秒音视频帧数统计数据
	 *  
	 * @param json 帧数数据
	 */
	public void reportFrameShow(String json) {
		// As in reportSdkStutter, the string is sent without being parsed, and only null or empty
		// input is dropped.
		if (TextUtils.isEmpty(json)) {
			return;
		}
		//	帧数统计数据配置关闭时不上报
		if (StorageConfig.getInstance().uploadVideoFrameShow == 0) {
			return;
		}
		StatsManager.getInstance().forType(StatisticsType.VIDEO)
				.report(FRAME_SHOW_EVENT, json);
	}
}
