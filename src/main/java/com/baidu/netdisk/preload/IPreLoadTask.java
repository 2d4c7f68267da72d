/*
 * A unit of preload work run through execute, plus numeric state constants.
 */
package com.baidu.netdisk.preload;

public interface IPreLoadTask {
    public static final int STATE_PENDING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FINISHED = 3;

    public void execute();

}
