/*
 * Gson model for a tag removal reply; succ_list holds the long ids the reply reports as removed.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RemoveTagResponse extends BaseResponse {

    @SerializedName("succ_list")
    public ArrayList<Long> successList;
}
