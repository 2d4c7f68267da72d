/*
 * Groups the callback interface through which playback start, errors with their url, preparation,
 * info codes and buffering percentage are reported.
 */
package com.baidu.searchbox.novel.videoplayeradapter;

public class NovelListener {


    public interface IVideoPlayerCallback {

        /**
         * Called to indicate the video is playing.
         */
        public void onStart();

        public void onError(int what, int extra, String url);

        public void onPrepared();

        public void onInfo(int what, int path, int duration);

        public void onBufferingUpdate(int percent);


    }


}
