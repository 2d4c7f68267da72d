package com.baidu.netdisk.speed.io.modle;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * 上报服务器返回体
 *
 */
public class ReportInfoResponse extends BaseResponse {
}
