/*
 * Pairs a package name with a QuickSettingConfig so both travel in a Parcel as one object. Both
 * fields are final and set once by either constructor. The Parcel form writes the name first and
 * the nested config second, and reads them back in that order.
 */
package com.baidu.netdisk.base.storage.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;

/**
 * 快速设置页传递的数据
 */
public class QuickSettingExtra implements Parcelable, NoProguard {
    private static final String TAG = "QuickSettingExtra";
    /**
     * 包名
     */
    public final String packageName;
    /**
     * 快速设置配置
     */
    public final QuickSettingConfig config;

    public QuickSettingExtra(String packageName, QuickSettingConfig config) {
        this.packageName = packageName;
        this.config = config;
    }

    public QuickSettingExtra(Parcel in) {
        packageName = in.readString();
        // readParcelable needs QuickSettingConfig's class loader to load the class that
        // writeParcelable recorded; a config written as null reads back as null.
        config = (QuickSettingConfig) in.readParcelable(QuickSettingConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuickSettingExtra> CREATOR =
            new Parcelable.Creator<QuickSettingExtra>() {
                @Override
                public QuickSettingExtra createFromParcel(Parcel in) {
                    return new QuickSettingExtra(in);
                }

                @Override
                public QuickSettingExtra[] newArray(int size) {
                    return new QuickSettingExtra[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeParcelable(config, 0);
    }
}
