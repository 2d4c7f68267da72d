/*
 * Player state codes kept as mutable static ints, from idle at 0 to completed at 5.
 */
package com.baidu.searchbox.novel.videoplayeradapter;

public class PlayerEventCodes {

    public static int STATE_IDLE = 0;

    public static int STATE_PREPARED = 1;

    public static int STATE_PAUSED = 2;

    public static int STATE_STARTED = 1;

    public static int STATE_ERROR = 4;

    public static int STATE_COMPLETED = 5;
}
