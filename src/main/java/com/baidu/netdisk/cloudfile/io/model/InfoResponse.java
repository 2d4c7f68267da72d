package com.baidu.netdisk.cloudfile.io.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "info" array of a file-manage answer (move, copy, rename, delete): the path it
 * concerns and that path's own errno, 0 when it succeeded.
 */
public class InfoResponse {

    @SerializedName("errno")
    public int errno;

    @SerializedName("path")
    public String path;

    @Override
    public String toString() {
        return "InfoResponse{errno=" + errno + ", path=" + path + "}";
    }
}
