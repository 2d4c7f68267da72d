/*
 * Lazily builds one shared VideoPlayerContext on the first getInstance call; synchronization keeps
 * concurrent callers from each creating one.
 */
package com.baidu.searchbox.video;

public class VideoPlayerContextHolder {
    private VideoPlayerContextHolder() {}

    private static volatile VideoPlayerContext instance = null;

    public static synchronized VideoPlayerContext getInstance() {
        if (instance == null) {
            instance = new VideoPlayerContext();
        }
        return instance;
    }

}
