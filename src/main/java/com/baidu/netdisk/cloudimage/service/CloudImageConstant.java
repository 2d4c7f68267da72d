/*
 * Shared values for the cloud image jobs: result codes, an invalid marker, millisecond durations
 * and an item cap.
 */
package com.baidu.netdisk.cloudimage.service;

public interface CloudImageConstant {
    static final int CANCEL               = 2;
    
    static final long ONE_MINUTE_MILLIS   = 60 * 1000L;
    
    static final int INVALID_VALUE        = -1;
    
    static final int RESULT_NONE          = 0;
    
    /**
     * Same value as the code the jobs send on success.
     */
    static final int RESULT_SUCCESS       = 1;
    
    static final long TEN_SECONDS_MILLIS  = 10 * 1000L;
    
    static final int MAX_ITEMS            = 100;
    
}
