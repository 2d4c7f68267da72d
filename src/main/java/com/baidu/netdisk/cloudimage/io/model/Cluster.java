/*
 * Cluster entry with a count, a modification time and a cluster label, read from a reply and
 * passed between Android components as a Parcelable.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;

public class Cluster extends BaseResponse implements Parcelable{

    public int count;

    public long mtime;

    public String cluster;

    public Cluster() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them (count, mtime, cluster);
     * changing one order without the other misreads the data.
     */
    public Cluster(Parcel in) {
        count = in.readInt();
        mtime = in.readLong();
        cluster = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeLong(mtime);
        dest.writeString(cluster);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Cluster> CREATOR = new Creator<Cluster>() {
        @Override
        public Cluster createFromParcel(Parcel in) {
            return new Cluster(in);
        }

        @Override
        public Cluster[] newArray(int size) {
            return new Cluster[size];
        }
    };
}
