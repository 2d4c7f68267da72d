/*
 * Holds the user-info fields that Gson fills from JSON keys such as dir, cc_dir and useface, and
 * passes them between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the six fields in the same order and with the same types.
 */
package com.baidu.netdisk.secondpwd.base.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UserInfoSecondPwd extends BaseResponse implements Parcelable {
    private static final String TAG = "UserInfoSecondPwd";

    @SerializedName("dir")
    public String safeBoxDir;

    @SerializedName("cc_dir")
    public String cardPackageDir;

    @SerializedName("mail")
    public String mail;

    @SerializedName("mobi")
    public String mobile;

    @SerializedName("init")
    public int init;

    @SerializedName("useface")
    public int faceIdInit;

    /**
     * Reads in exactly the order writeToParcel writes: mail, mobile, init, safeBoxDir,
     * cardPackageDir, faceIdInit. Reordering either side shifts every later value.
     */
    public UserInfoSecondPwd(Parcel in) {
        mail = in.readString();
        mobile = in.readString();
        init = in.readInt();
        safeBoxDir = in.readString();
        cardPackageDir = in.readString();
        faceIdInit = in.readInt();
    }

    /**
     * Lets Parcel rebuild instances through the Parcel constructor.
     */
    public static final Creator<UserInfoSecondPwd> CREATOR = new Creator<UserInfoSecondPwd>() {
        @Override
        public UserInfoSecondPwd createFromParcel(Parcel source) {
            return new UserInfoSecondPwd(source);
        }

        @Override
        public UserInfoSecondPwd[] newArray(int size) {
            return new UserInfoSecondPwd[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mail);
        dest.writeString(mobile);
        dest.writeInt(init);
        dest.writeString(safeBoxDir);
        dest.writeString(cardPackageDir);
        dest.writeInt(faceIdInit);
    }
}
