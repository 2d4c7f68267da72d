/*
 * Receives what the controller produces while preparing playback: the finished play info or an
 * error, along with the reset, advert and timing notices that the controller forwards as steps
 * complete.
 */
package com.baidu.netdisk.preview.video.controller;

import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;

public interface IVideoStatusListener {

	void onVideoInfoReady(FinalVideoPlayInfo info);
	void onPlayerError(VideoType type, VideoInfoError error, int errorCode, String message);
	void onVideoReady();
	void onTimedEvent(String eventName, long eventTime);
    void onClientTimeMark(String mMark);
    void onStepStarted(long mTime, String mStep);
    void onStepFinished(long mTime, String mStep);
    void onStatusReset(String mMessage);
    void onAdvertiseInfo(long mTime, String mToken);
}
