/*
 * Parcelable bundle of the share details needed to open a shared image: feed, file, share, owner
 * and display name, plus album id, key and source marker. writeToParcel and readFromParce must
 * keep the same field order, because a Parcel carries its values by position only.
 */
package com.baidu.netdisk.share.preview.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享首页模块：打开图片参数的bean。
 */
public class FeedImageBean implements Parcelable {

    public static final String TAG = "FeedImageBean";

    /**
     * Source markers for mFrom; every new bean starts at FROM_DEFAULT (100).
     */
    public static final int FROM_DEFAULT=100;
    public static final int FROM_CHAIN=101;

    public String mFeedId = "";
    /** 文件信息。 */
    public String mFsId = "";
    public String mShareId = ""; // 分享的唯一id。

    public String mUk = "";
    public String mUsername = "";//图片要显示分享的用户。
    public int  mIsAlbum = 0;

    public String mAlbumId;
    public String mSecKey;

    public int mFrom = FROM_DEFAULT;

    public FeedImageBean(Parcel in) {
        readFromParce(in);
    }

    /**
     * The fromCmd argument is stored in mAlbumId, while mIsAlbum, mSecKey and mFrom keep their
     * defaults.
     */
    public FeedImageBean(String feedId,String shareId, String uk, String userName, String fsId,
                         String fromCmd){
        this.mFeedId=feedId;
        this.mShareId = shareId;
        this.mUk = uk;
        this.mUsername = userName;
        this.mFsId = fsId;
        this.mAlbumId = fromCmd;
    }

    /**
     * Leaves mFeedId and mFsId as empty strings, unlike the six-argument form.
     */
    public FeedImageBean(String shareId, String uk, String userName,
                         String fromCmd){
        this.mShareId = shareId;
        this.mUk = uk;
        this.mUsername = userName;
        this.mAlbumId = fromCmd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFeedId);
        dest.writeString(mFsId);
        dest.writeString(mShareId);
        dest.writeString(mUk);
        dest.writeString(mUsername);
        dest.writeInt(mIsAlbum);
        // mAlbumId and mSecKey may still be null here; writeString accepts null, and readString
        // returns it as null.
        dest.writeString(mAlbumId);
        dest.writeString(mSecKey);
        dest.writeInt(mFrom);
    }

    public void readFromParce(Parcel in) {
        mFeedId = in.readString();
        mFsId = in.readString();
        mShareId = in.readString();
        mUk = in.readString();
        mUsername = in.readString();
        mIsAlbum = in.readInt();
        mAlbumId = in.readString();
        mSecKey = in.readString();
        mFrom = in.readInt();
    }

    public static final Parcelable.Creator<FeedImageBean> CREATOR = new Creator<FeedImageBean>() {
        @Override
        public FeedImageBean createFromParcel(Parcel source) {
            return new FeedImageBean(source);
        }

        @Override
        public FeedImageBean[] newArray(int size) {
            return new FeedImageBean[size];
        }
    };
}
