/*
 * Gson model read by ListRootDirectoryParser. has_more arrives as an int, and the parser treats
 * any non-zero value as more pages.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 目录列表响应体
 */
public class ListResponse extends BaseResponse implements NoProguard {

    @SerializedName("has_more")
    public int hasMore;
    public List<ShareDirectoryResponse> list;

}
