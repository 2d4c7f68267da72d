/*
 * Gson model for the link API result. GetShareDirectoryLinkParser returns it only when the
 * inherited errno is zero.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * [获取共享目录链接接口响应实体类]
 */
public class ShareDirectoryLinkResponse extends BaseResponse implements NoProguard {
    @SerializedName("link")
    public String link;
}
