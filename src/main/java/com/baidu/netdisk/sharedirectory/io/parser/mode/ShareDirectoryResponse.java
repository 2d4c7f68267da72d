/*
 * Gson model for one directory in the root listing. ListRootDirectoryParser writes its server_*
 * times, share as file_property, uk as owner_uk, and its group_id and image_status into provider
 * columns.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 目录信息响应体
 */
public class ShareDirectoryResponse implements NoProguard {
    // 文件或者目录服务器创建时间
    public long ctime;

    // 文件或者目录修改时间
    public long mtime;

    // 目录路径
    public String path;

    //file id
    public long fid;

    // fileName
    @SerializedName("server_filename")
    public String fileName;

    // ctime
    @SerializedName("server_ctime")
    public long serverCTime;

    // mtime
    @SerializedName("server_mtime")
    public long serverMTime;

    //property
    @SerializedName("share")
    public int property;

    //group owner
    @SerializedName("uk")
    public long ownerUK;
    /**
     * uname and remark have no SerializedName, so Gson reads them under these exact names. The
     * parser stores them as owner_uname and owner_remark.
     */
    public String uname;
    public String remark;
    @SerializedName("group_id")
    public long groupId;
    @SerializedName("image_status")
    public int imageStatus;
}
