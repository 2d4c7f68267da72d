package com.baidu.netdisk.ui.share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The text a plug-in hands to the share panel along with its share option.
 */
public class PluginShareBean implements Parcelable {

    public final String mText;

    public PluginShareBean(String text) {
        mText = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PluginShareBean> CREATOR = new Creator<PluginShareBean>() {
        @Override
        public PluginShareBean createFromParcel(Parcel in) {
            return new PluginShareBean(in.readString());
        }

        @Override
        public PluginShareBean[] newArray(int size) {
            return new PluginShareBean[size];
        }
    };
}
