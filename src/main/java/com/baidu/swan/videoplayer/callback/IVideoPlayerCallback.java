package com.baidu.swan.videoplayer.callback;

import com.baidu.swan.videoplayer.SwanVideoView;

/**
 * Callback contract for a SwanVideoView's playback events. Implement every method, or extend
 * VideoPlayerCallbackAdapter to override only the events of interest; the existing per-method
 * comments describe each event.
 */
public interface IVideoPlayerCallback {

    /**
     * 回调，当视频view被装载时调用
     *
     * @param attachedView 被装载的videoView
     */
    void onVideoViewAttached(SwanVideoView attachedView);

    /**
     * Called to indicate an error.
     *
     * @param why       the type of error that has occurred
     * @param extra     an extra code, specific to the error. Typically
     *                  implementation dependant.
     * @param errorInfo extra error information
     */
    void onError(int why, int extra, String errorInfo);

    /**
     * Called to update status in buffering a media stream.
     *
     * @param percent the percentage of the content that has been buffered.
     */
    void onBufferingUpdate(int percent);

    /**
     * Called to indicate the video is prepared.
     */
    void onPrepared();

    /**
     * Called to indicate completion of playing the video
     */
    void onCompletion();

    /**
     * Called to indicate that the video has started playing
     */
    void onStart();

    /**
     * Called to indicate that the video has paused playing
     */
    void onPause();

    /**
     * Called to indicate that the video has resume playing
     */
    void onResume();

    /**
     * Called to indicate that the seek to a stream operation has complete.
     */
    void onSeekEnd();

    /**
     * Called to indicate video size changed
     *
     * @param width  new video width
     * @param height new video height
     */
    void onVideoSizeChanged(int width, int height);


    /**
     * Called to indicate full screen mode changed
     *
     * @param isFull current fullscreen state
     */
    void onFullScreenChanged(boolean isFull);
}
