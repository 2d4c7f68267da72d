package com.baidu.netdisk.executor.task;

/**
 * A queued task's priority rises once it has waited too long (aging).
 */
public interface TaskUpgrade {

    void setAgingEnabled(boolean enabled);

    boolean isAgingEnabled();

    /**
     * True when the priority rose at currentTime (SystemClock.uptimeMillis).
     */
    boolean checkAging(long currentTime);
}
