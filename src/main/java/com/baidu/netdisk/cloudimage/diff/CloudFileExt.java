/*
 * Holds the extra attributes of a cloud file, which Gson fills from the JSON keys named in each
 * SerializedName annotation. The accessors still work when resolution is missing.
 */
package com.baidu.netdisk.cloudimage.diff;

import com.baidu.netdisk.cloudimage.io.model.ImageResolution;
import com.google.gson.annotations.SerializedName;

/**
 * 云文件的额外属性，比如：云相册的分辨率、视频的时长、云文件的MD5等。
 */
public class CloudFileExt {

    private static final String TAG = "CloudFileExt";

    /**
     * 云相册的分辨率
     */
    @SerializedName("resolution")
    public ImageResolution resolution;

    /**
     * 云相册的拍摄方向
     */
    @SerializedName("orientation")
    public String orientation;

    /**
     * 云相册的分类
     */
    @SerializedName("category")
    public int category;

    /**
     * 云文件的路径
     */
    @SerializedName("path")
    public String path;

    /**
     * 云文件唯一标识符
     */
    @SerializedName("fs_id")
    public long fsId;

    /**
     * 云文件的MD5
     */
    @SerializedName("md5")
    public String md5;

    /**
     * 视频文件时长
     */
    @SerializedName("duration")
    public long duration;

    /**
     * 云文件的文件名
     */
    @SerializedName("server_filename")
    public String filename;

    @Override
    public String toString() {
        // Prints only the fsId, not the path, name or MD5.
        return "fsid=" + fsId;
    }

    public int getWidth() {
        // A file with no resolution data reports a width of 0, and getHeight does the same for
        // height, so callers get 0 instead of a NullPointerException.
        if (resolution == null) {
            return 0;
        }
        return resolution.width;
    }

    public int getHeight() {
        if (resolution == null) {
            return 0;
        }
        return resolution.height;
    }

    public long getFsId() {
        return fsId;
    }

    public void setFsId(long fsId) {
        this.fsId = fsId;
    }
}
