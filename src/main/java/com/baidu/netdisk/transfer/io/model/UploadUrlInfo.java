/*
 * Gson model of one upload server entry: a server value plus an optional host.
 */
package com.baidu.netdisk.transfer.io.model;

import com.google.gson.annotations.SerializedName;

public class UploadUrlInfo {
    @SerializedName("server")
    public String server;

    @SerializedName("host")
    public String host;

    public UploadUrlInfo() {
    }

    /**
     * Delegates with a null host, giving the same object as calling the two-argument form with
     * null.
     */
    public UploadUrlInfo(String server) {
        this(server, null);
    }

    public UploadUrlInfo(String server, String host) {
        this.server = server;
        this.host = host;
    }

    public String toString() {
        return "UploadUrlInfo{" +
                "server='" + server + '\'' +
                ", host='" + host + '\'' +
                '}';
    }
}
