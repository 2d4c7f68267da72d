/*
 * Holds one app entry as the server sends it. It is used both as an element of the list response
 * and, because it extends BaseResponse, as the whole detail response with its own errno. Gson
 * fills the fields: @SerializedName maps the snake_case keys, and the other fields match JSON keys
 * by name. The parsers then copy every field into a StrengthenAppStorage insert operation.
 * Instances can also travel in a Parcel.
 */
package com.baidu.netdisk.strengthenapp.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class StrengthenAppInfo extends BaseResponse implements Parcelable {
    private static final String TAG = "StrengthenAppInfo";

    @SerializedName("id")
    public int appId;
    public String title;
    public String desc;
    public String content;
    @SerializedName("url")
    public String downloadUrl;
    @SerializedName("logo_url")
    public String iconUrl;
    @SerializedName("package_name")
    public String packageName;
    /**
     * isRecommend and isNew stay plain ints and are passed unchanged to storage.
     */
    @SerializedName("is_recommend")
    public int isRecommend;
    @SerializedName("is_new")
    public int isNew;
    public int type;
    public float size;
    @SerializedName("original_url")
    public String originalUrl;

    public static final Parcelable.Creator<StrengthenAppInfo> CREATOR = new Creator<StrengthenAppInfo>() {
        @Override
        public StrengthenAppInfo createFromParcel(Parcel source) {
            return new StrengthenAppInfo(source);
        }

        @Override
        public StrengthenAppInfo[] newArray(int size) {
            return new StrengthenAppInfo[size];
        }
    };

    public StrengthenAppInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with strings, ints and the
     * float interleaved. Adding or reordering a field means changing both methods together, or
     * every later field reads the wrong value. errno is not parceled.
     */
    public StrengthenAppInfo(Parcel in) {
        appId = in.readInt();
        title = in.readString();
        desc = in.readString();
        content = in.readString();
        downloadUrl = in.readString();
        iconUrl = in.readString();
        packageName = in.readString();
        isRecommend = in.readInt();
        isNew = in.readInt();
        type = in.readInt();
        size = in.readFloat();
        originalUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(content);
        dest.writeString(downloadUrl);
        dest.writeString(iconUrl);
        dest.writeString(packageName);
        dest.writeInt(isRecommend);
        dest.writeInt(isNew);
        dest.writeInt(type);
        dest.writeFloat(size);
        dest.writeString(originalUrl);
    }

    @Override
    public String toString() {
        return "StrengthenAppInfo [appId=" + appId + ", title=" + title + ", desc=" + desc + ", content=" + content + ", downloadUrl=" + downloadUrl + ", iconUrl=" + iconUrl + ", packageName=" + packageName
                + ", isRecommend=" + isRecommend + ", isNew=" + isNew + ", type=" + type + ", size=" + size + ", originalUrl=" + originalUrl + "]";
    }
}
