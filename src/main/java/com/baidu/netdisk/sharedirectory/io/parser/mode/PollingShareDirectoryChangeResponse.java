/*
 * Gson model for a polling response. The "list" key fills the change items, and operations can
 * hold a ContentProviderOperation batch next to them.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import android.content.ContentProviderOperation;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询共享目录变更
 */
public class PollingShareDirectoryChangeResponse extends BaseResponse implements NoProguard{

    private static final String TAG = "ShareDirectoryOperationLogResponse";
    @SerializedName("list")
    public List<PollingShareDirectoryChangeItem> list;
    /**
     * Has no SerializedName, so Gson matches it only by the field name operations.
     */
    public ArrayList<ContentProviderOperation> operations;

}
