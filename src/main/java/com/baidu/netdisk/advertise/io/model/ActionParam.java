/*
 * Holds the parameters of an ad click action, with field names mapped to JSON keys through Gson's
 * SerializedName and the object carried between components as a Parcelable. The Parcel constructor
 * and writeToParcel move the same nine fields in the same order, and CREATOR calls the Parcel
 * constructor to rebuild an instance.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActionParam implements Parcelable, NoProguard {

    // h5
    public String title;

    @SerializedName("sdk_ext")
    public String sdkExt; // sdk相关json,

    // sdk
    @SerializedName("app_name")
    public String appName;

    @SerializedName("app_package")
    public String appPackage;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("app_size")
    public long appSize;

    @SerializedName("app_ext")
    public String appExt;

    // qq
    @SerializedName("qqphone")
    public String qqPhone;

    // h5
    @SerializedName("web_package")
    public ArrayList<String> webPackages;

    @Override
    public String toString() {
        // Prints each field in a fixed order, writing the literal "null" in place of any absent
        // text field; appSize is always printed.
        StringBuilder builder = new StringBuilder("ActionParam [");
        builder.append(title != null ? "title=" + title : "null")
                .append(appName != null ? "appName=" + appName : "null")
                .append(appPackage != null ? "appPackage=" + appPackage : "null")
                .append(appVersion != null ? "appVersion=" + appVersion : "null").append("appSize=").append(appSize)
                .append(appExt != null ? "appExt=" + appExt : "null")
                .append(qqPhone != null ? "qqPhone=" + qqPhone : "null")
                .append(webPackages != null ? "webPackages=" + webPackages.toString() : "null")
                .append(sdkExt != null ? "appExt=" + sdkExt : "null");
        return builder.append("]").toString();
    }

    /**
     * No-argument constructor for Gson-style creation, leaving every field at its default (null or
     * 0).
     */
    public ActionParam() {
        // do nothing
    } // end ActionParam

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only shifts every later read.
     */
    public ActionParam(Parcel in) {
        title = in.readString();
        appName = in.readString();
        appPackage = in.readString();
        appVersion = in.readString();
        appSize = in.readLong();
        appExt = in.readString();
        qqPhone = in.readString();
        // The list is created before readStringList fills it in place, so webPackages is never
        // null after unparceling, even if it was null when written.
        webPackages = new ArrayList<String>();
        in.readStringList(webPackages);
        sdkExt = in.readString();
    } // end ActionParam

    @Override
    public int describeContents() {
        return 0;
    } // end describeContents

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(appName);
        dest.writeString(appPackage);
        dest.writeString(appVersion);
        dest.writeLong(appSize);
        dest.writeString(appExt);
        dest.writeString(qqPhone);
        dest.writeStringList(webPackages);
        dest.writeString(sdkExt);
    } // end writeToParcel

    public static final Parcelable.Creator<ActionParam> CREATOR = new Parcelable.Creator<ActionParam>() {
        public ActionParam createFromParcel(Parcel in) {
            return new ActionParam(in);
        }

        public ActionParam[] newArray(int size) {
            return new ActionParam[size];
        }
    };
    // end CREATOR
} // end ActionParam
