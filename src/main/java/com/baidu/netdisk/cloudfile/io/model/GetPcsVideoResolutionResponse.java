/*
 * Adds to BaseResponse an array of VideoDurationMetas records named info.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * 获取视频清晰度及时长
 */
public class GetPcsVideoResolutionResponse extends BaseResponse {

    private final static String TAG = "GetVideoResolution";

    public VideoDurationMetas[] info;

}
