/*
 * Holds up to three thumbnail URLs and an icon for a file, passes them through Parcel in the order
 * url1, url2, url3, icon, and picks the largest image available. Equality, the hash code and
 * toString look only at url1 and url3, so two instances that differ only in url2 or icon are
 * equal.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Thumbs implements Parcelable {

    private static final String TAG = "Thumbs";

    public String url1;
    public String url2;
    public String url3;
    public String icon;

    public Thumbs() {

    }

    public Thumbs(Parcel source) {
        url1 = source.readString();
        url2 = source.readString();
        url3 = source.readString();
        icon = source.readString();
    }

    /**
     * 获取大尺寸图片
     */
    public String getLargeThumb() {
        // Prefers url3, then url2, then url1, skipping null or empty strings. For example, url3
        // empty and url2 "b" returns "b". url1 is returned as it is, even when null or empty.
        if (!TextUtils.isEmpty(url3)) {
            return url3;
        }
        if (!TextUtils.isEmpty(url2)) {
            return url2;
        }
        return url1;
    }

    @Override
    public int hashCode() {
        // Combines only url1 and url3, in line with equals; with both null the result is 31 * 31 =
        // 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((url1 == null) ? 0 : url1.hashCode());
        result = prime * result + ((url3 == null) ? 0 : url3.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Thumbs other = (Thumbs) obj;
        if (url1 == null) {
            if (other.url1 != null)
                return false;
        } else if (!url1.equals(other.url1))
            return false;
        if (url3 == null) {
            if (other.url3 != null)
                return false;
        } else if (!url3.equals(other.url3))
            return false;
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url1);
        dest.writeString(url2);
        dest.writeString(url3);
        dest.writeString(icon);
    }

    public static final Creator<Thumbs> CREATOR = new Creator<Thumbs>() {

        @Override
        public Thumbs[] newArray(int size) {
            return new Thumbs[size];
        }

        @Override
        public Thumbs createFromParcel(Parcel source) {
            return new Thumbs(source);
        }
    };

    @Override
    public String toString() {
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("Thumbs [");
        sbBuffer.append("url1=");
        sbBuffer.append(url1);
        sbBuffer.append(", url3=");
        sbBuffer.append(url3);
        sbBuffer.append("]");

        return sbBuffer.toString();
    }

}
