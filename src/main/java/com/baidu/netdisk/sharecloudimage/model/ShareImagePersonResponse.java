/*
 * Gson-mapped reply whose "list" field carries the shared album's people, alongside whatever
 * BaseResponse holds.
 */
package com.baidu.netdisk.sharecloudimage.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 分享相册人物列表返回数据
 */
public class ShareImagePersonResponse extends BaseResponse{

    @SerializedName("list")
    public ArrayList<ShareImagePerson> list;
}
