/*
 * Gson-mapped body of a recycle bin restore request: a task id plus the auth-widget triple, in its
 * own nested AuthWidget type apart from the list response's.
 */
package com.baidu.recyclerbin.service.response;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RecycleBinRestoreResponse extends BaseResponse {

    public long taskid;
    @SerializedName("authwidget")
    public AuthWidget mAuthWidget;

    @Override
    public String toString() {
        // Only taskid is printed.
        return "RecycleBinRestoreResponse [taskid=" + taskid + "]";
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
