/*
 * Holds a cloud user's profile and carries it across Android components as a Parcelable. The
 * profile covers ids, names, intro, remark, avatar, follow and blacklist flags, bound phone and
 * email markers, and widget and level data. The Parcel constructor and writeToParcel must list the
 * fields in the same sequence. That sequence differs from the declaration order, because
 * mWanpanUser comes right after mType.
 */
package com.baidu.netdisk.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudUserInfoBean implements Parcelable {
    public long mUK;
    /** 登录用户名 */
    public String mUName;
    /** 昵称 */
    public String mNickName;
    /** 显示用的用户名 */
    public String mDisplayName;
    /** 添加好友使用的名字 */
    public String mPriorityName;
    /** 个人简介 */
    public String mIntro;
    /** 备注名 */
    public String mRemark;
    /** 头像url */
    public String mAvatarUrl;
    /** 是否相互关注 */
    public int mFollowFlag;
    /** 是否是黑名单 */
    public int mBlackFlag;
    public String mFollowSource;
    public String mThird;
    /** 是否绑定手机 */
    public String mSecureMobil;
    /** 是否绑定邮箱 */
    public String mSecureEmail;
    /** 用户类别 */
    public String mType;
    /** 保存用户名称（脱敏） */
    public String mInput;
    /** 用户昵称前标识 */
    public String mWidgetUrl;
    /** 显示昵称的位置 */
    public int mWidgetId;
    /** 用户等级标示 */
    public int mUserLabel;
    /** 是否和网盘对同一个UK进行follow */
    public int mWanpanUser;

    public CloudUserInfoBean() {

    }

    /**
     * Reads 20 values in the exact order writeToParcel writes them: one long, then strings and
     * ints interleaved. A field added to only one of the two methods, or moved in just one, shifts
     * every value after it into the wrong field.
     */
    public CloudUserInfoBean(Parcel in) {
        mUK = in.readLong();
        mUName = in.readString();
        mNickName = in.readString();
        mDisplayName = in.readString();
        mPriorityName = in.readString();
        mIntro = in.readString();
        mRemark = in.readString();
        mAvatarUrl = in.readString();
        mFollowFlag = in.readInt();
        mBlackFlag = in.readInt();
        mFollowSource = in.readString();
        mThird = in.readString();
        mSecureMobil = in.readString();
        mSecureEmail = in.readString();
        mType = in.readString();
        // mWanpanUser is read here, between mType and mInput. This matches its position in
        // writeToParcel, not where it is declared.
        mWanpanUser = in.readInt();
        mInput = in.readString();
        mWidgetUrl = in.readString();
        mWidgetId = in.readInt();
        mUserLabel = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes mUK first and mUserLabel last, and ignores flags. A new field has to be appended at
     * the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mUK);
        dest.writeString(mUName);
        dest.writeString(mNickName);
        dest.writeString(mDisplayName);
        dest.writeString(mPriorityName);
        dest.writeString(mIntro);
        dest.writeString(mRemark);
        dest.writeString(mAvatarUrl);
        dest.writeInt(mFollowFlag);
        dest.writeInt(mBlackFlag);
        dest.writeString(mFollowSource);
        dest.writeString(mThird);
        dest.writeString(mSecureMobil);
        dest.writeString(mSecureEmail);
        dest.writeString(mType);
        dest.writeInt(mWanpanUser);
        dest.writeString(mInput);
        dest.writeString(mWidgetUrl);
        dest.writeInt(mWidgetId);
        dest.writeInt(mUserLabel);
    }

    /**
     * Lets the framework rebuild single instances and arrays. createFromParcel relies on the
     * Parcel constructor to read the values back.
     */
    public static final Creator<CloudUserInfoBean> CREATOR = new Creator<CloudUserInfoBean>() {
        @Override
        public CloudUserInfoBean[] newArray(int size) {
            return new CloudUserInfoBean[size];
        }

        @Override
        public CloudUserInfoBean createFromParcel(Parcel in) {
            return new CloudUserInfoBean(in);
        }
    };
}
