/*
 * Models one offline-download task as returned by the server, filled by Gson through the named
 * keys or created by the obtain* factories, and parcelled field by field. OfflineResource reads
 * savePath, taskName, sourceUrl, status, odType, fsid, createTime and fileList from it, and isBT
 * chooses the BitTorrent handling there. The file list travels inside a trailing Bundle keyed by
 * RestTaskFileListInfo's simple name, so the Parcel constructor and writeToParcel must keep the
 * same order.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * task info
 */
public class RestTaskInfo implements Parcelable{

    /**
     * Outside code gets instances from the obtain* factories, from a Parcel, or from Gson, which
     * can call this constructor reflectively so field initialisers such as status still run.
     */
    private RestTaskInfo() {
    }

    /**
     * Reads seventeen scalar fields and then one Bundle, in writeToParcel's exact order and types.
     * A new field has to be added at the same position on both sides.
     */
    public RestTaskInfo(Parcel parcel) {
        taskId = parcel.readString();
        taskName = parcel.readString();
        result = parcel.readInt();
        savePath = parcel.readString();
        sourceUrl = parcel.readString();
        sourcePath = parcel.readString();
        type = parcel.readInt();
        rateLimit = parcel.readInt();
        timeout = parcel.readLong();
        callback = parcel.readString();
        status = parcel.readInt();
        createTime = parcel.readLong();
        selectedIdx = parcel.readString();
        taskFrom = parcel.readInt();
        fsid = parcel.readLong();
        sha1 = parcel.readString();
        odType = parcel.readInt();

        Bundle bundle = parcel.readBundle();
        fileList = (ArrayList<RestTaskFileListInfo>) bundle.getSerializable(RestTaskFileListInfo.class.getSimpleName());
    }

    @SerializedName("task_id")
    public String taskId;

    @SerializedName("task_name")
    public String taskName;

    /**
     * Per-task outcome; the list converter keeps only entries whose result is 0.
     */
    public int result;

    @SerializedName("save_path")
    public String savePath;

    @SerializedName("source_url")
    public String sourceUrl;

    @SerializedName("source_path")
    public String sourcePath;

    public int type; //0-http ，1-ftp ，2 － bittorent ，3-电驴  ,4 磁力连接

    @SerializedName("rate_limit")
    public int rateLimit;

    public long timeout;

    public String callback;

    /**
     * Starts at TASK_INVALID (-1), so the value stays -1 when the JSON omits status.
     */
    public int status = OfflineResourceEnum.TASK_INVALID.valueOf();

    /**
     * OfflineResource multiplies this by 1000 to get milliseconds.
     */
    @SerializedName("create_time")
    public long createTime;

    /**
     * 指定下载的种子内文件序号
     */
    @SerializedName("selected_idx")
    public String selectedIdx;

    /**
     * 任务从哪个入口创建的
     */
    @SerializedName("task_from")
    public int taskFrom;

    /**
     * 任务下载完成后生成的文件的fs_id
     */
    public long fsid;

    /**
     * 任务下载完成后生成文件的sha1
     */
    @SerializedName("file_sha1")
    public String sha1;

    @SerializedName("od_type")
    public int odType; // 0-http ，1-ftp ，2 － bittorent ，3-电驴 ,4 磁力连接

    /**
     * Read by spliceBTServerUrl; a single entry without a parent folder marks a single-file
     * torrent.
     */
    @SerializedName("file_list")
    public ArrayList<RestTaskFileListInfo> fileList; // 种子文件描述内的文件列表信息

    @Override
    public String toString() {
        // Leaves out selectedIdx, fsid, odType and fileList.
        return "TAG:" + TAG + ", " + "task_id:" + taskId + ",task_name:" + taskName + ",result:" + result + ","
                + "save_path:" + savePath + ",source_url:" + sourceUrl + ",source_path:" + sourcePath + ",type:" + type + ","
                + "rate_limit:" + rateLimit + ",timeout:" + timeout + ",callback:" + callback + ",status:" + status + ","
                + "create_time:" + createTime + ",taskFrom:" + taskFrom + ",sha1:" + sha1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(taskName);
        dest.writeInt(result);
        dest.writeString(savePath);
        dest.writeString(sourceUrl);
        dest.writeString(sourcePath);
        dest.writeInt(type);
        dest.writeInt(rateLimit);
        dest.writeLong(timeout);
        dest.writeString(callback);
        dest.writeInt(status);
        dest.writeLong(createTime);
        dest.writeString(selectedIdx);
        dest.writeInt(taskFrom);
        dest.writeLong(fsid);
        dest.writeString(sha1);
        dest.writeInt(odType);

        Bundle bundle = new Bundle();
        bundle.putSerializable(RestTaskFileListInfo.class.getSimpleName(), fileList);
        dest.writeBundle(bundle);
    }

    /**
     * True when either odType or type equals BT_TASK (2). Factory-built objects set only type,
     * while server data can fill odType.
     */
    public boolean isBT() {
        return OfflineResource.BT_TASK == odType || OfflineResource.BT_TASK == type;
    }

    /**
     * Factory results hold only the type code, 0 here; every other field keeps its default,
     * including status -1 and a null fileList.
     */
    public static RestTaskInfo obtainHttpRestTaskInfo() {
        RestTaskInfo restTaskInfo = new RestTaskInfo();
        restTaskInfo.type = 0;
        return restTaskInfo;
    }

    public static RestTaskInfo obtainFtpRestTaskInfo() {
        RestTaskInfo restTaskInfo = new RestTaskInfo();
        restTaskInfo.type = 1;
        return restTaskInfo;
    }

    public static RestTaskInfo obtainBTRestTaskInfo() {
        RestTaskInfo restTaskInfo = new RestTaskInfo();
        restTaskInfo.type = 2;
        return restTaskInfo;
    }

    public static RestTaskInfo obtainEmuleRestTaskInfo() {
        RestTaskInfo restTaskInfo = new RestTaskInfo();
        restTaskInfo.type = 3;
        return restTaskInfo;
    }

    public static RestTaskInfo obtainMagnetRestTaskInfo() {
        RestTaskInfo restTaskInfo = new RestTaskInfo();
        restTaskInfo.type = 4;
        return restTaskInfo;
    }

    private static final String TAG = "RestTaskInfo";

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<RestTaskInfo> CREATOR = new Creator<RestTaskInfo>() {

        @Override
        public RestTaskInfo[] newArray(final int size) {
            return new RestTaskInfo[size];
        }

        @Override
        public RestTaskInfo createFromParcel(final Parcel parcel) {
            return new RestTaskInfo(parcel);
        }
    };


}
