/*
 * Holds the account's switch states as int fields that Gson fills from JSON keys named by bit
 * values (for example key "256" lands in mStrangerNotifyForbid, matching
 * AccountSwitchType.STRANGER_NOTIFY_FORBID), and carries them across Android process or component
 * boundaries as a Parcelable. The Parcel path depends on writeToParcel and the Parcel constructor
 * agreeing field by field: each writes and reads plain ints in one fixed sequence with no tags or
 * count. Any field added to the class must be added to both methods at the same position, or every
 * value read after it shifts into the wrong field.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 开关状态bean.
 */
public class AccountSwitchBean implements Parcelable {

    private static final String TAG = "AccountSwitchBean";

    /**
     * 人人同步开关状态.
     */
    @SerializedName(value = "1")
    public int mRenRenAsync;

    /**
     * 微博同步开关状态.
     */
    @SerializedName(value = "2")
    public int mWeiboAsync;

    /**
     * QQZone同步开关状态.
     */
    @SerializedName(value = "4")
    public int mQQzoneAsync;

    /**
     * 禁止接收系统升级通知.
     */
    @SerializedName(value = "16")
    public int mSystemNotifyForbid;

    /**
     * 禁止接收分享下载成功通知.
     */
    @SerializedName(value = "32")
    public int mP2PNotifyForbid;

    /**
     * 禁止接收网盘支付消息通知.
     */
    @SerializedName(value = "64")
    public int mBuyNotifyForbid;

    /**
     * 禁止接收iOS PC邻居空间分享通知.
     */
    @SerializedName(value = "128")
    public int mIOSP2PNotifyForbid;

    /**
     * 允许陌生人联系功能状态.
     */
    @SerializedName(value = "256")
    public int mStrangerNotifyForbid;

    /**
     * 保存成功提醒通知.
     */
    @SerializedName(value = "8")
    public int mSaveSuccessRemindNotification;

    /**
     * 通过手机号搜索到我功能状态.
     */
    @SerializedName(value = "512")
    public int mSearchMeByPhoneNumber;

    /**
     * 按用户手机通讯录数据获取推荐好友.
     */
    @SerializedName(value = "33554432")
    public int mRecommendFriends;

    /**
     * 陌生人禁止将用户加入群状态.
     */
    @SerializedName(value = "65536")
    public int mStrangerForbidAddGroup;

    /**
     * 显示或隐藏个人认证卡包功能.
     */
    @SerializedName(value = "131072")
    public int mShowCardPackage;

    /**
     * 个人主页显示“书城”功能.
     */
    @SerializedName(value = "262144")
    public int mShowNovel;

    /**
     * 个人主页显示“安全星球”功能.
     */
    @SerializedName(value = "524288")
    public int mShowSafeBox;

    /**
     * 允许使用人脸识别进行网盘身份验证功能状态.
     */
    @SerializedName(value = "1048576")
    public int mUseFaceId;

    /**
     * 分类提示语显示状态.
     */
    @SerializedName(value = "2097152")
    public int mShowClassificationReminder;

    /**
     * 个人主页显示“已购”.
     */
    @SerializedName(value = "4194304")
    public int mShowPurchased;

    /**
     * 首页故事模块动态显示状态.
     */
    @SerializedName(value = "8388608")
    public int mDisplayHomePageStory;

    /**
     * 作者新上传故事、更新连载通知是否推送.
     */
    @SerializedName(value = "16777216")
    public int mCreatorNewStories;

    /**
     * 禁止好友动态和新好友添加网盘好友通知.
     */
    @SerializedName(value = "67108864")
    public int mNewFriendNotification;

    /**
     * 是否开启分享反馈接收，情况为：收藏文件/被分享/被点赞分享/我喜欢的分享.
     */
    @SerializedName(value = "134217728")
    public int mShareFeedbackNotification;

    /**
     * 开启或关闭定向广告.
     */
    @SerializedName(value = "268435456")
    public int mAdvertisementDirectionalFlag;

    /**
     * 开启或关闭定向广告.
     */
    @SerializedName(value = "536870912")
    public int mActivityDirectionalFlag;

    /**
     * 分享到期提醒通知.
     */
    @SerializedName(value = "1073741824")
    public int mShareExpireRemindNotification;

    /**
     * The no-argument constructor gives Gson a way to create the object before it sets fields; any
     * switch whose key is absent from the JSON keeps the int default of 0.
     */
    public AccountSwitchBean() {

    }

    /**
     * Values are read in exactly the order writeToParcel writes them. The 25 ints are positional,
     * so adding, removing or reordering a field on one side only shifts every later value.
     */
    protected AccountSwitchBean(Parcel in) {
        // The first readInt pairs with the first writeInt in writeToParcel, so mRenRenAsync is
        // always the leading int in the parcel.
        mRenRenAsync = in.readInt();
        mWeiboAsync = in.readInt();
        mQQzoneAsync = in.readInt();
        mSystemNotifyForbid = in.readInt();
        mP2PNotifyForbid = in.readInt();
        mBuyNotifyForbid = in.readInt();
        mIOSP2PNotifyForbid = in.readInt();
        mStrangerNotifyForbid = in.readInt();
        // Parcel order differs from declaration order here. mSaveSuccessRemindNotification and
        // mShareExpireRemindNotification are parceled last.
        mSearchMeByPhoneNumber = in.readInt();
        mRecommendFriends = in.readInt();
        mStrangerForbidAddGroup = in.readInt();
        mShowCardPackage = in.readInt();
        mShowNovel = in.readInt();
        mShowSafeBox = in.readInt();
        mUseFaceId = in.readInt();
        mShowClassificationReminder = in.readInt();
        mShowPurchased = in.readInt();
        mDisplayHomePageStory = in.readInt();
        mCreatorNewStories = in.readInt();
        mNewFriendNotification = in.readInt();
        mShareFeedbackNotification = in.readInt();
        mAdvertisementDirectionalFlag = in.readInt();
        mActivityDirectionalFlag = in.readInt();
        mSaveSuccessRemindNotification = in.readInt();
        mShareExpireRemindNotification = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name when unparceling; createFromParcel hands the
     * Parcel to the protected constructor, which consumes exactly the ints writeToParcel wrote.
     */
    public static final Creator<AccountSwitchBean> CREATOR =
            new Creator<AccountSwitchBean>() {

                public AccountSwitchBean createFromParcel(Parcel source) {
                    return new AccountSwitchBean(source);
                }

                // newArray only allocates an array of the requested size with every slot null; the
                // framework fills the slots itself.
                public AccountSwitchBean[] newArray(int size) {
                    return new AccountSwitchBean[size];
                }
            };

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which fits because only ints
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor reads back; the flags argument
     * is ignored because no nested Parcelable or return-value handling is involved.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRenRenAsync);
        dest.writeInt(mWeiboAsync);
        dest.writeInt(mQQzoneAsync);
        dest.writeInt(mSystemNotifyForbid);
        dest.writeInt(mP2PNotifyForbid);
        dest.writeInt(mBuyNotifyForbid);
        dest.writeInt(mIOSP2PNotifyForbid);
        dest.writeInt(mStrangerNotifyForbid);
        dest.writeInt(mSearchMeByPhoneNumber);
        dest.writeInt(mRecommendFriends);
        dest.writeInt(mStrangerForbidAddGroup);
        dest.writeInt(mShowCardPackage);
        dest.writeInt(mShowNovel);
        dest.writeInt(mShowSafeBox);
        dest.writeInt(mUseFaceId);
        dest.writeInt(mShowClassificationReminder);
        dest.writeInt(mShowPurchased);
        dest.writeInt(mDisplayHomePageStory);
        dest.writeInt(mCreatorNewStories);
        dest.writeInt(mNewFriendNotification);
        dest.writeInt(mShareFeedbackNotification);
        dest.writeInt(mAdvertisementDirectionalFlag);
        dest.writeInt(mActivityDirectionalFlag);
        // These two switches are written last even though they are declared elsewhere, so the
        // reader must also take them as the final two ints.
        dest.writeInt(mSaveSuccessRemindNotification);
        dest.writeInt(mShareExpireRemindNotification);
    }

}
