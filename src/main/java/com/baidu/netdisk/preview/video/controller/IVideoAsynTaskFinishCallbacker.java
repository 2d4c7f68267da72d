/*
 * Callbacks a video source uses to report each asynchronous loading step back to the controller:
 * offline and online info, title, history or both together, advertisement data, online errors, and
 * timing marks. DefaultVideoPlayerController collects these until info, title, history and advert
 * are all done.
 */
package com.baidu.netdisk.preview.video.controller;

import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;

public interface IVideoAsynTaskFinishCallbacker {
	
	void onOfflineVideoInfoFinish(String offlinePath);
	void onOnlineVideoInfoFinish(String url);
	void onVideoTitleFinish(String title);
	void onVideoHistoryFinish(int lastPosition, SubtitleLocalInfo lastSubtitle);
    void onTitleAndHistoryFinish(String title, int lastPosition, SubtitleLocalInfo lastSubtitle);
	void onOnlineInfoError(VideoType type, VideoInfoError error, int errorCode, String message);
	void onAdvertiseInfoFinish(int resultCode, long time, String token);
    void onStepStarted(long time, String mDebugStep);
    void onStepFinished(long time, String mDebugStep);
    void onClientTimeMark(String mClientTimeMark);
}
