/*
 * Gson-mapped reply whose info field, from the JSON key info, holds video durations per resolution
 * as a VideoDurationMetas.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.cloudfile.io.model.VideoDurationMetas;
import com.baidu.netdisk.network.response.BaseResponse;

/**
 * @brief get video resolution info
 */
public class GetDlinkVideoResolutionResponse extends BaseResponse {

    private static final String TAG = "GetDlinkVideoResolutionResponse";

    /**
     * 每个分辨率下的时长
     */
    public VideoDurationMetas info;

}
