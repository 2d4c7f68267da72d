/*
 * Gson model for a change-list response: a cursor, changed files keyed by string, and has_more and
 * reset flags read from their snake_case keys.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 变更档案列表响应体
 */
public class DiffResponse extends BaseResponse implements NoProguard {

    public String cursor;

    public Map<String, ShareFileResponse> entries;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("reset")
    public boolean isReset;
}
