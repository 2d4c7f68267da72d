/*
 * A novel video player whose orientation sensor stays off while setSuppressed(true) is in effect.
 */
package com.baidu.searchbox.novel.player;

public class LockablePlayer extends NovelVideoPlayer {

    private boolean suppressed = false;

    void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    @Override
    public void enableOrientationSensor() {
        if (!suppressed) {
            super.enableOrientationSensor();
        }
    }
}
