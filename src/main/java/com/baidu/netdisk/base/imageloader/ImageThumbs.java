/*
 * Parcelable holder for up to three thumbnail URLs and an icon. getLargeThumb picks the first
 * non-empty value among url3, url2 and url1. Equality and hashing use only url1 and url3, so
 * objects that differ only in url2 or icon compare equal. Parcel fields are written and read in
 * one fixed order.
 */
package com.baidu.netdisk.base.imageloader;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 图片缩略图
 */
public class ImageThumbs implements Parcelable {

    private static final String TAG = "ImageThumbs";

    public String url1;

    public String url2;

    public String url3;

    public String icon;

    public ImageThumbs() {

    }

    /**
     * Must read in the order writeToParcel writes (url1, url2, url3, icon); changing the order on
     * only one side would swap fields.
     */
    public ImageThumbs(Parcel source){
        url1 = source.readString();
        url2 = source.readString();
        url3 = source.readString();
        icon = source.readString();
    }

    /**
     * Example: with url3 empty, url2 "b" and url1 "a", it returns "b"; if all three are empty or
     * null, url1 is returned unchanged, possibly null.
     */
    public String getLargeThumb() {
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
        final int prime = 31;
        int result = 1;
        // url2 and icon are left out to match equals, so equal objects always have equal hashes.
        result = prime * result + ((url1 == null) ? 0 : url1.hashCode());
        result = prime * result + ((url3 == null) ? 0 : url3.hashCode());
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses an exact class check rather than instanceof, so a subclass instance never equals a
        // plain ImageThumbs.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ImageThumbs other = (ImageThumbs) obj;
        if (url1 == null) {
            if (other.url1 != null) {
                return false;
            }
        } else if (!url1.equals(other.url1)) {
            return false;
        }

        if (url3 == null) {
            if (other.url3 != null) {
                return false;
            }
        } else if (!url3.equals(other.url3)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Thumbs [url1=" + url1 + ", url3=" + url3 + "]";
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

    /**
     * Parcelable requires this static field, which Android looks up by the name CREATOR.
     */
    public static final Parcelable.Creator<ImageThumbs> CREATOR = new Parcelable.Creator<ImageThumbs>() {

        @Override
        public ImageThumbs createFromParcel(Parcel source) {
            return new ImageThumbs(source);
        }

        @Override
        public ImageThumbs[] newArray(int size) {
            return new ImageThumbs[size];
        }
    };
}
