/*
 * Adds to BaseResponse an array of VideoFileMetas records named info.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class GetFileMetasResponse extends BaseResponse {

    /**
     * information structure
     */
    public VideoFileMetas[] info;
}
