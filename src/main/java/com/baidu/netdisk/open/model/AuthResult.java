/*
 * Describes a calling app's authorization: identity and display fields, per-key maps of action
 * details and intros, and whether it is authenticated. Gson fills it from JSON via the
 * SerializedName keys, and the Parcelable pair copies it across processes by writing and reading
 * the same fields in the same order.
 */
package com.baidu.netdisk.open.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class AuthResult implements Parcelable, NoProguard {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AuthResult> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return newArrayOf(i);
        }

        public AuthResult[] newArrayOf(int i) {
            return new AuthResult[i];
        }

        // Reads the five strings, two maps and the flag in the exact sequence writeToParcel uses;
        // any mismatch shifts every later value.
        public AuthResult parseParcel(Parcel parcel) {
            AuthResult authResult = new AuthResult();
            authResult.openAppId = parcel.readString();
            authResult.appName = parcel.readString();
            authResult.packageName = parcel.readString();
            authResult.appIcon = parcel.readString();
            authResult.appIntro = parcel.readString();

            // ActionInfo's class loader is passed so the nested ActionInfo values, which are
            // Parcelables, can be recreated; a loader that cannot see that class fails to
            // unmarshal them.
            authResult.accessInfo =
                    parcel.readHashMap(ActionInfo.class.getClassLoader());

            // These values are plain strings, so the loader passed here only has to resolve
            // platform types.
            authResult.accessIntros =
                    parcel.readHashMap(HashMap.class.getClassLoader());

            // The boolean travels as an int: 1 means true, any other value false.
            authResult.isAuthenticated = parcel.readInt() == 1;

            return authResult;
        }
    };

    /**
     * 引用分配的openAppId
     */
    @SerializedName("open_app_id")
    public String openAppId;

    /**
     * 应用名称
     */
    @SerializedName("app_name")
    public String appName;

    /**
     * packageName
     */
    @SerializedName("package_name")
    public String packageName;

    /**
     * 应用图标 url
     */
    @SerializedName("app_icon")
    public String appIcon;

    /**
     * 应用简介
     */
    @SerializedName("app_intro")
    public String appIntro;

    /**
     * Keyed by an integer, each entry maps a string name to an ActionInfo; written and read
     * through Parcel's generic map methods.
     */
    @SerializedName("app_actions")
    public Map<Integer, Map<String, ActionInfo>> accessInfo;

    @SerializedName("app_intros")
    public Map<Integer, String> accessIntros;


    /**
     * 是否认可
     */
    public boolean isAuthenticated;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openAppId);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(appIcon);
        dest.writeString(appIntro);

        dest.writeMap(accessInfo);
        dest.writeMap(accessIntros);

        dest.writeInt(isAuthenticated ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AuthResult{" +
                "accessIntros" + accessIntros +
                "accessInfo=" + accessInfo +
                ", openAppId='" + openAppId + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", appIntro='" + appIntro + '\'' +
                ", isAuthenticated=" + isAuthenticated +
                '}';
    }
}
