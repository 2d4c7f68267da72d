/*
 * Gson model for a list of Cluster entries under the list key. It is also Parcelable, so the whole
 * list can be handed between components.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClusterList extends BaseResponse implements Parcelable{

    @SerializedName("list")
    public ArrayList<Cluster> clusters;

    public ClusterList() {
    }

    public ClusterList(Parcel in) {
        // Passes Cluster's class loader so that Parcel can rebuild each element through
        // Cluster.CREATOR; the list is written with writeList, which stores each element as a
        // Parcelable value.
        clusters = in.readArrayList(Cluster.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(clusters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ClusterList> CREATOR = new Creator<ClusterList>() {
        @Override
        public ClusterList createFromParcel(Parcel in) {
            return new ClusterList(in);
        }

        @Override
        public ClusterList[] newArray(int size) {
            return new ClusterList[size];
        }
    };
}
