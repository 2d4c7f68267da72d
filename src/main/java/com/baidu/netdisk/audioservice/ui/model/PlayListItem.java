package com.baidu.netdisk.audioservice.ui.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * PlayListItem.java
 *
 * @description 播放列表的对应model
 */
public class PlayListItem implements Parcelable {
    /**
     * Playlist model; the Gson names match the JSON keys, and the field names keep their
     * snake_case form.
     */
    @SerializedName("ctime") public long ctime; // 播放列表的创建时间
    @SerializedName("mtime") public long mtime; // 播放列表的修改时间
    @SerializedName("name") public String name; // 播放列表名称
    @SerializedName("mb_id") public long mb_id; // 播放列表id
    @SerializedName("file_count") public int file_count; // 播放列表中包含的文件数量
    @SerializedName("bstype") public int bstype; // 使用bstype和btype来标示播放列表
    @SerializedName("btype") public int btype;

    public static final Parcelable.Creator<PlayListItem> CREATOR = new Parcelable.Creator<PlayListItem>() {

        /**
         * Create a new instance of the Parcelable class, instantiating it from
         * the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param in The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public PlayListItem createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public PlayListItem[] newArray(int size) {
            return newPlayListItemArray(size);
        }

        public PlayListItem readFromParcel(Parcel in) {
            return new PlayListItem(in);
        }

        public PlayListItem[] newPlayListItemArray(int size) {
            return new PlayListItem[size];
        }
    };

    public PlayListItem() {
    }

    /**
     * The read order (name, ctime, bstype, btype, mb_id, file_count, mtime) must mirror
     * writeToParcel exactly; it is not the order the fields are declared in.
     */
    public PlayListItem(Parcel in) {
        this.name = in.readString();
        this.ctime = in.readLong();
        this.bstype = in.readInt();
        this.btype = in.readInt();
        this.mb_id = in.readLong();
        this.file_count = in.readInt();
        this.mtime = in.readLong();
    }

    /**
     * 从数据库游标中解析播放列表数据对象
     *
     * @param cursor 数据库游标
     * @return 播放列表数据对象
     */
    public static PlayListItem parseFromCursor(Cursor cursor) {
        // Only mb_id, file_count and name are read from the cursor; ctime, mtime, bstype and btype
        // stay 0. The id is read from the column "md_id", not "mb_id". If a column is missing,
        // getColumnIndex returns -1 and the getter throws.
        PlayListItem playListItem = new PlayListItem();
        playListItem.mb_id = cursor.getLong(cursor
                .getColumnIndex("md_id"));
        playListItem.file_count = cursor.getInt(cursor
                .getColumnIndex("file_count"));
        playListItem.name = cursor.getString(cursor
                .getColumnIndex("name"));
        return playListItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence in step with the Parcel constructor.
        dest.writeString(name);
        dest.writeLong(ctime);
        dest.writeInt(bstype);
        dest.writeInt(btype);
        dest.writeLong(mb_id);
        dest.writeInt(file_count);
        dest.writeLong(mtime);
    }

    @Override
    public String toString() {
        return "name : " + this.name + " ctime : " + this.ctime + " mtime : "
                + this.mtime + " mb_id : " + this.mb_id + " file_count : "
                + this.file_count + " bs_type : " + this.bstype + " btype : " + this.btype;
    }
}
