/*
 * Gson-mapped record for one person in a shared album: cover file id, cover photo address and
 * person id.
 */
package com.baidu.netdisk.sharecloudimage.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分享相册人物数据Model
 */
public class ShareImagePerson {

    @SerializedName("cover_fid")
    public long coverFsid;
    @SerializedName("cover_photo")
    public String coverUrl;
    @SerializedName("person_id")
    public String personId;
}
