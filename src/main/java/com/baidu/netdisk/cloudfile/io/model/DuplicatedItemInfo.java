/*
 * Describes one file entry mapped from JSON: path, fsid, isdir, category, server time, name, md5,
 * size and a nested set of thumbnail URLs. It can be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel read and write the same nine fields in the
 * same order. The nested ThumbsItem goes through writeParcelable, so its own CREATOR rebuilds it.
 * A field added on one side must be added at the same position on the other, or every later value
 * is read from the wrong offset.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DuplicatedItemInfo implements Parcelable {

    @SerializedName("path")
    public String path;

    @SerializedName("fsid")
    public long fsid;

    /**
     * Stored as a long, so both parcel methods use readLong and writeLong for it; changing the
     * type means changing both sides together.
     */
    @SerializedName("isdir")
    public long isDir;

    @SerializedName("category")
    public long category;

    @SerializedName("server_ctime")
    public long serverCtime;

    @SerializedName("server_filename")
    public String serverFilename;

    @SerializedName("md5")
    public String md5;

    @SerializedName("size")
    public long size;

    @SerializedName("thumbs")
    public ThumbsItem thumbs;

    protected DuplicatedItemInfo(Parcel in) {
        path = in.readString();
        fsid = in.readLong();
        isDir = in.readLong();
        category = in.readLong();
        serverCtime = in.readLong();
        serverFilename = in.readString();
        md5 = in.readString();
        size = in.readLong();
        // readParcelable returns null when a null thumbs was written, so thumbs may be null after
        // unparceling; the ThumbsItem class loader lets the nested CREATOR be found.
        thumbs = in.readParcelable(ThumbsItem.class.getClassLoader());
    }

    public static final Creator<DuplicatedItemInfo> CREATOR = new Creator<DuplicatedItemInfo>() {
        @Override
        public DuplicatedItemInfo createFromParcel(Parcel in) {
            return new DuplicatedItemInfo(in);
        }

        @Override
        public DuplicatedItemInfo[] newArray(int size) {
            return new DuplicatedItemInfo[size];
        }
    };

    /**
     * Four thumbnail strings under keys icon, url1, url2 and url3, parceled as four strings in
     * that fixed order.
     */
    public static class ThumbsItem implements Parcelable {

        @SerializedName("icon")
        public String icon;

        @SerializedName("url1")
        public String url1;

        @SerializedName("url2")
        public String url2;

        @SerializedName("url3")
        public String url3;

        /**
         * Reads in exactly the order writeToParcel writes: icon, url1, url2, url3.
         */
        protected ThumbsItem(Parcel in) {
            icon = in.readString();
            url1 = in.readString();
            url2 = in.readString();
            url3 = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(url1);
            dest.writeString(url2);
            dest.writeString(url3);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ThumbsItem> CREATOR = new Creator<ThumbsItem>() {
            @Override
            public ThumbsItem createFromParcel(Parcel in) {
                return new ThumbsItem(in);
            }

            @Override
            public ThumbsItem[] newArray(int size) {
                return new ThumbsItem[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(fsid);
        dest.writeLong(isDir);
        dest.writeLong(category);
        dest.writeLong(serverCtime);
        dest.writeString(serverFilename);
        dest.writeString(md5);
        dest.writeLong(size);
        // Passing flags through carries the caller's write flags to the nested ThumbsItem, and a
        // null thumbs is written as a null marker that the constructor reads back as null.
        dest.writeParcelable(thumbs, flags);
    }
}
