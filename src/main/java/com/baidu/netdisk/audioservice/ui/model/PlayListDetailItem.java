/*
 * A data record for one file entry. Gson fills its annotated fields from the JSON keys named in
 * the annotations, and the record travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same fourteen fields in the same order.
 * fileName and extraJson are left out of that exchange, so a copy rebuilt from a Parcel has both
 * set to null.
 */
package com.baidu.netdisk.audioservice.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlayListDetailItem implements Parcelable {
    @SerializedName("fs_id") public String fsid;
    /**
     * mtime is read from the "broadcast_file_mtime" key and is the only numeric field. The other
     * timestamps and size are kept as strings exactly as they arrive.
     */
    @SerializedName("broadcast_file_mtime") public long mtime;
    @SerializedName("path") public String path;
    public String fileName;
    @SerializedName("category") public String category;
    @SerializedName("isdir") public String isdir;
    @SerializedName("local_ctime") public String localCtime;
    @SerializedName("local_mtime") public String localMtime;
    @SerializedName("md5") public String md5;
    @SerializedName("oper_id") public String operId;
    @SerializedName("server_ctime") public String serverCtime;
    @SerializedName("server_filename") public String serverFilename;
    @SerializedName("server_mtime") public String serverMtime;
    @SerializedName("share") public String share;
    @SerializedName("size") public String size;
    public String extraJson; // 额外的json字符串，不从parcel中创建

    public PlayListDetailItem() {
    }

    /**
     * This constructor sets only these five fields. Every other String field stays null until a
     * setter or Gson fills it.
     */
    public PlayListDetailItem(String fsid, String fileName, String size,
            long mtime, String path) {
        this.fsid = fsid;
        this.fileName = fileName;
        this.size = size;
        this.mtime = mtime;
        this.path = path;
    }

    @Override
    public int describeContents() {
        // Returning 0 means no file descriptors are carried in the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position only, so this write order must match the read order
        // in PlayListDetailItem(Parcel). Moving one write, for example swapping mtime and path,
        // makes every later read pick up the wrong value or type.
        dest.writeString(fsid);
        dest.writeLong(mtime);
        dest.writeString(path);
        dest.writeString(category);
        dest.writeString(isdir);
        dest.writeString(localCtime);
        dest.writeString(localMtime);
        dest.writeString(md5);
        dest.writeString(operId);
        dest.writeString(serverCtime);
        dest.writeString(serverFilename);
        dest.writeString(serverMtime);
        dest.writeString(share);
        dest.writeString(size);
    }

    /**
     * Android locates the unmarshalling factory through a public static field named CREATOR, so
     * this name and its modifiers must stay as they are.
     */
    public static final Parcelable.Creator<PlayListDetailItem> CREATOR = new Parcelable.Creator<PlayListDetailItem>() {

        /**
         * Create a new instance of the Parcelable class, instantiating it from
         * the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param in The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public PlayListDetailItem createFromParcel(Parcel in) {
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
        public PlayListDetailItem[] newArray(int size) {
            return newPlayListDetailItemArray(size);
        }

        // Delegates to the Parcel constructor, which is the single place that knows the read
        // order.
        public PlayListDetailItem readFromParcel(Parcel in) {
            return new PlayListDetailItem(in);
        }

        // The returned array has every slot null; the framework fills it afterwards.
        public PlayListDetailItem[] newPlayListDetailItemArray(int size) {
            return new PlayListDetailItem[size];
        }
    };

    /**
     * Reads the fields back in the same sequence writeToParcel used: fsid, mtime, path, then the
     * remaining strings ending with size.
     */
    public PlayListDetailItem(Parcel in) {
        this.fsid = in.readString();
        this.mtime = in.readLong();
        this.path = in.readString();
        this.category = in.readString();
        this.isdir = in.readString();
        this.localCtime = in.readString();
        this.localMtime = in.readString();
        this.md5 = in.readString();
        this.operId = in.readString();
        this.serverCtime = in.readString();
        this.serverFilename = in.readString();
        this.serverMtime = in.readString();
        this.share = in.readString();
        this.size = in.readString();
    }

    public String getFsid() {
        return fsid;
    }

    public void setFsid(String fsid) {
        this.fsid = fsid;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIsdir() {
        return isdir;
    }

    public void setIsdir(String isdir) {
        this.isdir = isdir;
    }

    public String getLocalCtime() {
        return localCtime;
    }

    public void setLocalCtime(String localCtime) {
        this.localCtime = localCtime;
    }

    public String getLocalMtime() {
        return localMtime;
    }

    public void setLocalMtime(String localMtime) {
        this.localMtime = localMtime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getServerCtime() {
        return serverCtime;
    }

    public void setServerCtime(String serverCtime) {
        this.serverCtime = serverCtime;
    }

    public String getServerFilename() {
        return serverFilename;
    }

    public void setServerFilename(String serverFilename) {
        this.serverFilename = serverFilename;
    }

    public String getServerMtime() {
        return serverMtime;
    }

    public void setServerMtime(String serverMtime) {
        this.serverMtime = serverMtime;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * fileName is never restored from a Parcel, so this getter returns null on a copy that crossed
     * a Parcel unless setFileName was called on it.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
