/*
 * Gson-mapped body of a recycle bin list or clear request, holding the files, a timestamp, the
 * auth-widget triple and the verification fields that ClearRecycleBinJob packs into a VerifyParam.
 */
package com.baidu.recyclerbin.service.response;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class RecycleBinFileListResponse extends BaseResponse{

    /**
     * Carries no SerializedName, so its JSON key follows the Gson naming policy in use.
     */
    public CloudFile[] list;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("authwidget")
    public AuthWidget mAuthWidget;
    @SerializedName("ctype")
    public String mCType;
    @SerializedName("ckey")
    public String mCKey;
    @SerializedName("cmsg")
    public String mVerifyDialogTips;

    @Override
    public String toString() {
        // Prints only the file list; the other fields are left out.
        return "RecycleBinFileListResponse [list=" + Arrays.toString(list) + "]";

    }

    public static class AuthWidget {
        @SerializedName("safetpl")
        public String mSafeTpl;
        @SerializedName("saferand")
        public String mSafeRand;
        @SerializedName("safesign")
        public String mSafeSign;
    }
}
