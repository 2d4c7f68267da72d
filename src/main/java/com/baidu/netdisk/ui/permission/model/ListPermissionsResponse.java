/*
 * Holds the list of PermissionModel entries that Gson fills from the conf_info key, and carries it
 * through a Parcel so it can travel inside a Bundle.
 */
package com.baidu.netdisk.ui.permission.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListPermissionsResponse implements Parcelable {

    @SerializedName("conf_info")
    public ArrayList<PermissionModel> confInfo;

    public static final Creator<ListPermissionsResponse> CREATOR = new Creator<ListPermissionsResponse>() {

        @Override
        public ListPermissionsResponse createFromParcel(Parcel in) {
            return new ListPermissionsResponse(in);
        }

        @Override
        public ListPermissionsResponse[] newArray(int size) {
            return new ListPermissionsResponse[size];
        }

    };

    public ListPermissionsResponse(Parcel in) {
        // PermissionModel's class loader is needed so each list element can be found and rebuilt
        // through its CREATOR.
        confInfo = in.readArrayList(PermissionModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(confInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
