/*
 * Carries one item of a task's result list, mapped from JSON: source and target strings, a path,
 * an error code, size and time metadata for both ends, and a file id. It travels as a Parcelable,
 * so the Parcel constructor must read the seven fields in exactly the order writeToParcel writes
 * them.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FileManagerTaskListInfoResponse implements Parcelable {

    @SerializedName("from")
    public String from;

    @SerializedName("to")
    public String to;

    @SerializedName("path")
    public String path;

    @SerializedName("error_code")
    public int error_code;

    @SerializedName("from_meta")
    public FileMetaInfo from_meta;

    @SerializedName("to_meta")
    public FileMetaInfo to_meta;

    @SerializedName("fs_id")
    public long fsid;

    private static final String TAG = "FileManagerTaskListInfoResponse";

    public FileManagerTaskListInfoResponse(Parcel in) {
        from = in.readString();
        to = in.readString();
        path = in.readString();
        error_code = in.readInt();
        // Both meta objects are rebuilt with FileMetaInfo's class loader; a null meta written by
        // writeParcelable comes back as null.
        from_meta = in.readParcelable(FileMetaInfo.class.getClassLoader());
        to_meta = in.readParcelable(FileMetaInfo.class.getClassLoader());
        fsid = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(from);
        parcel.writeString(to);
        parcel.writeString(path);
        parcel.writeInt(error_code);
        // The write flags for both nested objects are fixed at 0 rather than taking the incoming
        // i.
        parcel.writeParcelable(from_meta, 0);
        parcel.writeParcelable(to_meta, 0);
        parcel.writeLong(fsid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileManagerTaskListInfoResponse> CREATOR = new Creator<FileManagerTaskListInfoResponse>() {
        @Override
        public FileManagerTaskListInfoResponse createFromParcel(Parcel parcel) {
            return new FileManagerTaskListInfoResponse(parcel);
        }

        @Override
        public FileManagerTaskListInfoResponse[] newArray(int i) {
            return new FileManagerTaskListInfoResponse[i];
        }
    };
}
