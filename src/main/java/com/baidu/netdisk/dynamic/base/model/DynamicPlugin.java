/*
 * Plugin record that Gson fills from server JSON, that carries local download and install state,
 * and that can be sent through a Parcel. The raw extinfo JSON string and its parsed
 * DynamicPluginExtInfo live side by side: parsing turns strExtInfo into extInfo, and
 * buildStrExtInfo turns extInfo back into JSON.
 */
package com.baidu.netdisk.dynamic.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 动态插件信息
 */
public class DynamicPlugin implements Parcelable {

    // 基本信息
    @SerializedName("id") public String id;
    @SerializedName("state") public int state;
    @SerializedName("type") public int type;
    @SerializedName("version") public int version;
    @SerializedName("starttime") public long startTime;
    @SerializedName("endtime") public long endTime;
    @SerializedName("filesize") public long fileSize;
    @SerializedName("filemd5") public String fileMd5;
    @SerializedName("downloadurl") public String downloadUrl;
    @SerializedName("tag") public String tag;
    @SerializedName("info") public String info;
    /**
     * Raw JSON of the extension info as received; extInfo holds its parsed form, and the two are
     * not kept in step automatically.
     */
    @SerializedName("extinfo") public String strExtInfo;
    // 本地信息
    public int localState;
    public String tempFilePath;
    public int tempFileRes;
    public String installPath;

    // 其他信息
    public DynamicPluginExtInfo extInfo;

    public DynamicPlugin() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
     * both together, or every later value shifts.
     */
    protected DynamicPlugin(Parcel in) {
        id = in.readString();
        state = in.readInt();
        type = in.readInt();
        version = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        fileSize = in.readLong();
        fileMd5 = in.readString();
        downloadUrl = in.readString();
        tag = in.readString();
        info = in.readString();
        strExtInfo = in.readString();
        localState = in.readInt();
        tempFilePath = in.readString();
        tempFileRes = in.readInt();
        installPath = in.readString();
    }

    public static final Creator<DynamicPlugin> CREATOR = new Creator<DynamicPlugin>() {
        @Override
        public DynamicPlugin createFromParcel(Parcel in) {
            return new DynamicPlugin(in);
        }

        @Override
        public DynamicPlugin[] newArray(int size) {
            return new DynamicPlugin[size];
        }
    };

    /**
     * Puts package name, version code, priority, download and install flags and CPU type into a
     * new extInfo and leaves strExtInfo unset; call buildStrExtInfo when the JSON form is needed.
     */
    public DynamicPlugin(String id, int dynamicType, int version, String packageName, int versionCode,
                              String tempFilePath, int tempFileRes, int state, int priority, boolean autoDownload, boolean autoInstall, String cpuType) {
        this.id = id;
        this.type = dynamicType;
        this.version = version;
        this.extInfo = new DynamicPluginExtInfo();
        this.extInfo.packageName = packageName;
        this.extInfo.versionCode = versionCode;
        this.extInfo.autoDownload = autoDownload;
        this.extInfo.autoInstall = autoInstall;
        this.extInfo.priority = priority;
        this.extInfo.cpuType = cpuType;
        this.tempFilePath = tempFilePath;
        this.tempFileRes = tempFileRes;
        this.state = state;
    }

    @Override
    public String toString() {
        return "[DynamicPlugin id:" + this.id + "]";
    }

    public String buildStrExtInfo(){
        // Returns an empty string rather than null when there is no extInfo.
        String extInfoStr = "";
        if(extInfo != null){
            extInfoStr = new Gson().toJson(extInfo);
        }
        return extInfoStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(state);
        dest.writeInt(type);
        dest.writeInt(version);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(fileSize);
        dest.writeString(fileMd5);
        dest.writeString(downloadUrl);
        dest.writeString(tag);
        dest.writeString(info);
        dest.writeString(strExtInfo);
        dest.writeInt(localState);
        dest.writeString(tempFilePath);
        dest.writeInt(tempFileRes);
        dest.writeString(installPath);
    }
}
