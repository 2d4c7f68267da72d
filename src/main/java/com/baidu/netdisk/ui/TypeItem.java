package com.baidu.netdisk.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of an option panel (a share target, a file type filter): its title, its icon and the
 * type the panel reports when it is tapped.
 */
public class TypeItem implements Parcelable {

    public final String mTitle;

    public final int mIconResId;

    public final int mType;

    /** A second icon shown on the entry (a badge), -1 for none. */
    public final int mBadgeResId;

    /** Whether the entry shows its tips (or, for a feature entry, whether it is switched on). */
    public final boolean mShowTips;

    public TypeItem(String title, int iconResId, int type) {
        this(title, iconResId, -1, type, false);
    }

    public TypeItem(String title, int iconResId, int type, boolean showTips) {
        this(title, iconResId, -1, type, showTips);
    }

    public TypeItem(String title, int iconResId, int badgeResId, int type, boolean showTips) {
        mTitle = title;
        mIconResId = iconResId;
        mBadgeResId = badgeResId;
        mType = type;
        mShowTips = showTips;
    }

    protected TypeItem(Parcel in) {
        this(in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeInt(mIconResId);
        dest.writeInt(mBadgeResId);
        dest.writeInt(mType);
        dest.writeInt(mShowTips ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TypeItem> CREATOR = new Creator<TypeItem>() {
        @Override
        public TypeItem createFromParcel(Parcel in) {
            return new TypeItem(in);
        }

        @Override
        public TypeItem[] newArray(int size) {
            return new TypeItem[size];
        }
    };
}
