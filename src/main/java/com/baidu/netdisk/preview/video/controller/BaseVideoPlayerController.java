/*
 * Provides the shared entry point for starting a video player: both public init methods log the
 * call and then hand off to onInitPlayer, which subclasses implement. An optional UBC logger, set
 * through setUbcLog, receives trace lines; when no logger is set, tracing is skipped.
 */
package com.baidu.netdisk.preview.video.controller;

import android.content.Context;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.video.IUbcLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayQuality;
import com.baidu.netdisk.preview.video.source.IVideoSource;

/**
 * 播放器初始化控制
 * 
 */
public abstract class BaseVideoPlayerController implements IVideoAsynTaskFinishCallbacker {

	private static final String TAG = "BaseVideoPlayerController";
	protected IUbcLog ubcLog;
	
	public final void initPlayer(Context context, IVideoSource source, IVideoStatusListener listener) {
		// Passes a null quality, which leaves the quality choice to the subclass.
		performInitPlayer2(context, source, listener, null);
	}
	
	public final void performInitPlayer2(Context context, IVideoSource source, IVideoStatusListener listener, VideoPlayQuality quality) {
		Logger2.d(TAG, "video RF_DBG performInitPlayer!");
		printUbcLog("performInitPlayer()", "");
		onInitPlayer(context, source, listener, quality);
	}
	
	public void setUbcLog(IUbcLog log) {
		ubcLog = log;
	}
	
	protected void printUbcLog(String tag, String msg) {
		if (ubcLog == null) {
			return;
		}
		// Each trace is written with the fixed first argument 1, joining tag and message with " ,
		// "; for example ("check source", "x") becomes "check source , x".
		ubcLog.writeUbcLog(1, tag + " , " + msg);
	}
	
	public abstract void onInitPlayer(Context context, IVideoSource source, IVideoStatusListener listener, VideoPlayQuality preSelect);
	public abstract void requestOriginalInfo(IGetOriginalInfoListener listener);
}
