/*
 * Holds the server reply to a file-management request as a Gson-mapped model on top of
 * BaseResponse. It carries task ids, per-item info, a verification challenge made of ctype, cmsg,
 * ckey and an auth widget, and a list of duplicated items. The nested AuthWidget and Duplicated
 * classes are filled from their own JSON objects.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ManageResponse extends BaseResponse {

    @SerializedName("taskid")
    public long taskid;

    /**
     * Filled from task_id, a different key from taskid above, so the two ids never overwrite each
     * other.
     */
    @SerializedName("task_id")
    public long saveTaskid;

    public InfoResponse[] info;

    @SerializedName("path")
    public String path;

    @SerializedName("ctype")
    public String mCType;

    @SerializedName("cmsg")
    public String mVerifyDialogTips;

    @SerializedName("ckey")
    public String mCKey;

    @SerializedName("authwidget")
    public AuthWidget mAuthWidget;

    @SerializedName("duplicated")
    public Duplicated mduplicated;

    @SerializedName("target_file_nums")
    public int fileNumber;

    /**
     * Has no SerializedName, so Gson reads it from the key num_limit, exactly as the field is
     * named.
     */
    public int num_limit;

    public static class AuthWidget {
        @SerializedName("safetpl")
        public String mSafeTpl;

        @SerializedName("safesign")
        public String mSafeSign;

        @SerializedName("saferand")
        public String mSafeRand;
    }

    public static class Duplicated {
        @SerializedName("total")
        public String total;

        @SerializedName("list")
        public List<DuplicatedItemInfo> list;
    }

    @Override
    public String toString() {
        // Leaves out the info part when info is null; otherwise Arrays.toString lists each
        // element, and null elements print as null.
        return "{"
                + "'errno':" + errno
                + " taskid:" + taskid
                + " task_id:" + saveTaskid
                + (info == null ? "" : (", 'info':" + Arrays.toString(info)))
                + " path:" + path
                + "}";
    }
}
