/*
 * Gson model for the image tag reply: one flat list of ImageTag entries under the list key.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 图片tag数据获取response
 */
public class ImageTagConfig extends BaseResponse {

    @SerializedName("list")
    public ArrayList<ImageTag> list;
}
