/*
 * Carries one integer state per quick-settings switch, each meant to hold a Values constant, plus
 * a frequency value. The String constructor parses JSON with Gson into a temporary instance and
 * copies every field across. The Parcel constructor and writeToParcel move the same thirteen ints
 * in one fixed order. The static is* helpers test a single state against Values so callers need
 * not compare raw numbers. Keys absent from the JSON keep the declared defaults.
 */
package com.baidu.netdisk.base.storage.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 快速设置页显示的各个按钮的状态值
 */
public class QuickSettingConfig implements Parcelable, NoProguard {
    private static final String TAG = "QuickSettingConfig";

    /**
     * 是否开启相册备份
     */
    @SerializedName("album_backup")
    public int albumBackup = 0;
    /**
     * 是否开启视频备份
     */
    @SerializedName("video_backup")
    public int videoBackup = 0;
    /**
     * 是否开启文件备份
     */
    @SerializedName("file_backup")
    public int fileBackup = 0;
    /**
     * 是否开启音频备份
     */
    @SerializedName("audio_backup")
    public int audioBackup = 0;
    /**
     * 是否开启微信备份
     */
    @SerializedName("wechat_backup")
    public int wechatBackup = 0;
    /**
     * 是否开启通话记录备份
     */
    @SerializedName("calllog_backup")
    public int callLogBackup = Values.HIDE;
    /**
     * 是否开启信息备份
     */
    @SerializedName("sms_backup")
    public int smsBackup = Values.HIDE;
    /**
     * 是否开启地点水印
     */
    @SerializedName("location_mark")
    public int locationMark = 0;
    /**
     * 是否开启通讯录同步
     */
    @SerializedName("contact_sync")
    public int contactSync = Values.HIDE;
    /**
     * 是否开启视频插件下载
     */
    @SerializedName("video_plugin_download")
    public int videoPluginDownload = 0;
    /**
     * 是否开启app备份
     */
    @SerializedName("app_backup")
    public int appBackup = Values.HIDE;

    /**
     * 快速设置频次
     */
    @SerializedName("quickSettingFrequency")
    public int quickSettingFrequency = Values.FREQUENCY_UNSET;

    /**
     * 是否开启文档备份
     */
    @SerializedName("docuemnt_file_backup")
    public int documentBackUp = Values.DISABLED;

    /**
     * Most switches start as 0, which equals UNDEFINED. Call log, SMS, contacts and app backup
     * start as HIDE (3), documents as DISABLED (2), and the frequency as FREQUENCY_UNSET (-1).
     * Gson also builds through this constructor, which is how those defaults survive missing keys.
     */
    public QuickSettingConfig() {}

    /**
     * Creates a new config by json
     *
     */
    public QuickSettingConfig(String json) {
        // Null or empty JSON skips parsing and leaves the field defaults.
        if(!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    /**
     * Reads thirteen ints in the exact order writeToParcel writes them; the two lists must change
     * together or every later field is misread.
     */
    public QuickSettingConfig(Parcel in) {
        albumBackup = in.readInt();
        videoBackup = in.readInt();
        fileBackup = in.readInt();
        audioBackup = in.readInt();
        wechatBackup = in.readInt();
        callLogBackup = in.readInt();
        smsBackup = in.readInt();
        locationMark = in.readInt();
        contactSync = in.readInt();
        videoPluginDownload = in.readInt();
        appBackup = in.readInt();
        quickSettingFrequency = in.readInt();
        documentBackUp = in.readInt();
    }

    /**
     * Android rebuilds instances through this, including when QuickSettingExtra reads its nested
     * config.
     */
    public static final Parcelable.Creator<QuickSettingConfig> CREATOR =
            new Parcelable.Creator<QuickSettingConfig>() {
        @Override
        public QuickSettingConfig createFromParcel(Parcel in) {
            return new QuickSettingConfig(in);
        }

        @Override
        public QuickSettingConfig[] newArray(int size) {
            return new QuickSettingConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(albumBackup);
        dest.writeInt(videoBackup);
        dest.writeInt(fileBackup);
        dest.writeInt(audioBackup);
        dest.writeInt(wechatBackup);
        dest.writeInt(callLogBackup);
        dest.writeInt(smsBackup);
        dest.writeInt(locationMark);
        dest.writeInt(contactSync);
        dest.writeInt(videoPluginDownload);
        dest.writeInt(appBackup);
        dest.writeInt(quickSettingFrequency);
        dest.writeInt(documentBackUp);
    }

    private void init(String json) {
        // The raw JSON goes to the debug log before parsing, even when it then fails to parse.
        Logger2.d("快速设置页", "QuickSettingConfig" + json);
        try {
            // The parsed instance starts from the no-argument constructor, so absent keys hold
            // their defaults before the values are copied into this object.
            QuickSettingConfig quickSettingConfig = new Gson().fromJson(json, getClass());
            // Gson returns null for input such as the literal null, which leaves every field at
            // its default.
            if (quickSettingConfig == null) {
                return;
            }
            // A new field must be added to this copy list as well as to both parcel methods.
            albumBackup = quickSettingConfig.albumBackup;
            videoBackup = quickSettingConfig.videoBackup;
            fileBackup = quickSettingConfig.fileBackup;
            audioBackup = quickSettingConfig.audioBackup;
            wechatBackup = quickSettingConfig.wechatBackup;
            callLogBackup = quickSettingConfig.callLogBackup;
            smsBackup = quickSettingConfig.smsBackup;
            locationMark = quickSettingConfig.locationMark;
            contactSync = quickSettingConfig.contactSync;
            videoPluginDownload = quickSettingConfig.videoPluginDownload;
            appBackup = quickSettingConfig.appBackup;
            quickSettingFrequency = quickSettingConfig.quickSettingFrequency;
            documentBackUp = quickSettingConfig.documentBackUp;
        } catch (JsonSyntaxException e) {
            // Subtypes of JsonParseException are caught before it, as Java requires; these
            // failures are only logged at debug level and the defaults remain.
            Logger2.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger2.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger2.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger2.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Any other exception is logged as a warning and rethrown only when Logger2.isDebug()
            // is true; fields copied before the failure stay set.
            Logger2.w(TAG, "配置项初始化错误", e);
            if (Logger2.isDebug()) {
                throw e;
            }
        }
    }

    /**
     * 状态对应的值
     */
    public interface Values {
        /**
         * 未设置
         */
        int UNDEFINED = 0;
        /**
         * 开启
         */
        int ENABLED = 1;
        /**
         * 关闭
         */
        int DISABLED = 2;
        /**
         * 隐藏
         */
        int HIDE = 3;
        /**
         * 频次未设置
         */
        int FREQUENCY_UNSET = -1;
    }

    /**
     * 判断值是否为未定义
     * @param value 状态值
     * @return 状态值是否未定义
     */
    public static boolean isUndefined(int value) {
        // Example: a field still at its default 0 gives true here, while 3 (HIDE) gives false.
        return value == Values.UNDEFINED;
    }

    /**
     * 判断值是否为开启
     * @param value 状态值
     * @return 状态值是否为开启
     */
    public static boolean isEnabled(int value) {
        // Only exactly 1 counts; values outside 0 to 3 match none of these helpers.
        return Values.ENABLED == value;
    }

    /**
     * 判断值是否为关闭
     * @param value 状态值
     * @return 状态值是否为关闭
     */
    public static boolean isDisabled(int value) {
        // Document backup starts at 2, so this is true for it until JSON or a parcel changes the
        // value.
        return Values.DISABLED == value;
    }

    /**
     * 判断值是否为隐藏
     * @param value 状态值
     * @return 状态值是否为隐藏
     */
    public static boolean isHide(int value) {
        // Call log, SMS, contacts and app backup start at 3, so this is true for them until JSON
        // or a parcel changes them.
        return Values.HIDE == value;
    }
}
