/*
 * Plain Gson model of one file's metadata, with each public field bound to the JSON key named in
 * its annotation and no behaviour of its own.
 */
package com.baidu.netdisk.transfer.io.model;

import com.google.gson.annotations.SerializedName;

public class FileInfo {

    @SerializedName("fs_id")
    public long fsId;

    @SerializedName("path")
    public String mPath;

    @SerializedName("size")
    public long mSize;

    @SerializedName("md5")
    public String mMd5;

    @SerializedName("ctime")
    public long mCTime;

    @SerializedName("mtime")
    public long mMTime;

    /**
     * Kept as the int sent in the JSON rather than a boolean.
     */
    @SerializedName("isdir")
    public int mIsDir;

    @SerializedName("category")
    public int mCategory;

    @SerializedName("request_id")
    public long mRequestId;

}
