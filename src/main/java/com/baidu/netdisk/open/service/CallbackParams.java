/*
 * Bundles four strings identifying a calling app and its binder, with value equality over all
 * four, and parcels them in a fixed order so the receiving side rebuilds the same object.
 */
package com.baidu.netdisk.open.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <br>
 *
 * Params got from client
 */
public class CallbackParams implements Parcelable {

    private static final String TAG = "CallbackParams";

    @SerializedName("app_id")
    public String appId;

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("sign_md5")
    public String signMD5;

    @SerializedName("binder_id")
    public String binderId;

    /**
     * Leaves every field null; parseParcel relies on it and then assigns each field.
     */
    public CallbackParams() {}

    public CallbackParams(String appId, String packageName, String signMD5, String binderId) {
        this.appId = appId;
        this.packageName = packageName;
        this.signMD5 = signMD5;
        this.binderId = binderId;
    }

    /**
     * Compares all four fields with String.equals on this object's values, so each must be
     * non-null here or a NullPointerException follows.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final CallbackParams params = (CallbackParams) o;

        if (!appId.equals(params.appId)) return false;
        if (!packageName.equals(params.packageName)) return false;
        if (!signMD5.equals(params.signMD5)) return false;
        if (!binderId.equals(params.binderId)) return false;

        return true;
    }

    /**
     * Folds the four field hashes with multiplier 31 in the same order as equals checks them,
     * keeping equal objects at equal hashes; like equals, it needs non-null fields.
     */
    @Override
    public int hashCode() {
        int result = appId.hashCode();
        result = 31 * result + packageName.hashCode();
        result = 31 * result + signMD5.hashCode();
        result = 31 * result + binderId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Joins the fields with no separator, so different field splits can give the same text.
        return appId + packageName + signMD5 + binderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appId);
        parcel.writeString(packageName);
        parcel.writeString(signMD5);
        parcel.writeString(binderId);
    }

    public static final Parcelable.Creator<CallbackParams> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return newArrayOf(i);
        }

        public CallbackParams[] newArrayOf(int i) {
            return new CallbackParams[i];
        }

        // Reads appId, packageName, signMD5, binderId in the order writeToParcel writes them.
        public CallbackParams parseParcel(Parcel parcel) {
            CallbackParams callbackParams = new CallbackParams();

            callbackParams.appId = parcel.readString();
            callbackParams.packageName = parcel.readString();
            callbackParams.signMD5 = parcel.readString();
            callbackParams.binderId = parcel.readString();

            return callbackParams;
        }
    };
}
