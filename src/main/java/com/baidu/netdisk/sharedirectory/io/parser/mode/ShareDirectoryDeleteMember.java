/*
 * Parcelable pair of a member's uk and whether that member's files are deleted too, so it can pass
 * through Intents and Bundles. writeToParcel and the Parcel constructor must keep the same order:
 * the long first, then one byte for the boolean.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareDirectoryDeleteMember implements Parcelable{
    private static final String TAG = "ShareDirectoryDeleteMember";
    public long uk;
    public boolean isDeleteFiles;

    public ShareDirectoryDeleteMember(long uk, boolean isDeleteFiles) {
        this.uk = uk;
        this.isDeleteFiles = isDeleteFiles;
    }

    public ShareDirectoryDeleteMember(Parcel in) {
        uk = in.readLong();
        // Any non-zero byte reads as true. writeToParcel writes 1 for true and 0 for false.
        isDeleteFiles = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uk);
        dest.writeByte((byte) (isDeleteFiles ? 1 : 0));
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ShareDirectoryDeleteMember> CREATOR = new Creator<ShareDirectoryDeleteMember>() {
        @Override
        public ShareDirectoryDeleteMember createFromParcel(Parcel in) {
            return new ShareDirectoryDeleteMember(in);
        }

        @Override
        public ShareDirectoryDeleteMember[] newArray(int size) {
            return new ShareDirectoryDeleteMember[size];
        }
    };
}
