/*
 * Callback contract through which the playback service hands over a resolved source with an int
 * flag, reports a video-info failure, or asks for the flow alert.
 */
package com.baidu.netdisk.audio.player.listener;

import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;

public interface IPlayDataListener {

    void onPlayData(final NormalVideoSource source, int limitType);

    void onVideoInfoError(final VideoPlayerConstants.VideoInfoError videoInfoError);

    void showFlowAlert();
}
