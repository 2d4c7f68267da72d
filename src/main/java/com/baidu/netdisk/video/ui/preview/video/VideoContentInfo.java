package com.baidu.netdisk.video.ui.preview.video;

/**
 * What the play history keeps of a video besides its title and md5: when it was last watched.
 */
public class VideoContentInfo {

    private long updateTime;

    public void updateContentInfo() {
        updateTime = System.currentTimeMillis();
    }

    public void reset() {
        updateTime = 0;
    }
}
