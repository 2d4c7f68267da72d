/*
 * Holds the profile fields that Gson parses from the server's JSON and carries them between
 * Android components as a Parcelable. Gson fills the public fields by their serialized names. The
 * Parcel constructor and writeToParcel move the same nine fields in one fixed order, and UserInfo
 * appends its own fields after them.
 */
package com.baidu.netdisk.share.personalinfo.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 获取个人信息，统计下载、关注及粉丝数
 *
 */
public class BaseUserInfo implements Parcelable {

    private static final String TAG = "BaseUserInfo";

    public String intro;

    @SerializedName("avatar_url")
    public String avatarURL;

    @SerializedName("is_vip")
    public int isVIP;

    @SerializedName("user_type")
    public int userType;

    @SerializedName("fans_count")
    public int fansCount;

    @SerializedName("follow_count")
    public int followCount;

    @SerializedName("pubshare_count")
    public int pubshareCount;

    @SerializedName("is_able_set_birthday")
    public int isAbleSetBirthday;

    @SerializedName("birthday")
    public String birthday;

    public BaseUserInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with birthday before
     * isAbleSetBirthday; changing either side alone shifts every later value read back.
     */
    public BaseUserInfo(Parcel in) {
        intro = in.readString();
        avatarURL = in.readString();
        isVIP = in.readInt();
        userType = in.readInt();
        fansCount = in.readInt();
        followCount = in.readInt();
        pubshareCount = in.readInt();
        birthday = in.readString();
        isAbleSetBirthday = in.readInt();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; each call goes through the Parcel
     * constructor above.
     */
    public static final Creator<BaseUserInfo> CREATOR = new Creator<BaseUserInfo>() {

        @Override
        public BaseUserInfo createFromParcel(Parcel source) {
            return new BaseUserInfo(source);
        }

        @Override
        public BaseUserInfo[] newArray(int size) {
            return new BaseUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(intro);
        dest.writeString(avatarURL);
        dest.writeInt(isVIP);
        dest.writeInt(userType);
        dest.writeInt(fansCount);
        dest.writeInt(followCount);
        dest.writeInt(pubshareCount);
        dest.writeString(birthday);
        dest.writeInt(isAbleSetBirthday);
    }
}
