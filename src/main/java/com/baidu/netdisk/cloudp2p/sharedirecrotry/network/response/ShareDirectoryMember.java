/*
 * Holds one shared-directory member as received over the network: Gson fills the public fields
 * from JSON keys named by @SerializedName, and Parcelable lets the object move between Android
 * components. The Parcel constructor and writeToParcel must handle the fields in the same order
 * and with the same types. Adding or reordering a field therefore means changing both.
 */
package com.baidu.netdisk.cloudp2p.sharedirecrotry.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 分享文件夹成员
 */
public class ShareDirectoryMember implements Parcelable, NoProguard {

    private static final String TAG = "ShareDirectoryMemberResponse";

    @SerializedName("uk")
    public long uk;
    @SerializedName("uname")
    public String uname;
    @SerializedName("remark")
    public String remark;
    @SerializedName("role")
    public int role = 0;
    @SerializedName("follow")
    public int isFollow;
    @SerializedName("show_name")
    public String showName;
    @SerializedName("avatar_url")
    public String avatarUrl;
    @SerializedName("face_url")
    public String faceUrl;
    @SerializedName("ctime")
    public long cTime;
    @SerializedName("mtime")
    public long mTime;
    @SerializedName("is_delete")
    public int isDelete;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("relation")
    public String relation;
    @SerializedName("third")
    public String third;

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, two strings, two ints,
     * three strings, two longs, an int, then three strings. A mismatch shifts every later value.
     */
    protected ShareDirectoryMember(Parcel in) {
        uk = in.readLong();
        uname = in.readString();
        remark = in.readString();
        role = in.readInt();
        isFollow = in.readInt();
        showName = in.readString();
        avatarUrl = in.readString();
        faceUrl = in.readString();
        cTime = in.readLong();
        mTime = in.readLong();
        isDelete = in.readInt();
        nickName = in.readString();
        relation = in.readString();
        third = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<ShareDirectoryMember> CREATOR = new Creator<ShareDirectoryMember>() {
        @Override
        public ShareDirectoryMember createFromParcel(Parcel in) {
            return new ShareDirectoryMember(in);
        }

        @Override
        public ShareDirectoryMember[] newArray(int size) {
            return new ShareDirectoryMember[size];
        }
    };

    /**
     * Returning 0 marks that the parcel holds no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them. The flags argument is not
     * used.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uk);
        dest.writeString(uname);
        dest.writeString(remark);
        dest.writeInt(role);
        dest.writeInt(isFollow);
        dest.writeString(showName);
        dest.writeString(avatarUrl);
        dest.writeString(faceUrl);
        dest.writeLong(cTime);
        dest.writeLong(mTime);
        dest.writeInt(isDelete);
        dest.writeString(nickName);
        dest.writeString(relation);
        dest.writeString(third);
    }

}
