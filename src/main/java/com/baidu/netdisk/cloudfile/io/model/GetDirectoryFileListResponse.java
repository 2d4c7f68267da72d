/*
 * Adds a CloudFile array to BaseResponse and prints it in toString.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

import java.util.Arrays;

public class GetDirectoryFileListResponse extends BaseResponse {

    /**
     * information structure
     */
    public CloudFile[] list;

    /**
     * Arrays.toString prints each element's own toString, and it prints list=null inside the
     * brackets when list is null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetDirectoryFileListResponse [")
                .append("list=").append(Arrays.toString(list))
                .append("]");
        return builder.toString();
    }
}
