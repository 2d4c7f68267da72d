/*
 * Gson reply carrying user records under "records" that can also travel as a Parcelable. Only
 * errno and the record list are parceled, so request_id is lost on the way through a Parcel.
 */
package com.baidu.netdisk.personinfo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.personinfo.UserInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetUserInfoResponse extends CloudP2PResponse implements
        Parcelable {

    private static final String TAG = "GetUserInfoResponse";

    @SerializedName("records")
    public ArrayList<UserInfoBean> mRecords;

    public static final Parcelable.Creator<GetUserInfoResponse> CREATOR = new Creator<GetUserInfoResponse>() {
        @Override
        public GetUserInfoResponse createFromParcel(Parcel in) {
            return new GetUserInfoResponse(in);
        }

        @Override
        public GetUserInfoResponse[] newArray(int size) {
            return new GetUserInfoResponse[size];
        }
    };

    public GetUserInfoResponse() {
    }

    /**
     * Reads in the same order writeToParcel writes, errno then the list, and loads each element
     * with UserInfoBean's class loader.
     */
    public GetUserInfoResponse(Parcel source) {
        errno = source.readInt();
        mRecords = source.readArrayList(UserInfoBean.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "GetUserInfoResponse [errno=" + errno + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order requires the same change in the Parcel constructor.
        dest.writeInt(errno);
        dest.writeList(mRecords);
    }
}
