/*
 * Gson model for a status reply with status codes 0, 1 and 2 and a helper that tests for the
 * finished code.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UInfo extends BaseResponse {
    private static final String TAG = "UInfo";
    @SerializedName("lt_flag")
    public int status;
    @SerializedName("lt_ex_flag")
    public int extatus;

    public static final int NOT_FINISH = 0;
    public static final int RUNNING = 1;
    public static final int FINISH = 2;

    /**
     * Static check that works on any status value: true only for FINISH, so isFinish(0) and
     * isFinish(1) both give false.
     */
    public static boolean isFinish(int status) {
        return FINISH == status;
    }
}
