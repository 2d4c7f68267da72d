/*
 * Holds one user's profile and relationship state. The bean is filled by Gson field names, by a
 * database row through createFromCursor, or from a Parcel, and toCloudUserInfoBean converts it to
 * CloudUserInfoBean. The isX helpers compare the int flags and the mType and mFollowSource strings
 * against companion constants. getName picks the label to show from the remark, the nickname and
 * the user name. The Parcel constructor and writeToParcel must read and write the same fields in
 * the same order.
 */
package com.baidu.netdisk.personinfo

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.baidu.netdisk.account.model.CloudUserInfoBean
import com.baidu.netdisk.account.model.PersonalInfoBanInfo
import com.baidu.netdisk.certuser.network.CertificationUserInfo
import com.baidu.netdisk.db.cursor.CursorUtils
import com.google.gson.annotations.SerializedName

/**
 * The no-arg primary constructor leaves every field at its default, so the Parcel constructor and
 * createFromCursor can overwrite fields one by one.
 */
class UserInfoBean()
    : Parcelable
{
    // 用户uk
    @SerializedName("uk")
    var mUK: Long = 0

    // 用户名
    @SerializedName("mUName")
    var mUName: String? = null

    // 用户昵称
    @SerializedName("nick_name")
    var mNickName: String? = null

    @SerializedName("display_name")
    var mDisplayName: String? = null

    // 账户名/昵称优先展示
    @SerializedName("priority_name")
    var mPriorityName: String? = null

    // 个人简介
    @SerializedName("intro")
    var mIntro: String? = null

    // 备注
    @SerializedName("mRemark")
    var mRemark: String? = null

    // 头像
    @SerializedName("avatar_url")
    var mAvatarUrl: String? = null

    // 是否关注(1:已关注 0:未关注)
    @SerializedName("follow_flag")
    var mFollowFlag: Int = 0

    // 是否在黑名单(1:在 0:不在)
    @SerializedName("black_flag")
    var mBlackFlag: Int = 0

    // 关注来源
    @SerializedName("follow_source")
    var mFollowSource: String? = null

    @SerializedName("third")
    var mThird: String? = null

    // 绑定过的手机号
    @SerializedName("securemobil")
    var mSecureMobil: String? = null

    // 绑定过的邮箱
    @SerializedName("secureemail")
    var mSecureEmail: String? = null

    // 来源，mUName,phone,mail或contacts
    @SerializedName("type")
    var mType: String? = null

    @SerializedName("wangpan_user")
    var mWanpanUser: Int = 0

    @SerializedName("input")
    var mInput: String? = null

    @SerializedName("vip_type")
    var mVipType: Int = 0

    //是否为好友   0表示非好友  1表示单向好友  2表示互为好友
    @SerializedName("isFriend")
    var mIsFriend: Int = 0

    @SerializedName("vip_level")
    var mVipLevel: Int = 0

    @SerializedName("ban_info")
    var personalInfoBanInfo: PersonalInfoBanInfo? = null

    // Starts as an empty widget, so getWidgetUrl and getWidgetId give "" and 0 and
    // createFromCursor has an instance to update; the Parcel constructor may still set it to null.
    @SerializedName("widget_info")
    var userWidget: UserWidget? = UserWidget()
    //加V认证个人信息
    var mCertUserData: CertificationUserInfo? = null

    @SerializedName("user_label")
    var userLabel: Int = 0

    /**
     * 是否已关注
     * @return
     */
    val isFollow: Boolean
        get() = mFollowFlag == IS_FOLLOW

    /**
     * 是否互相好友
     * @return
     */
    fun isBothFriend(): Boolean {
        // Only value 2 counts; a one-way friend (1) or a non-friend (0) returns false.
        return mIsFriend == IS_FRIEND_BOTH
    }

    /**
     * 是否在黑名单
     * @return
     */
    fun isBlack(): Boolean {
        return mBlackFlag == IS_BLACK
    }

    fun isPhoneType(): Boolean {
        return TYPE_PHONE == mType
    }

    fun isMailType(): Boolean {
        return TYPE_MAIL == mType
    }

    fun isContactsType(): Boolean {
        return TYPE_CONTACTS == mType
    }

    fun isFromContacts(): Boolean {
        // True if any one source applies: a follow source of 1, or an mType of phone, mail or
        // contacts; getFollowSource runs first and can throw.
        return getFollowSource() == FOLLOW_CONTACTS || isPhoneType() || isMailType() || isContactsType()
    }

    /**
     * 获取显示的名称, 优先展示备注, 其次昵称, 最后uName
     */
    fun getName(): String? {
        // TextUtils.isEmpty treats null and "" alike, so remark "" with nickname "Tom" gives
        // "Tom"; if both are empty the result is mUName, even when that is null.
        return if (!TextUtils.isEmpty(mRemark))
            mRemark
        else
            if (!TextUtils.isEmpty(mNickName)) mNickName else mUName
    }

    // Never returns null: a missing widget or a null URL both give "".
    fun getWidgetUrl(): String {
        val url = userWidget?.widgetUrl
        if (url != null) {
            return url
        }
        return ""
    }

    fun getWidgetId(): Int {
        return userWidget?.widgetId ?: 0
    }

    // Reads fields in exactly the order writeToParcel writes them, because a Parcel has no field
    // names; any mismatch shifts every later value.
    constructor(source: Parcel) : this() {
        mUK = source.readLong()
        mUName = source.readString()
        mNickName = source.readString()
        mDisplayName = source.readString()
        mPriorityName = source.readString()
        mIntro = source.readString()
        mRemark = source.readString()
        mAvatarUrl = source.readString()
        mFollowFlag = source.readInt()
        mBlackFlag = source.readInt()
        mFollowSource = source.readString()
        mThird = source.readString()
        mSecureMobil = source.readString()
        mSecureEmail = source.readString()
        mType = source.readString()
        mWanpanUser = source.readInt()
        mInput = source.readString()
        mVipType = source.readInt()
        mIsFriend = source.readInt()
        mVipLevel = source.readInt()
        // Uses each class's own loader so the nested Parcelable can be rebuilt; a null written by
        // writeParcelable comes back as null.
        personalInfoBanInfo = source.readParcelable<PersonalInfoBanInfo>(PersonalInfoBanInfo::class.java.classLoader)
        userWidget = source.readParcelable<UserWidget>(UserWidget::class.java.classLoader)
        userLabel = source.readInt()
    }

    // Must mirror the Parcel constructor field for field; mCertUserData is not part of this
    // layout.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(mUK)
            writeString(mUName)
            writeString(mNickName)
            writeString(mDisplayName)
            writeString(mPriorityName)
            writeString(mIntro)
            writeString(mRemark)
            writeString(mAvatarUrl)
            writeInt(mFollowFlag)
            writeInt(mBlackFlag)
            writeString(mFollowSource)
            writeString(mThird)
            writeString(mSecureMobil)
            writeString(mSecureEmail)
            writeString(mType)
            writeInt(mWanpanUser)
            writeString(mInput)
            writeInt(mVipType)
            writeInt(mIsFriend)
            writeInt(mVipLevel)
            // Nested objects are written with flags 0, not the flags passed in.
            writeParcelable(personalInfoBanInfo, 0)
            writeParcelable(userWidget, 0)
            writeInt(userLabel)
        }
    }

    // Fills fields from the cursor's current row only when CursorUtils.hasData allows it;
    // otherwise every field keeps its value. Columns it does not read, such as display name and
    // intro, also keep their values.
    fun createFromCursor(cursor: Cursor) {
        if (CursorUtils.hasData(cursor)) {
            mUK = cursor.getLong(cursor.getColumnIndex("uk"))
            mUName = cursor.getString(cursor.getColumnIndex("uname"))
            mNickName = cursor.getString(cursor.getColumnIndex("nick_name"))
            mRemark = cursor.getString(cursor.getColumnIndex("remark"))
            mAvatarUrl = cursor.getString(cursor.getColumnIndex("avatar_url"))
            mFollowFlag = cursor.getInt(cursor.getColumnIndex("is_follow"))
            mBlackFlag = cursor.getInt(cursor.getColumnIndex("is_blacklist"))
            mThird = cursor.getString(cursor.getColumnIndex("third"))
            mSecureMobil = cursor.getString(cursor.getColumnIndex("mobile"))
            mSecureEmail = cursor.getString(cursor.getColumnIndex("email"))
            mFollowSource = cursor.getString(cursor.getColumnIndex("source"))
            mVipType = cursor.getInt(cursor.getColumnIndex("vip_type"))
            mIsFriend = cursor.getInt(cursor.getColumnIndex("is_friend"))
            mVipLevel = cursor.getInt(cursor.getColumnIndex("vip_level"))
            // A null widget_url column becomes "", because UserWidget.widgetUrl is non-null.
            val urlString = cursor.getString(cursor.getColumnIndex("widget_url"))
            // Safe calls skip both widget columns when userWidget is null; no new widget is
            // created here.
            userWidget?.updateWidgetUrl(urlString ?: "")
            userWidget?.updateWidgetId(cursor.getInt(cursor.getColumnIndex("widget_id")))

            userLabel = cursor.getInt(cursor.getColumnIndex("user_label"))
        }
    }

    /**
     * 将UserInfoBean的相关参数写入CloudUserInfoBean
     */
    fun toCloudUserInfoBean(): CloudUserInfoBean {
        // Copies fields one to one into a new CloudUserInfoBean. The VIP, friend and ban fields
        // are not copied.
        val bean = CloudUserInfoBean()
        bean.mUK = this.mUK
        bean.mUName = this.mUName
        bean.mNickName = this.mNickName
        bean.mDisplayName = this.mDisplayName
        bean.mPriorityName = this.mPriorityName
        bean.mIntro = this.mIntro
        bean.mRemark = this.mRemark
        bean.mAvatarUrl = this.mAvatarUrl
        bean.mFollowFlag = this.mFollowFlag
        bean.mBlackFlag = this.mBlackFlag
        bean.mFollowSource = this.mFollowSource
        bean.mThird = this.mThird
        bean.mSecureMobil = this.mSecureMobil
        bean.mSecureEmail = this.mSecureEmail
        bean.mType = this.mType
        bean.mWanpanUser = this.mWanpanUser
        bean.mInput = this.mInput
        // The widget fields on the new bean keep their defaults when userWidget is null.
        userWidget?.let {
            bean.mWidgetUrl = it.widgetUrl
            bean.mWidgetId = it.widgetId
        }
        bean.mUserLabel = this.userLabel
        return bean
    }

    /**
     * 获取关注来源，兼容 0 和空字符串
     */
    fun getFollowSource(): Int {
        // null or "" gives 0 (normal), "1" gives 1 (contacts), and any non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        return if (TextUtils.isEmpty(mFollowSource)) FOLLOW_NORMAL else Integer.parseInt(mFollowSource!!)
    }

    // No file descriptors are written, so no content flags are set.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * These are mVipType values, from normal (0) through VIP (1) and SVIP (2) to official (5).
         */
        const val VIP_TYPE_OFFICIAL: Int = 5


        const val VIP_TYPE_SVIP: Int = 2

        const val VIP_TYPE_VIP: Int = 1

        const val VIP_TYPE_NORMAL: Int = 0

        private const val TYPE_MAIL = "mail"

        private const val TYPE_PHONE = "phone"

        private const val TYPE_CONTACTS = "contacts"

        private const val TYPE_mUName = "mUName"

        /**
         * These are mIsFriend values: none (0), one-way (1) and mutual (2).
         */
        const val IS_FRIEND_NO: Int = 0

        const val IS_FRIEND_SINGLE: Int = 1

        const val IS_FRIEND_BOTH: Int = 2

        /**
         * 是否关注
         */
        private const val IS_FOLLOW = 1

        /**
         * 是否是黑名单
         */
        private const val IS_BLACK = 1

        /**
         * These are the parsed values returned by getFollowSource.
         */
        private const val FOLLOW_CONTACTS = 1

        private const val FOLLOW_NORMAL = 0

        private const val TAG = "UserInfoBean"

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoBean> = object : Parcelable.Creator<UserInfoBean>
        {
            override fun createFromParcel(parcel: Parcel): UserInfoBean {
                return UserInfoBean(parcel)
            }

            override fun newArray(size: Int): Array<UserInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
