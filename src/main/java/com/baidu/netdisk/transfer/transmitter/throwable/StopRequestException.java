package com.baidu.netdisk.transfer.transmitter.throwable;

/**
 * A download stops for good: mFinalStatus is why (the transfer's error codes, e.g. -10016 no task
 * row, -10017 no download link, 1000 no room on the storage).
 */
public class StopRequestException extends Exception {

    public final int mFinalStatus;

    public StopRequestException(int finalStatus, String message) {
        super(message);
        mFinalStatus = finalStatus;
    }

    public StopRequestException(int finalStatus, String message, Throwable cause) {
        super(message, cause);
        mFinalStatus = finalStatus;
    }
}
