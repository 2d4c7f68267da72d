/*
 * Gives each IVideoPlayerCallback method an empty body, so a listener can extend this class and
 * override only the events it needs; any event it leaves alone is ignored.
 */
package com.baidu.swan.videoplayer.callback;

import com.baidu.swan.videoplayer.SwanVideoView;

/**
 * Declared abstract so it cannot be created directly, although it leaves no method unimplemented.
 */
public abstract class VideoPlayerCallbackAdapter implements IVideoPlayerCallback {

    @Override
    public void onVideoViewAttached(SwanVideoView attachedView) {

    }

    @Override
    public void onError(int why, int extra, String errorInfo) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSeekEnd() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onFullScreenChanged(boolean isFull) {

    }
}
