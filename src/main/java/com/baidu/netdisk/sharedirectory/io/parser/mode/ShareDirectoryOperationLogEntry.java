/*
 * Gson model for one operation-log row. Every field, even uk and ctime, is a String.
 * ShareDirectoryOperationLogParser copies each field into an insert, with op stored as operation
 * and avatar_url as avatar.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import com.google.gson.annotations.SerializedName;

public class ShareDirectoryOperationLogEntry {
    private static final String TAG = "ShareDirectoryOperationLogResponse";

    @SerializedName("uk")
    public String uk;

    @SerializedName("uname")
    public String uname;

    @SerializedName("ctime")
    public String ctime;

    @SerializedName("op")
    public String operation;

    @SerializedName("category")
    public String category;

    @SerializedName("tpl")
    public String tpl;

    @SerializedName("extra")
    public String extra;

    @SerializedName("avatar_url")
    public String avatarUrl;

}
