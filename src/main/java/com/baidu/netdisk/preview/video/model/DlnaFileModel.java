/*
 * Holds one video file's device ID, uuid, server path, download link, name, MIME type, fsid and
 * md5, and makes them Parcelable so they can be passed between Android components. Parcel strings
 * are read back by position, so the Parcel constructor and writeToParcel must keep the same field
 * order. That order is deviceId, uuid, serverPath, downlinkUrl, videoName, videoMimeType, fsid,
 * md5. The order in which the fields are declared in the class has no effect on this.
 */
package com.baidu.netdisk.preview.video.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DlnaFileModel implements Parcelable {
    
    /**视频文件的fsid */
    private String fsid;
    /**视频文件的md5 */
    private String md5;

    private String uuid;

    public String getFsid() {
        return fsid;
    }

    public void setFsid(String fsid) {
        this.fsid = fsid;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    
    public String getVideoMimeType() {
        return videoMimeType;
    }

    public void setVideoMimeType(String videoMimeType) {
        this.videoMimeType = videoMimeType;
    }

    /**视频文件的mime type */
    private String videoMimeType;
    
    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**视频文件的名字 */
    private String videoName;
    
    public String getDownlinkUrl() {
        return downlinkUrl;
    }

    public void setDownlinkUrl(String downlinkUrl) {
        this.downlinkUrl = downlinkUrl;
    }

    /** 用于文件具体下载的链接 */
    private String downlinkUrl;

    /**服务器路径 */
    private String serverPath;
    
    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**设备ID */
    private String deviceId;
    
    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The anonymous class implements the raw Creator, so its overrides return Object and Object[]
     * and delegate to the typed helpers. Assigning it to Creator<DlnaFileModel> is an unchecked
     * conversion.
     */
    public static final Parcelable.Creator<DlnaFileModel> CREATOR =
            new Creator() {
                
                public DlnaFileModel parseDlnaFileModel(Parcel in) {
                    return new DlnaFileModel(in);
                }
        
                public DlnaFileModel[] newDlnaFileModelArray(int size) {
                    return new DlnaFileModel[size];
                }
        
                @Override
                public Object createFromParcel(Parcel source) {
                    return parseDlnaFileModel(source);
                }
        
                @Override
                public Object[] newArray(int size) {
                    return newDlnaFileModelArray(size);
                }
                
            };

    /**
     * Builds an empty model to be filled through setters; every field starts null.
     */
    public DlnaFileModel() {
        
    }
    
    /**
     * Reads eight strings in the order writeToParcel writes them. A new field must go at the same
     * place in both methods, or every later string shifts into the wrong member.
     */
    public DlnaFileModel(Parcel in) {
        deviceId = in.readString();
        uuid = in.readString();
        serverPath = in.readString();
        downlinkUrl = in.readString();
        videoName = in.readString();
        videoMimeType = in.readString();
        fsid = in.readString();
        md5 = in.readString();
    }
    
    /**
     * flag is not used. Parcel.writeString accepts null and readString returns it, so null fields
     * come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(deviceId);
        dest.writeString(uuid);
        dest.writeString(serverPath);
        dest.writeString(downlinkUrl);
        dest.writeString(videoName);
        dest.writeString(videoMimeType);
        dest.writeString(fsid);
        dest.writeString(md5);
    }

}
