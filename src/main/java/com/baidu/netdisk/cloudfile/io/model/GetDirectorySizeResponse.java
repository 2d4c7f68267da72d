/*
 * Adds to BaseResponse only a task id, kept as a string from JSON key taskid.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GetDirectorySizeResponse extends BaseResponse {

    /**
     * 任务id
     */
    @SerializedName("taskid")
    public String taskId;
}
