/*
 * Gson reply of the user search: matching records plus the captcha fields img, vcode, raw_ans and
 * errno_captcha. It is Parcelable field by field, and request_id is not written.
 */
package com.baidu.netdisk.personinfo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.personinfo.UserInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**搜索用户接口response model
 */
public class SearchUserResponse extends CloudP2PResponse implements Parcelable {
    private static final String TAG = "SearchUserResponse";
    @SerializedName("records")
    public ArrayList mUserInfo;
    @SerializedName("img")
    public String mImg;
    @SerializedName("vcode")
    public String mVCode;
    @SerializedName("raw_ans")
    public String mRawAns;
    @SerializedName("errno_captcha")
    public int mErrNoCaptcha;


    public static final Parcelable.Creator<SearchUserResponse> CREATOR = new Creator<SearchUserResponse>() {
        @Override
        public SearchUserResponse createFromParcel(Parcel in) {
            return new SearchUserResponse(in);
        }

        @Override
        public SearchUserResponse[] newArray(int size) {
            return new SearchUserResponse[size];
        }
    };

    public SearchUserResponse() {
    }

    /**
     * Must read exactly what writeToParcel writes, in its order: errno, the list, img, vcode,
     * raw_ans, then the captcha errno. A change to one side without the other makes every later
     * field read the wrong bytes.
     */
    public SearchUserResponse(Parcel source) {
        errno = source.readInt();
        mUserInfo = source.readArrayList(UserInfoBean.class.getClassLoader());
        mImg = source.readString();
        mVCode = source.readString();
        mRawAns = source.readString();
        mErrNoCaptcha = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written with writeString, which also handles a null value, so a reply
        // without captcha data still parcels.
        dest.writeInt(errno);
        dest.writeList(mUserInfo);
        dest.writeString(mImg);
        dest.writeString(mVCode);
        dest.writeString(mRawAns);
        dest.writeInt(mErrNoCaptcha);
    }
}
