/*
 * Base for result receivers of video tasks: it passes the referent and handler to
 * WeakRefResultReceiver and keeps the callbacker, which subclasses reach through getCallbacker to
 * report results.
 */
package com.baidu.netdisk.preview.video.controller;

import android.os.Handler;

import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;

/**
 * 任务回调receiver, 任务完成向外抛出状态
 * 
 */
public abstract class VideoAsynTaskResultReceiver<T> extends WeakRefResultReceiver<T> {
	
	private static final String TAG = "VideoAsynTaskResultReceiver";
	private IVideoAsynTaskFinishCallbacker mCallbacker;
	
	public VideoAsynTaskResultReceiver(T referent, Handler handler, IVideoAsynTaskFinishCallbacker callbacker) {
		super(referent, handler);
		mCallbacker = callbacker;
	}

	public IVideoAsynTaskFinishCallbacker getCallbacker() {
		return mCallbacker;
	}
}
