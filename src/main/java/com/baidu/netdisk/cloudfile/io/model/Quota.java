/*
 * Carries storage quota figures from a JSON reply like the one in the class comment and lets them
 * be passed through Parcel. Gson fills the fields by key. The Parcel constructor and writeToParcel
 * then copy the same six fields in one fixed order, so both sides must change together.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 空间信息实体
 * {"errno":0,"total":5892743168,"used":873516895}
 *
 */
public class Quota extends BaseResponse implements Parcelable {

    /**
     * 总空间
     */
    @SerializedName("total")
    public long total;
    /**
     * 已经使用的空间
     */
    @SerializedName("used")
    public long used;

    /**
     * sbox总空间
     */
    @SerializedName("sbox_total")
    public long sboxTotal;

    /**
     * sbox已使用空间
     */
    @SerializedName("sbox_used")
    public long sboxUsed;

    /**
     * 建议用户成为VIP的数据，格式为字符串
     */
    @SerializedName("recmd_vip")
    public String recmdVip;

    /**
     * 回收站的状态，默认值为-1
     */
    @SerializedName("recyclestatus")
    public int recycleStatus = -1;

    /**
     * With this constructor recycleStatus starts at -1 and keeps that value until something
     * assigns one.
     */
    public Quota() {
    }

    public Quota(Parcel in) {
        total = in.readLong();
        used = in.readLong();
        sboxTotal = in.readLong();
        sboxUsed = in.readLong();
        recmdVip = in.readString();
        recycleStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order total, used, sboxTotal, sboxUsed, recmdVip, recycleStatus; errno
        // from BaseResponse is not written to the parcel.
        dest.writeLong(total);
        dest.writeLong(used);
        dest.writeLong(sboxTotal);
        dest.writeLong(sboxUsed);
        dest.writeString(recmdVip);
        dest.writeInt(recycleStatus);
    }

    public static final Creator<Quota> CREATOR = new Creator<Quota>() {
        @Override
        public Quota createFromParcel(Parcel in) {
            return new Quota(in);
        }

        @Override
        public Quota[] newArray(int size) {
            return new Quota[size];
        }
    };

    @Override
    public String toString() {
        // Example: errno 0, total 5892743168 and used 873516895 give a string starting {'errno':0,
        // 'total':5892743168, 'used':873516895. The later labels are followed directly by their
        // values.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("'errno':").append(errno);
        sb.append(", 'total':").append(total);
        sb.append(", 'used':").append(used);
        sb.append(",sbox_total").append(sboxTotal);
        sb.append(",recmd_vip").append(recmdVip);
        sb.append(",recyclestatus").append(recycleStatus);
        sb.append('}');
        return sb.toString();
    }
}
