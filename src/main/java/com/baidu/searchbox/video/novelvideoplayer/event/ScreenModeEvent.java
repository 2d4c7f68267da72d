/*
 * Event carrying a screen mode, NORMAL (1) or FULL (2); the constructor accepts any int.
 */
package com.baidu.searchbox.video.novelvideoplayer.event;

public class ScreenModeEvent {
    public static final int NORMAL = 0x01;
    public static final int FULL = 0x02;

    private int mode;

    public ScreenModeEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
