/*
 * Holds one user's profile and relationship data: names, avatar, follow and block flags, contact
 * source, VIP level, ban info and a widget. It is filled from JSON by Gson keys, from a Parcel, or
 * from a database Cursor whose column names differ from the JSON keys. The predicate methods read
 * the int flags and the type string. getName picks the display name. toCloudUserInfoBean copies
 * most fields into the account-side model.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.account.model.PersonalInfoBanInfo;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 代表用户信息类
 * 
 */
public class UserInfoBean implements Parcelable {
    /**
     * FOLLOW_CONTACTS equals the value isFromContacts compares getFollowSource against. The TYPE_
     * strings equal the literals used by the is*Type checks.
     */
    private static final int FOLLOW_CONTACTS = 1;
    private static final int FOLLOW_NORMAL = 0;
    private static final int IS_BLACK = 1;
    private static final int IS_FOLLOW = 1;
    private static final String TYPE_CONTACTS = "contacts";
    private static final String TYPE_MAIL = "mail";
    private static final String TYPE_PHONE = "phone";
    private static final String TYPE_UNAME = "uname";

    /**
     * uk
     */
    @SerializedName("uk")
    public long mUK;

    /**
     * uname
     */
    @SerializedName("uname")
    public String mUName;

    /**
     * nick_name
     */
    @SerializedName("nick_name")
    public String mNickName;

    /**
     * 主展示名称
     */
    @SerializedName("display_name")
    public String mDisplayName;

    /**
     * 优先级展示名称
     */
    @SerializedName("priority_name")
    public String mPriorityName;

    /**
     * intro
     */
    @SerializedName("intro")
    public String mIntro;

    /**
     * remark
     */
    @SerializedName("remark")
    public String mRemark;

    /**
     * avatar_url
     */
    @SerializedName("avatar_url")
    public String mAvatarUrl;

    /**
     * follow_flag
     */
    @SerializedName("follow_flag")
    public int mFollowFlag;

    /**
     * black_flag
     */
    @SerializedName("black_flag")
    public int mBlackFlag;

    /**
     * follow_source
     */
    @SerializedName("follow_source")
    public String mFollowSource;

    /**
     * third
     */
    @SerializedName("third")
    public String mThird;

    /**
     * 绑定手机号
     */
    @SerializedName("securemobil")
    public String mSecureMobil;

    /**
     * 绑定邮箱
     */
    @SerializedName("secureemail")
    public String mSecureEmail;

    /**
     * 类型：phone、mail、uname、contacts
     */
    @SerializedName("type")
    public String mType;

    /**
     * 是否网盘用户
     */
    @SerializedName("wangpan_user")
    public int mWanpanUser;

    /**
     * 输入
     */
    @SerializedName("input")
    public String mInput;

    /**是否是好友,是否互相关注字段，1：单向；2：双向*/
    public static final int IS_FRIEND_NO = 0;
    /**
     * Values for mIsFriend: 1 means one-way following, 2 means mutual.
     */
    public static final int IS_FRIEND_SINGLE = 1;
    public static final int IS_FRIEND_BOTH = 2;
    @SerializedName("isFriend")
    public int mIsFriend = IS_FRIEND_NO;

    /**
     * vip 类型
     */
    @SerializedName("vip_type")
    public int mVipType;

    /**
     * vip 等级
     */
    @SerializedName("vip_level")
    public int mVipLevel;

    @SerializedName("ban_info")
    public PersonalInfoBanInfo banInfo;

    /**
     * Starts non-null so createFromCursor can call its setters. A parcel or JSON can replace it
     * with null, which is why the widget getters check for null.
     */
    @SerializedName("widget_info")
    public UserWidget userWidget = new UserWidget();

    @SerializedName("user_label")
    public int userLabel;

    /**
     * Values for mVipType.
     */
    public static final int VIP_TYPE_NORMAL = 0;
    public static final int VIP_TYPE_VIP = 1;

    public static final int VIP_TYPE_SVIP = 2;

    public static final int VIP_TYPE_OFFICIAL = 5;

    private static final String TAG = "UserInfoBean";

    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }

        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }
    };

    public UserInfoBean() {
    };

    /**
     * Reads in the same order as writeToParcel. The nested parcelables need their own class
     * loaders, and each comes back null if null was written.
     */
    public UserInfoBean(Parcel parcel) {
        mUK = parcel.readLong();
        mUName = parcel.readString();
        mNickName = parcel.readString();
        mDisplayName = parcel.readString();
        mPriorityName = parcel.readString();
        mIntro = parcel.readString();
        mRemark = parcel.readString();
        mAvatarUrl = parcel.readString();
        mFollowFlag = parcel.readInt();
        mBlackFlag = parcel.readInt();
        mFollowSource = parcel.readString();
        mThird = parcel.readString();
        mSecureMobil = parcel.readString();
        mSecureEmail = parcel.readString();
        mType = parcel.readString();
        mWanpanUser = parcel.readInt();
        mInput = parcel.readString();
        mVipType = parcel.readInt();
        mIsFriend = parcel.readInt();
        mVipLevel = parcel.readInt();
        banInfo = parcel.readParcelable(PersonalInfoBanInfo.class.getClassLoader());
        userWidget = parcel.readParcelable(UserWidget.class.getClassLoader());
        userLabel = parcel.readInt();
    }

    /**
     * 判断用户是否关注，1已关注
     */
    public boolean isFollow() {
        // Only a flag of exactly 1 counts as following.
        return mFollowFlag == 1;
    }

    /**
     * 两个人是否互相关注
     */
    public boolean isBothFriend() {
        return mIsFriend == IS_FRIEND_BOTH;
    }

    /**
     * 判断用户是否被屏蔽，1屏蔽，0：没有屏蔽
     */
    public boolean isBlack() {
        // Only a flag of exactly 1 counts as blocked.
        return mBlackFlag == 1;
    }

    /**
     * 判断是不是手机号类型
     */
    public boolean isPhoneType() {
        return "phone".equals(mType);
    }
    
    public boolean isMailType() {
        return "mail".equals(mType);
    }
    
    public boolean isContactsType() {
        return "contacts".equals(mType);
    }
    
    /**
     * 判断是通讯录好友
     * 覆盖类型判断和好友来源判断
     */
    public boolean isFromContacts() {
        // True if any one check holds: source "1", or type phone, mail or contacts. It calls
        // getFollowSource first, so a non-numeric source throws before the type checks run.
        return getFollowSource() == 1 || isPhoneType() || isMailType() || isContactsType(); 
    }

    /**
     * 获取用户展示名称，优先备注名称，其次nick_name,最后uname
     */
    public String getName() {
        // An empty remark is skipped like a null one. For example, remark "" and nick "Tom" give
        // "Tom". It returns mUName, possibly null, when both are empty.
        if (!TextUtils.isEmpty(mRemark)) {
            return mRemark;
        }
        if (!TextUtils.isEmpty(mNickName)) {
            return mNickName;
        }
        return mUName;
    }
    
    /**
     * 获取用户备注名
     */
    public String getRemark(){
        return mRemark;
    }
    
    public String getNickName() {
        return mNickName;
    }

    public String getUName() {
        return mUName;
    }

    public int getUserLabel() {
        return userLabel;
    }

    public String getWidgetUrl() {
        // Returns "" instead of failing when the widget was unparcelled or deserialized as null.
        if (userWidget == null) {
            return "";
        }
        return userWidget.getWidgetUrl();
    }

    public int getWidgetId() {
        // Returns 0 when no widget is present.
        if (userWidget == null) {
            return 0;
        }
        return userWidget.getWidgetId();
    }

    /**
     * 获取好友来源
     */
    public int getFollowSource() {
        // A null or empty source means 0. Integer.parseInt throws NumberFormatException on text
        // such as "abc".
        if (TextUtils.isEmpty(mFollowSource)) {
            return 0;
        }
        return Integer.parseInt(mFollowSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor.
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
        dest.writeInt(mVipType);
        dest.writeInt(mIsFriend);
        dest.writeInt(mVipLevel);
        dest.writeParcelable(banInfo, 0);
        dest.writeParcelable(userWidget, 0);
        dest.writeInt(userLabel);
    }

    /**
     * Reads the cursor's current row only when CursorUtils.hasData passes. Display name, priority
     * name, intro, type, input and ban info are not in the cursor and keep their current values.
     */
    public void createFromCursor(Cursor cursor) {
        if(CursorUtils.hasData(cursor)) {
            mUK = cursor.getLong(cursor.getColumnIndex("uk"));
            mUName = cursor.getString(cursor.getColumnIndex("uname"));
            mNickName = cursor.getString(cursor.getColumnIndex("nick_name"));
            mRemark = cursor.getString(cursor.getColumnIndex("remark"));
            mAvatarUrl = cursor.getString(cursor.getColumnIndex("avatar_url"));
            mFollowFlag = cursor.getInt(cursor.getColumnIndex("is_follow"));
            mBlackFlag = cursor.getInt(cursor.getColumnIndex("is_blacklist"));
            mThird = cursor.getString(cursor.getColumnIndex("third"));
            mSecureMobil = cursor.getString(cursor.getColumnIndex("mobile"));
            mSecureEmail = cursor.getString(cursor.getColumnIndex("email"));
            mFollowSource = cursor.getString(cursor.getColumnIndex("source"));
            mVipType = cursor.getInt(cursor.getColumnIndex("vip_type"));
            mIsFriend = cursor.getInt(cursor.getColumnIndex("is_friend"));
            mVipLevel = cursor.getInt(cursor.getColumnIndex("vip_level"));
            String widgetUrl = cursor.getString(cursor.getColumnIndex("widget_url"));
            // A null widget_url column is stored as "" rather than null.
            userWidget.setWidgetUrl(widgetUrl == null ? "" : widgetUrl);
            userWidget.setWidgetId(cursor.getInt(cursor.getColumnIndex("widget_id")));
            userLabel = cursor.getInt(cursor.getColumnIndex("user_label"));
        }
    }
    
    /**
     * mIsFriend, mVipType, mVipLevel and banInfo are not copied. The widget fields are copied only
     * when userWidget is non-null; otherwise they keep CloudUserInfoBean's own defaults.
     */
    public CloudUserInfoBean toCloudUserInfoBean() {
        CloudUserInfoBean info = new CloudUserInfoBean();
        
        info.mUK = mUK;
        info.mUName = mUName;
        info.mNickName = mNickName;
        info.mDisplayName = mDisplayName;
        info.mPriorityName = mPriorityName;
        info.mIntro = mIntro;
        info.mRemark = mRemark;
        info.mAvatarUrl = mAvatarUrl;
        info.mFollowFlag = mFollowFlag;
        info.mBlackFlag = mBlackFlag;
        info.mFollowSource = mFollowSource;
        info.mThird = mThird;
        info.mSecureMobil = mSecureMobil;
        info.mSecureEmail = mSecureEmail;
        info.mType = mType;
        info.mWanpanUser = mWanpanUser;
        info.mInput = mInput;
        if (userWidget != null) {
            info.mWidgetUrl = userWidget.getWidgetUrl();
            info.mWidgetId = userWidget.getWidgetId();
        }
        info.mUserLabel = userLabel;
        return info;
    }

    public PersonalInfoBanInfo getPersonalInfoBanInfo() {
        return banInfo;
    }
}
