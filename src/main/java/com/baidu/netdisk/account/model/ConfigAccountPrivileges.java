/*
 * Gson-mapped group of account privilege configs, with one object per feature such as speed-up,
 * cloud unzip, video play, recycle bin and file saving. It implements NoProguard.
 */
package com.baidu.netdisk.account.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class ConfigAccountPrivileges implements NoProguard {
    @SerializedName("config_speed")
    public ConfigSpeedUp mSpeed;

    @SerializedName("cloud_unzip")
    public ConfigCloudUnzip mCloudUnZip;

    public ConfigDownload download;

    public ConfigUpload upload;

    //视频播放  权益
    @SerializedName("video_play")
    public ConfigVideoPlay videoPlay;
    //回收站权益
    @SerializedName("recycle_bin")
    public ConfigRecycleBin recycleBin;

    //垃圾清理
    @SerializedName("garbage_clean")
    public ConfigGarbageClean garbageClean;

    //文档
    @SerializedName("document")
    public ConfigDocument document;

    @SerializedName("save_file")
    public ConfigTransferFile configSaveFile;

    public ConfigBackup backup;

}
