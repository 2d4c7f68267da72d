/*
 * Set of eight date and place filters, all kept as strings, that is passed between components as a
 * Parcelable.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClusterCondition implements Parcelable {

    private static final String TAG = "ClusterCondition";

    public String year;

    public String month;

    public String day;

    public String country;

    public String province;

    public String city;

    public String district;

    public String street;

    public ClusterCondition() {
    }

    /**
     * Must read the eight strings in the same order writeToParcel writes them: year, month, day,
     * country, province, city, district, street. A null field is written and read back as null by
     * Parcel's string methods.
     */
    public ClusterCondition(Parcel in) {
        year = in.readString();
        month = in.readString();
        day = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
        dest.writeString(month);
        dest.writeString(day);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ClusterCondition> CREATOR = new Creator<ClusterCondition>() {
        @Override
        public ClusterCondition createFromParcel(Parcel in) {
            return new ClusterCondition(in);
        }

        @Override
        public ClusterCondition[] newArray(int size) {
            return new ClusterCondition[size];
        }
    };
}
