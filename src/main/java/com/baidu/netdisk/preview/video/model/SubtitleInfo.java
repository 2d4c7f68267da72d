/*
 * Describes one subtitle returned by the server. Gson fills most fields by their @SerializedName
 * keys, and fills fsid, md5 and size by their own field names. The Parcel constructor and
 * writeToParcel move id, fsid, name, format, title, adjust, filePath, callback and display_name in
 * that fixed order. fsid goes as a long and adjust as an int, so both methods must change
 * together.
 */
package com.baidu.netdisk.preview.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubtitleInfo implements Parcelable {

    private static final String TAG = "SubtitleInfo";

    @SerializedName("id")
    public String id;

    public long fsid;

    @SerializedName("name")
    public String name;

    @SerializedName("format")
    public String format;

    @SerializedName("title")
    public String title;

    /**
     * An int, so a JSON number outside int range makes Gson fail the whole parse.
     */
    @SerializedName("adjust")
    public int adjust;

    @SerializedName("file_path")
    public String filePath;

    @SerializedName("callback")
    public String callback;

    @SerializedName("display_name")
    public String display_name;

    public String md5;

    public long size;

    /**
     * Used by Gson and by callers that fill the public fields directly.
     */
    public SubtitleInfo() {
    }

    public SubtitleInfo(Parcel source) {
        id = source.readString();
        fsid = source.readLong();
        name = source.readString();
        format = source.readString();
        title = source.readString();
        adjust = source.readInt();
        filePath = source.readString();
        callback = source.readString();
        display_name = source.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeLong(fsid);
        parcel.writeString(name);
        parcel.writeString(format);
        parcel.writeString(title);
        parcel.writeInt(adjust);
        parcel.writeString(filePath);
        parcel.writeString(callback);
        parcel.writeString(display_name);
    }

    /**
     * Raw Creator: the overrides return Object and Object[] and delegate to the typed helpers
     * below.
     */
    public static final Creator<SubtitleInfo> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return parseSubtitleInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newSubtitleInfoArray(size);
        }

        public SubtitleInfo[] newSubtitleInfoArray(int size) {
            return new SubtitleInfo[size];
        }

        public SubtitleInfo parseSubtitleInfo(Parcel source) {
            return new SubtitleInfo(source);
        }
    };

    /**
     * Prints every parceled field except fsid; md5 and size are left out as well.
     */
    @Override
    public String toString() {
        return " subtitle[ id:" + id + " name:" + name + " format:" + format + " title:" + title + " adjust:" +
                adjust + " filePath:" + filePath + " callback:" + callback +
                " display_name:" + display_name + "]";
    }

}
