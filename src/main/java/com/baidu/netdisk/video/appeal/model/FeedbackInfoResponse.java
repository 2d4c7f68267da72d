/*
 * Typed result of the feedback call, adding nothing to BaseResponse.
 */
package com.baidu.netdisk.video.appeal.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class FeedbackInfoResponse extends BaseResponse {


}
