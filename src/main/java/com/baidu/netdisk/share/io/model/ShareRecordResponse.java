package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 当前账号的分享链接列表（share/record）
 */
public class ShareRecordResponse extends BaseResponse {

    @SerializedName("list")
    public List<ShareRecord> list;

    /** One link of the account: its id, short code, times, extraction code, views and files. */
    public static class ShareRecord {
        @SerializedName("shareid")
        public long shareId;

        @SerializedName("shorturl")
        public String shortUrl;

        @SerializedName("ctime")
        public long cTime;

        /** The time the link ends (seconds), 0 when it never does. */
        @SerializedName("expiretime")
        public long expireTime;

        @SerializedName("pwd")
        public String password;

        @SerializedName("public")
        public int isPublic;

        @SerializedName("view_cnt")
        public int viewCount;

        @SerializedName("filelist")
        public List<ShareRecordFile> files;
    }

    /** A shared file as it is now on the drive. */
    public static class ShareRecordFile {
        @SerializedName("fs_id")
        public long fsId;

        @SerializedName("path")
        public String path;

        @SerializedName("isdir")
        public int isDir;
    }
}
