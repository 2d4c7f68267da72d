/*
 * Server reply to a thumbnail upload, using BaseResponse's errno; isOverRequest compares errno
 * with ERROR_OVER_REQUEST.
 */
package com.baidu.netdisk.terminalcalc.compress.service;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.utils.NoProguard;

public class CompressedUploadResponse extends BaseResponse implements NoProguard {
    public static final int ERROR_OVER_REQUEST = 32000;
    public boolean isOverRequest() {
        return errno == ERROR_OVER_REQUEST;
    }
}
