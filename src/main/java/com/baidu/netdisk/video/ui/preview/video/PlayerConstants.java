/*
 * Shared constants: three integer player states, unknown (-1), idle (0) and active (1), plus two
 * string key constants.
 */
package com.baidu.netdisk.video.ui.preview.video;

public class PlayerConstants {

    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public static final String CONSTANT_KEY_A = "YOUR_KEY_A";
    public static final String CONSTANT_KEY_B = "YOUR_KEY_B";

}
