/*
 * Carries the result of a third-party account lookup and passes it between Android components as a
 * Parcelable. The result is the inherited errno plus type, first_login and pass_name.
 */
package com.baidu.netdisk.account.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;

public class AccountThirdInfo extends BaseResponse implements Parcelable {
    public int type;
    public int first_login;
    public String pass_name;

    public AccountThirdInfo() {

    }

    /**
     * Reads errno, type, first_login and pass_name in the same order that writeToParcel writes
     * them. Reordering either side would shift every later value into the wrong field.
     */
    public AccountThirdInfo(Parcel in) {
        errno = in.readInt();
        type = in.readInt();
        first_login = in.readInt();
        pass_name = in.readString();
    }

    @Override
    public String toString() {
        return "AccountThirdInfo [type=" + type + ", first_login=" + first_login + ", pass_name=" + pass_name + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeInt(type);
        dest.writeInt(first_login);
        dest.writeString(pass_name);
    }

    /**
     * The Android framework uses this to rebuild instances and arrays. createFromParcel delegates
     * to the Parcel constructor, so it consumes exactly the four values written above.
     */
    public static final Creator<AccountThirdInfo> CREATOR = new Creator<AccountThirdInfo>() {

        @Override
        public AccountThirdInfo[] newArray(int size) {
            return new AccountThirdInfo[size];
        }

        @Override
        public AccountThirdInfo createFromParcel(Parcel in) {
            return new AccountThirdInfo(in);
        }
    };
}
