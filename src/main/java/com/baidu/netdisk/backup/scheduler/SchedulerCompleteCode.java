/*
 * Integer result codes that end a backup scheduling run; BackupManager tests its stored codes
 * against a subset of them to decide failure.
 */
package com.baidu.netdisk.backup.scheduler;

/**
 * 备份调度结束时的结果码
 */
public class SchedulerCompleteCode {
    private static final String TAG = "SchedulerCompleteCode";

    public static final int SUCCESS = 0;

    public static final int ERROR = 1;

    public static final int CANCELLED = 2;

    public static final int NO_SDCARD = 3;

    /**
     * PAUSED, like FILE_TOO_LARGE, FILE_NOT_FOUND, SERVER_ERROR and UNKNOWN, is in none of
     * BackupManager's failure checks.
     */
    public static final int PAUSED = 4;

    public static final int NO_NETWORK = 5;

    public static final int QUOTA_EXCEEDED = 6;

    public static final int SESSION_EXPIRED = 7;

    public static final int FILE_TOO_LARGE = 8;

    public static final int FILE_NOT_FOUND = 9;

    public static final int SERVER_ERROR = 10;

    public static final int TIMEOUT = 11;

    public static final int SERVER_BUSY = 12;

    public static final int UPLOAD_LIMITED = 13;

    public static final int UNKNOWN = 14;
}
