/*
 * Gson model of the apply-status reply: a request id and three integer flags for apply, run and
 * feedback; a key missing from the JSON leaves its flag at 0.
 */
package com.baidu.netdisk.story;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class HasApplyStoryAlbumResponse extends BaseResponse {
    @SerializedName("request_id")
    public long requestid;
    @SerializedName("apply_flg")
    public int applyflg;
    @SerializedName("run_flg")
    public int runflg;
    @SerializedName("feedback_flg")
    public int feedbackflg;
}
