/*
 * No-op implementation of IVideoAsynTaskFinishCallbacker, where every callback has an empty body.
 * This covers history, title and online or offline info results, errors, step timing and client
 * time marks. Subclasses override only the callbacks they need. Any event whose method is not
 * overridden is dropped without a log or an error.
 */
package com.baidu.netdisk.media.common;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;

public class VideoTaskCallbackAdapter implements IVideoAsynTaskFinishCallbacker {

    @Override
    public void onVideoHistoryFinish(int errno, SubtitleLocalInfo subtitleLocalInfo) {

    }

    @Override
    public void onOnlineVideoInfoFinish(String response) {

    }

    @Override
    public void onAdvertiseInfoFinish(int adInfoType, long duration, String url) {

    }

    @Override
    public void onTitleAndHistoryFinish(String response, int errno, SubtitleLocalInfo localInfo) {

    }

    @Override
    public void onOfflineVideoInfoFinish(String videoTitle) {

    }

    /**
     * Failures also go nowhere by default, so a subclass that must react to errors has to override
     * this.
     */
    @Override
    public void onOnlineInfoError(VideoPlayerConstants.VideoType videoType,
                                  VideoPlayerConstants.VideoInfoError error,
                                  int errno, String response) {

    }

    @Override
    public void onVideoTitleFinish(String response) {

    }

    @Override
    public void onStepFinished(long start, String step) {

    }

    @Override
    public void onStepStarted(long start, String step) {

    }

    @Override
    public void onClientTimeMark(String description) {

    }
}
