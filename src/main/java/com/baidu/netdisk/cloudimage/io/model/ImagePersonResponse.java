/*
 * Gson model for a page of ImagePerson records, with has_more telling whether more remain.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImagePersonResponse extends BaseResponse{

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("list")
    public ArrayList<ImagePerson> list;
}
