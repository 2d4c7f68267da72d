/*
 * Implements the dlink amount with a fixed value and no per-instance state, so parcelling writes
 * nothing and unparcelling just builds a fresh instance.
 */
package com.baidu.netdisk.open;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Return normal charge as dlink
 */
public class NormalAmount implements IDLinkAmount {

    public static final int TYPE = 1;


    /**
     * Must mirror writeToParcel: since nothing is written, parseParcel reads nothing and returns a
     * new object.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<NormalAmount> CREATOR =
            new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }


        @Override
        public Object[] newArray(int i) {
            return newArrayOf(i);
        }

        public NormalAmount[] newArrayOf(int i) {
            return new NormalAmount[i];
        }

        public NormalAmount parseParcel(Parcel parcel) {
            return new NormalAmount();
        }
    };

    @Override
    public int getValue() {
        // Fixed for every instance; nothing read from a parcel can change it.
        return 50;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing to write
    }
}
