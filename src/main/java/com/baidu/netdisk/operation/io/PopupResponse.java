/*
 * Describes one popup or banner entry delivered as JSON: activity and popup ids, type, content
 * address, daily show limit, display condition, active time window, placement code and display
 * duration, plus nested activity, extra and backup objects. Gson fills it through the
 * SerializedName keys, and fromJson and toJsonString convert whole objects while turning any Gson
 * failure into null. The Parcel constructor and writeToParcel carry the same fields in one fixed
 * order, delegating the two nested Parcelables and passing the non-Parcelable PopupExtra as a JSON
 * string. The SHOW_POSITION constants are the distinct placement codes that getShowPosition can be
 * matched against.
 */
package com.baidu.netdisk.operation.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 弹框配置信息
 */
public class PopupResponse implements Parcelable {

    /**
     * Fallback display duration in seconds, used as the field's initial value and by
     * getShowTimeLong whenever the stored value is zero or negative.
     */
    private static final int DEFAULT_SHOW_TIME_LONG = 3;

    /**
     * Placement value used when none has been set or parsed; it matches none of the positive
     * placement constants below.
     */
    public static final int DEFAULT_SHOW_POSITION = -1;
    /**
     * 升级弹框
     */
    public static final int SHOW_POSITION_POPUP = 1;
    /**
     * 首页View banner
     */
    public static final int SHOW_POSITION_HOME_TEXT_BANNER = 2;
    /**
     * 首页图片架子
     */
    public static final int SHOW_POSITION_HOME_IMAGE_BANNER = 3;
    /**
     * 上传结果
     */
    public static final int SHOW_POSITION_UPLOAD_BANNER = 4;

    public static final int SHOW_POSITION_FULL_POPUP = 5;

    /**
     * AI推荐的App和记忆相册的互动Banner，目前仅在首页-应用中展示
     */
    public static final int SHOW_POSITION_AIAPPS_SQUARE_BANNER = 6;

    /**
     * 二期智能设备广告
     */
    public static final int SHOW_POSITION_SMART_DEVICE_BANNER = 7;

    /**
     * 我的应用-AI应用推荐
     */
    public static final int SHOW_POSITION_AIAPPS_SQUARE_NOTIFICATION = 9;

    /**
     * 新人礼物弹框引导，如果是新用户，显示首页-应用中的新人礼物包icon
     */
    public static final int NEW_USER_GIFT_POPOP_GUIDE = 39;

    /**
     * 记忆相册：cp主动上传实时故事banner
     */
    public static final int SHOW_POSITION_HOME_STORY_BANNER = 10;
    /**
     * 展示地图的腰封附近部分
     */
    public static final int SHOW_POSITION_LOCATION_MAP = 13;

    /**
     * vip入口信息
     */
    public static final int SHOW_POSITION_VIP_CHANNEL_DIALOG = 57;

    /**
     * 展示盖章记录
     */
    public static final int SHOW_POSITION_IMPRINT = 49;

    /**
     * 展示相册service页
     */
    public static final int SHOW_POSITION_ALBUM_SERVICE = 25;

    /**
     * 小视频back dialog
     */
    public static final int SHOW_POSITION_BACK_DIALOG = 26;

    /**
     * 相册tab dialog
     */
    public static final int SHOW_POSITION_ALBUM_TAB_CARD = 27;

    /**
     * 转码tab dialog
     */
    public static final int SHOW_POSITION_TRANS_CARD = 28;

    /**
     * storyTab dialog
     */
    public static final int SHOW_POSITION_STORY_CARD = 29;

    /**
     * 照片tab dialog
     */
    public static final int SHOW_POSITION_IMAGE_TAB_CARD = 30;

    /**
     * 图片预览
     */
    public static final int SHOW_POSITION_IMAGE_PREVIEW = 31;

    /**
     * 我的应用-按钮应用-新用户引导
     */
    public static final int SHOW_POSITION_NEW_USER_GUIDE = 32;
    /**
     * 我的应用-分类推荐-new
     */
    public static final int SHOW_POSITION_CLASSIFICATION_GUIDE = 33;

    /**
     * 首页-人物推荐guide
     */
    public static final int SHOW_POSITION_ALBUM_PERSON_GUIDE = 34;
    /**
     * 首页-地点推荐guide
     */
    public static final int SHOW_POSITION_ALBUM_LOCATION_GUIDE = 35;
    /**
     * 首页-万物推荐guide
     */
    public static final int SHOW_POSITION_ALBUM_THINGS_GUIDE = 36;
    /**
     * 首页-故事详情推荐guide
     */
    public static final int SHOW_POSITION_STORY_DETAIL_GUIDE = 37;
    /**
     * 首页-宝宝相册推荐guide
     */
    public static final int SHOW_POSITION_PROPERTY_ALBUM_GUIDE = 38;

    public static final int SHOW_POSITION_ABOUT_ME_DIALOG = 47;

    public static final int SHOW_POSITION_CLASSIFICATION = 44;

    /**
     * 人物入口弹窗推荐
     */
    public static final int SHOW_POSITION_PERSON_TOP = 42;
    /**
     * 地点入口弹窗推荐
     */
    public static final int SHOW_POSITION_LOCATION_TOP = 43;
    /**
     * 万物入口弹窗推荐
     */
    public static final int SHOW_POSITION_THINGS_TOP = 41;

    public static final int SHOW_POSITION_HOME_TEXT_BANNER_CARD = 46;

    public static final int SHOW_POSITION_HOME_TITLEBAR_CARD = 50;

    // 在首页我的tab上展示账号服务弹窗
    public static final int SHOW_POSITION_ABOUTME_MYSERVICE = 51;

    // 首页浮动条卡片盖章
    public static final int SHOW_POSITION_HOME_FLOATINGBAR = 54;

    // 首页脑图头部卡片盖章
    public static final int SHOW_POSITION_IMPRINT_TEXT_BANNER_CARD = 55;

    // 首页运营弹窗
    public static final int SHOW_POSITION_HOME_OP_DIALOG = 56;

    // 证件一体化福利专区运营广告
    public static final int SHOW_POSITION_WELFARE_ZONE_BANNER = 59;


    /**
     * 活动ID
     */
    @SerializedName(value = "activityid")
    private long mActivityId;
    /**
     * 弹框类型
     */
    @SerializedName(value = "popup_type")
    private int mPopupType;

    @SerializedName(value = "popup_id")
    private long mPopupId;
    /**
     * 弹框内容地址
     */
    @SerializedName(value = "popup_content_url")
    private String mPopupContentUrl;
    /**
     * 来自
     */
    @SerializedName(value = "from_type")
    private int mFromType;

    /**
     * 每日弹出 次数限制
     */
    @SerializedName(value = "show_count")
    private int showCount;

    /**
     * 弹出条件，3 首购用户专属弹框，4 网盘容量刚好领取了一个T
     */
    @SerializedName(value = "pop_conds_type")
    private int popCondsType;

    /**
     * 弹框活动的开始时间，单位：秒
     */
    @SerializedName(value = "start_time")
    private long startTime;


    /**
     * 弹框活动的结束时间，单位：秒
     */
    @SerializedName(value = "end_time")
    private long endTime;

    /**
     * 展示位置
     */
    @SerializedName(value = "show_position")
    private int showPosition = DEFAULT_SHOW_POSITION;

    /**
     * 显示的时长，单位：秒
     */
    @SerializedName(value = "show_time")
    private int showTimeLong = DEFAULT_SHOW_TIME_LONG;

    /**
     * Activity details from the "activity_message" key; the class has its own Parcelable support,
     * so it is parcelled directly.
     */
    @SerializedName(value = "activity_message")
    private OperationActivityExtra extra;

    /**
     * Comes from the JSON "extra" key, whereas getExtra returns the activity_message object.
     * PopupExtra is not Parcelable, so the parcel methods pass it as a JSON string.
     */
    @SerializedName(value = "extra")
    private PopupExtra extraInfo;

    /**
     * Backup placement configuration from "backup_pos_conf", parcelled as a nested Parcelable.
     */
    @SerializedName(value = "backup_pos_conf")
    private BackupActivityExtra backupActivityExtra;

    @SerializedName(value = "pop_img")
    private String mPopImg;

    /**
     * Gson builds instances through this no-argument constructor, so the field initialisers
     * survive for keys the JSON omits: JSON without show_position or show_time yields -1 and 3.
     */
    public PopupResponse() {

    }

    /**
     * Private, so outside code rebuilds instances from a parcel through CREATOR. It reads in the
     * exact order writeToParcel uses: ids and counts, the two times, position and duration, two
     * nested Parcelables, the image string, then the extra JSON. Any change to one method must be
     * mirrored in the other.
     */
    private PopupResponse(Parcel in) {
        mActivityId = in.readLong();
        mPopupType = in.readInt();
        mPopupId = in.readLong();
        mPopupContentUrl = in.readString();
        mFromType = in.readInt();
        showCount = in.readInt();
        popCondsType = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        showPosition = in.readInt();
        showTimeLong = in.readInt();
        extra = in.readParcelable(OperationActivityExtra.class.getClassLoader());
        backupActivityExtra = in.readParcelable(BackupActivityExtra.class.getClassLoader());
        mPopImg = in.readString();
        // Parses the JSON text written last by writeToParcel; a null extraInfo was written as the
        // text null, which Gson turns back into null.
        extraInfo = new Gson().fromJson(in.readString(), PopupExtra.class);
    }

    public long getActivityId() {
        return mActivityId;
    }

    public void setActivityId(long activityId) {
        this.mActivityId = activityId;
    }

    public int getPopupType() {
        return mPopupType;
    }

    public void setPopupType(int popupType) {
        this.mPopupType = popupType;
    }

    public long getPopupId() {
        return mPopupId;
    }

    public void setPopupId(long popupId) {
        this.mPopupId = popupId;
    }

    public String getPopupContentUrl() {
        return mPopupContentUrl;
    }

    public void setPopupContentUrl(String popupContentUrl) {
        this.mPopupContentUrl = popupContentUrl;
    }

    public int getFromType() {
        return mFromType;
    }

    public void setFromType(int fromType) {
        this.mFromType = fromType;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getPopCondsType() {
        return popCondsType;
    }

    public void setPopCondsType(int popCondsType) {
        this.popCondsType = popCondsType;
    }

    /**
     * 首购用户专属弹框，运营配的
     */
    public boolean isFirstBuy() {
        return popCondsType == 3;
    }

    /**
     * 网盘容量刚好领取了一个T
     */
    public boolean isOneTerabyteSpace() {
        return popCondsType == 4;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean needPop() {
        // True only when popup_type is exactly 1; every other value, including the 0 left by a
        // missing key, returns false.
        return this.mPopupType == 1;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public int getShowTimeLong() {
        // Falls back to 3 seconds for any non-positive value: show_time 0 or -5 gives 3, while 8
        // gives 8. The stored field is left unchanged, and writeToParcel still sends the raw
        // value.
        return showTimeLong > 0 ? showTimeLong : DEFAULT_SHOW_TIME_LONG;
    }

    public void setShowTimeLong(int showTimeLong) {
        this.showTimeLong = showTimeLong;
    }

    public OperationActivityExtra getExtra() {
        return extra;
    }

    public void setExtra(OperationActivityExtra extra) {
        this.extra = extra;
    }

    /**
     * Returns the object parsed from the "extra" key, which may be null when the JSON or parcel
     * carried none.
     */
    public PopupExtra getExtraInfo() {
        return extraInfo;
    }

    public BackupActivityExtra getBackupActivityExtra() {
        return backupActivityExtra;
    }

    public void setmPopImg(String mPopImg) {
        this.mPopImg = mPopImg;
    }

    public String getmPopImg() {
        return mPopImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mActivityId);
        dest.writeInt(mPopupType);
        dest.writeLong(mPopupId);
        dest.writeString(mPopupContentUrl);
        dest.writeInt(mFromType);
        dest.writeInt(showCount);
        dest.writeInt(popCondsType);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(showPosition);
        dest.writeInt(showTimeLong);
        // Nested Parcelables are written with the caller's flags; null ones are written as null
        // markers and read back as null by the constructor.
        dest.writeParcelable(extra, flags);
        dest.writeParcelable(backupActivityExtra, flags);
        dest.writeString(mPopImg);
        // PopupExtra is sent as JSON text because it does not implement Parcelable. This must stay
        // last to match the final read in the constructor.
        dest.writeString(new Gson().toJson(extraInfo));
    }

    public static final Parcelable.Creator<PopupResponse> CREATOR = new Parcelable.Creator<PopupResponse>() {

        @Override
        public PopupResponse createFromParcel(Parcel source) {
            return new PopupResponse(source);
        }

        @Override
        public PopupResponse[] newArray(int size) {
            return new PopupResponse[size];
        }
    };

    /**
     * Serialises the instance fields under their SerializedName keys; any Gson exception yields
     * null, so callers must handle a null result.
     */
    public String toJsonString() {
        try {
            Gson gs = new Gson();
            return gs.toJson(this);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Catches any exception from malformed or mistyped JSON and returns null instead, so the
     * result needs a null check before use.
     */
    public static PopupResponse fromJson(String json) {
        try {
            Gson gs = new Gson();
            return gs.fromJson(json, PopupResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
