package com.baidu.netdisk.transfer.transmitter;

/**
 * The transfer list's shared state as the screens and the task counter leave it: whether the list
 * must be reloaded (a task was removed behind its back), whether the transmitters may run, and
 * whether the last count found no running task.
 */
public class TransmitterManager {

    private static final TransmitterManager INSTANCE = new TransmitterManager();

    private volatile boolean needUpdate;

    private volatile boolean enabled = true;

    private volatile boolean idle;

    public static TransmitterManager getInstance() {
        return INSTANCE;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** No upload runs and no download is active any more. */
    public void onTasksIdle() {
        idle = true;
    }
}
