/*
 * Gson model for one changed file in DiffResponse entries. The keys isdir, isdelete and fs_id
 * arrive in snake_case, and the isdir and isdelete flags are ints, not booleans.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 共享目录文件信息
 */
public class ShareFileResponse implements NoProguard {
    public long ctime;
    public long mtime;
    public String md5;

    //文件大小
    public long size;
    public int category;
    public String path;
    @SerializedName("isdir")
    public int isDir;
    public int share;

    //文件名
    @SerializedName("server_filename")
    public String name;

    //文件fid
    @SerializedName("fs_id")
    public long fid;

    /**
     * An int flag, so a reader compares it with zero rather than reading it as a boolean.
     */
    @SerializedName("isdelete")
    public int isDelete;
}
