/*
 * Carries a short description and an on/off flag for a single action, and passes them between
 * processes as a Parcelable.
 */
package com.baidu.netdisk.open.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;

public class ActionInfo implements Parcelable, NoProguard {

    public static final Parcelable.Creator<ActionInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return newArrayOf(i);
        }

        public ActionInfo[] newArrayOf(int i) {
            return new ActionInfo[i];
        }

        // Reads on then intro, exactly the order writeToParcel writes them; changing one order
        // without the other corrupts both fields.
        public ActionInfo parseParcel(Parcel parcel) {
            ActionInfo accessInfo = new ActionInfo();
            accessInfo.on = parcel.readInt();
            accessInfo.intro = parcel.readString();
            return accessInfo;
        }
    };


    /**
     * 简单介绍
     */
    public String intro;

    /**
     * 是否开启
     */
    public int on;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Int first, string second; keep in step with parseParcel.
        dest.writeInt(on);
        dest.writeString(intro);
    }

    @Override
    public String toString() {
        // Prints intro before on, unlike the parcel order, which does not matter for this text.
        return "ActionInfo{" +
                "intro='" + intro + '\'' +
                ", on=" + on +
                '}';
    }
}
