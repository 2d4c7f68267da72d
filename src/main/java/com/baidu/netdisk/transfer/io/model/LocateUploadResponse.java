/*
 * Gson model of an upload-server lookup reply: a list of UploadUrlInfo entries, the client IP and
 * an expire value.
 */
package com.baidu.netdisk.transfer.io.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocateUploadResponse implements NoProguard {

    private static final String TAG = "LocateUploadResponse";

    @SerializedName("servers")
    public List<UploadUrlInfo> servers;

    @SerializedName("client_ip")
    public String clientIP;

    @SerializedName("expire")
    public int expire;

    /**
     * The servers list prints through List.toString, which calls UploadUrlInfo.toString for each
     * entry. A null list prints as null.
     */
    public String toString() {
        return "LocateUploadResponse{" +
                "clientIP='" + clientIP + '\'' +
                ", server=" + servers +
                ", expire=" + expire +
                '}';
    }
}
