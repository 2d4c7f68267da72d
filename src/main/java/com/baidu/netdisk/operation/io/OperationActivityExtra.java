/*
 * Holds the activity message of an operations popup: text, button label, two image addresses, a
 * jump path with its app id, an album sub-object, a new-user gift id and a red-dot flag. Gson
 * fills the fields from the JSON keys named in each SerializedName, so the Java field names need
 * not match the keys. The Parcel constructor and writeToParcel carry the same fields in one fixed
 * order. PopupResponse embeds this object under "activity_message" and parcels it as a nested
 * Parcelable.
 */
package com.baidu.netdisk.operation.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 运营桌面脑图活动extra
 */
public class OperationActivityExtra implements Parcelable {
    /** 文案 **/
    @SerializedName("desc")
    private String desc;

    /** 语义标题 **/
    @SerializedName("title")
    private String title;

    /** 按钮内容 **/
    @SerializedName("button")
    private String buttonText;

    /** 运营脑图地址 **/
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Second image address, read and written through getDarkImageUrl and setDarkImageUrl rather
     * than accessors named after the field.
     */
    @SerializedName("image_url_v2")
    private String imageUrl2;

    /** 运营跳转路径 **/
    @SerializedName("path")
    private String path;

    /**
     * 运营跳转所需appid
     */
    @SerializedName("appid")
    private String appId;

    /**
     * Nested object from the "photo_pop" key; Gson leaves it null when the key is absent, and it
     * is parcelled as a nested Parcelable.
     */
    @SerializedName("photo_pop")
    private OperationActivityAlbumExtra albumExtra;

    /** 新人礼物tid **/
    @SerializedName("new_user_tid")
    private long newUserTid;

    /** 是否显示红点 0 否 1 是 **/
    @SerializedName("red_point")
    private long redPoint;

    public OperationActivityExtra() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: seven strings, the album
     * object, then two longs. Adding or reordering a field in one method without the other shifts
     * every later value.
     */
    protected OperationActivityExtra(Parcel in) {
        this.desc = in.readString();
        this.title = in.readString();
        this.buttonText = in.readString();
        this.imageUrl = in.readString();
        this.imageUrl2 = in.readString();
        this.path = in.readString();
        this.appId = in.readString();
        // Passes the album class's loader so the nested Parcelable can be instantiated; a null
        // written by writeParcelable comes back as null here.
        this.albumExtra = in.readParcelable(OperationActivityAlbumExtra.class.getClassLoader());
        this.newUserTid = in.readLong();
        this.redPoint = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OperationActivityExtra> CREATOR = new Creator<OperationActivityExtra>() {
        @Override
        public OperationActivityExtra createFromParcel(Parcel source) {
            return new OperationActivityExtra(source);
        }

        @Override
        public OperationActivityExtra[] newArray(int size) {
            return new OperationActivityExtra[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.title);
        dest.writeString(this.buttonText);
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageUrl2);
        dest.writeString(this.path);
        dest.writeString(this.appId);
        dest.writeParcelable(this.albumExtra, flags);
        dest.writeLong(this.newUserTid);
        dest.writeLong(this.redPoint);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDarkImageUrl() {
        return this.imageUrl2;
    }

    public void setDarkImageUrl(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBtnText() {
        return buttonText;
    }

    public void setBtnText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getAppId() {
        return appId;
    }

    public OperationActivityAlbumExtra getAlbumExtra() {
        return albumExtra;
    }

    public void setNewUserTid(long newUserTid) {
        this.newUserTid = newUserTid;
    }

    public long getNewUserTid() {
        return newUserTid;
    }

    public long getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(long redPoint) {
        this.redPoint = redPoint;
    }

    /**
     * True only when red_point is exactly 1; 0, a missing key (which leaves 0) or any other value
     * such as 2 gives false.
     */
    public boolean isShowRedPoint() {
        return redPoint == 1 ? true : false;
    }
}
