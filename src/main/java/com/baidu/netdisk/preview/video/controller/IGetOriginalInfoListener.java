/*
 * Callback for a request for original-quality video info, reporting either the filled info or a
 * typed error with its code and message.
 */
package com.baidu.netdisk.preview.video.controller;

import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;

public interface IGetOriginalInfoListener {

	void onGetOriginalInfo(FinalVideoPlayInfo info);
	void onGetOriginalInfoError(VideoType type, VideoInfoError error, int errorCode, String message);
}
