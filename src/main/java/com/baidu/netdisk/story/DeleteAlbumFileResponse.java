/*
 * Gson model of the file-delete reply: a request id and a list of NewAlbumFileResponse entries
 * that DeleteAlbumFileJob reads for cover updates.
 */
package com.baidu.netdisk.story;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeleteAlbumFileResponse extends BaseResponse {
    @SerializedName("request_id")
    public long requestid;
    @SerializedName("data")
    public ArrayList<NewAlbumFileResponse> data;
}
