/*
 * Holds one play list record, mapped from JSON by Gson field names, passed between components as a
 * Parcelable, or read from a play-list cursor. writeToParcel and the Parcel constructor write and
 * read the fields in the same order. parseFromCursor fills only three of the fields.
 */
package com.baidu.netdisk.audioservice.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 播单item
 */
public class PlayListItem implements Parcelable {
    /**
     * 播单名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 播单创建时间
     */
    @SerializedName("ctime")
    public long ctime;
    /**
     * 播单最近修改时间
     */
    @SerializedName("mtime")
    public long mtime;
    /**
     * 播单唯一id
     */
    @SerializedName("mb_id")
    public long mb_id;

    /**
     * 播单文件数目
     */
    @SerializedName("file_count")
    public int file_count;

    /**
     * 关联的业务类型
     */
    @SerializedName("bstype")
    public int bstype;

    /**
     * 播单类型
     */
    @SerializedName("btype")
    public int btype;

    /**
     * Reads in exactly the order writeToParcel writes: name, ctime, bstype, btype, mb_id,
     * file_count, mtime. Changing one side without the other scrambles every field after the
     * change.
     */
    public PlayListItem(Parcel parcel) {
        name = parcel.readString();
        ctime = parcel.readLong();
        bstype = parcel.readInt();
        btype = parcel.readInt();
        mb_id = parcel.readLong();
        file_count = parcel.readInt();
        mtime = parcel.readLong();
    }

    public PlayListItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out , int flags) {
        out.writeString(name);
        out.writeLong(ctime);
        out.writeInt(bstype);
        out.writeInt(btype);
        out.writeLong(mb_id);
        out.writeInt(file_count);
        out.writeLong(mtime);
    }

    /**
     * Fills only mb_id (from the md_id column), file_count and name. ctime, mtime, bstype and
     * btype keep their defaults of 0, and name is null if the column holds null.
     */
    public static PlayListItem parseFromCursor(Cursor cursor) {
        PlayListItem item = new PlayListItem();
        item.mb_id = cursor.getLong(cursor.getColumnIndex(AudioServiceContract.PlayListColumns.MD_ID));
        item.file_count = cursor.getInt(cursor.getColumnIndex(AudioServiceContract.PlayListColumns.FILE_COUNT));
        item.name = cursor.getString(cursor.getColumnIndex(AudioServiceContract.PlayListColumns.NAME));
        return item;
    }

    @Override
    public String toString() {
        return "name : " + name + " ctime : " + ctime + " mtime : " + mtime + " mb_id : " + mb_id + " file_count : " + file_count + " bs_type : " + bstype + " btype : " + btype;
    }

    /**
     * createFromParcel and newArray delegate to the typed helpers, so unparceling goes through the
     * Parcel constructor.
     */
    public static final Creator<PlayListItem> CREATOR = new Creator() {
        public PlayListItem[] newPlayListItemArray(int size) {
            return new PlayListItem[size];
        }

        public PlayListItem readFromParcel(Parcel in) {
            return new PlayListItem(in);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newPlayListItemArray(size);
        }
    };
}
