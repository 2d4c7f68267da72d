/*
 * Exposes a VastView and receives playback callbacks: render start, prepared, completion, and the
 * start and end of buffering.
 */
package com.baidu.netdisk.preview.image.ui;

import com.baidu.vast.VastView;

public interface IVideoPlayerView {

    public VastView getVastView();

    public void onVideoRenderingStart();

    public void onPrepared();

    public void onCompletion();

    public void onEndLoading();

    public void onStartLoading();
}
