/*
 * Holds one directory's attribute record, mapped from JSON keys fs_id, attr, ctime and mtime; the
 * four constants 0 through 3 name the attr values this class defines.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.google.gson.annotations.SerializedName;

public class DirectoryAttribute {

    /**
     * 普通文件夹
     */
    public static final int NORMAL_TYPE = 0;

    /**
     * 相册
     */
    public static final int PHOTO_TYPE = 1;

    /**
     * 旅行
     */
    public static final int TRAVEL_TYPE = 2;

    /**
     * 宝宝相册
     */
    public static final int BABY_TYPE = 3;

    /**
     * 文件id
     */
    @SerializedName("fs_id")
    public long fileId;

    /**
     * 目录属性
     */
    @SerializedName("attr")
    public int type;

    /**
     * 目录创建时间
     */
    @SerializedName("ctime")
    public long cTime;

    /**
     * 目录修改时间
     */
    @SerializedName("mtime")
    public long mTime;

    /**
     * Sets only the id and type, so cTime and mTime stay 0 until they are assigned.
     */
    public DirectoryAttribute(long fileId, int type) {
        this.fileId = fileId;
        this.type = type;
    }

    /**
     * Leaves every field at its default of 0, so all four can be filled in afterwards.
     */
    public DirectoryAttribute() {
    }

}
