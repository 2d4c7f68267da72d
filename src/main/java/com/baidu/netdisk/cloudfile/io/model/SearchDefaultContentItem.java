/*
 * Represents one default search word. Gson maps show to the display text and tag to its tag
 * string, as in the class comment sample. Parcel copies both strings in the order show text, then
 * tag.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @description: 搜索默认词item
 * {"show":"俄亥俄河流","tag":"cateid-25-artistid-1-type-2"}
 */

public class SearchDefaultContentItem implements Parcelable {

    @SerializedName("show")
    public String mShowText;

    @SerializedName("tag")
    public String mTag;

    /**
     * The read order, show text then tag, must match writeToParcel.
     */
    protected SearchDefaultContentItem(Parcel in) {
        mShowText = in.readString();
        mTag = in.readString();
    }

    public static final Creator<SearchDefaultContentItem> CREATOR
        = new Creator<SearchDefaultContentItem>() {
        @Override
        public SearchDefaultContentItem createFromParcel(Parcel in) {
            return new SearchDefaultContentItem(in);
        }

        @Override
        public SearchDefaultContentItem[] newArray(int size) {
            return new SearchDefaultContentItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mShowText);
        dest.writeString(mTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
