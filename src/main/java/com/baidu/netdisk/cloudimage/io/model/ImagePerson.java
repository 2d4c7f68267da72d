/*
 * Person tag record that can be filled in three ways: by Gson from a reply, from a database cursor
 * row, or from a Parcel.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImagePerson implements Parcelable {

    @SerializedName("tag_id")
    public String personId;

    @SerializedName("name")
    public String name;

    @SerializedName("cover_photo")
    public String coverUrl;

    @SerializedName("count")
    public int count;

    @SerializedName("relation")
    public String relation;

    @SerializedName("uk")
    public long uk;

    @SerializedName("phone")
    public String phoneNum;

    @SerializedName("cover_fs_id")
    public long coverFsid;

    public ImagePerson() {
    }

    /**
     * Reads columns by fixed index, 1 to 7, so the cursor's projection must list the fields in
     * exactly this order. Column 0 is skipped, and coverFsid is not read here, so it stays 0.
     */
    public ImagePerson(Cursor cursor) {
        personId = cursor.getString(1);
        name = cursor.getString(2);
        coverUrl = cursor.getString(3);
        uk = cursor.getLong(5);
        phoneNum = cursor.getString(6);
        relation =cursor.getString(4);
        count = cursor.getInt(7);
    }

    /**
     * The field order here must match writeToParcel exactly. It differs from the cursor column
     * order, where relation comes before uk.
     */
    protected ImagePerson(Parcel in) {
        personId = in.readString();
        name = in.readString();
        coverUrl = in.readString();
        uk = in.readLong();
        phoneNum = in.readString();
        relation = in.readString();
        count = in.readInt();
        coverFsid = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personId);
        dest.writeString(name);
        dest.writeString(coverUrl);
        dest.writeLong(uk);
        dest.writeString(phoneNum);
        dest.writeString(relation);
        dest.writeInt(count);
        dest.writeLong(coverFsid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagePerson> CREATOR = new Creator<ImagePerson>() {
        @Override
        public ImagePerson createFromParcel(Parcel in) {
            return new ImagePerson(in);
        }

        @Override
        public ImagePerson[] newArray(int size) {
            return new ImagePerson[size];
        }
    };
}
