/*
 * Extends the base profile with a user name and uk, parcelling them after the base fields so one
 * Parcel holds the whole record.
 */
package com.baidu.netdisk.share.personalinfo.io.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * 查询用户基本信息
 * 
 * 
 */
public class UserInfo extends BaseUserInfo {

    private static final String TAG = "UserInfo";

    /**
     * 用户名
     */
    @SerializedName("uname")
    public String name;

    /**
     * user key
     */
    public String uk;

    public UserInfo() {
    }

    /**
     * Calls the base constructor first because writeToParcel writes the base fields before name
     * and uk; the reads must follow that same order.
     */
    public UserInfo(Parcel in) {
        super(in);
        name = in.readString();
        uk = in.readString();
    }

    /**
     * Hides the inherited CREATOR so that unparcelling a UserInfo yields a UserInfo rather than a
     * BaseUserInfo, keeping name and uk.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {

        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(uk);
    }

    @Override
    public String toString() {
        // Leaves out birthday and isAbleSetBirthday; null name, uk, intro or avatarURL are printed
        // as "null".
        StringBuilder result = new StringBuilder();
        result.append("UserInfo [name=");
        result.append(name).append(", uk=").append(uk).append(", intro=");
        result.append(intro).append(", avatarURL=").append(avatarURL);
        result.append(", isVIP=").append(isVIP).append(", userType=");
        result.append(userType).append(", fansCount=").append(fansCount);
        result.append(", followCount=").append(followCount).append(", pubshareCount=");
        result.append(pubshareCount).append("]");
        return result.toString();
    }
}
