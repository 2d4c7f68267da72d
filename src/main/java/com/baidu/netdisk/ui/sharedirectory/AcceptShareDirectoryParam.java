/*
 * Carries the details of a shared-directory invitation, filled either by Gson from JSON keys or
 * through the setters, and passed between components as a Parcelable. The Parcel constructor
 * rebuilds an instance by reading back exactly what writeToParcel wrote, in the same order. The
 * scheme Uri has no JSON key of its own and is set separately through setScheme.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AcceptShareDirectoryParam implements Parcelable {
    /**
     * The long ids start at -1, so -1 means the value was never supplied, either by JSON or by a
     * setter.
     */
    @SerializedName("fid")
    public long mFid = -1;

    @SerializedName("uk")
    public long mUk = -1;

    @SerializedName("invitor")
    public long mInvitorUk = -1;

    @SerializedName("tt")
    public long mTt = -1;

    @SerializedName("sign")
    public String mSign;

    @SerializedName("filename")
    public String mFileName;

    @SerializedName("avatar_url")
    public String mAvatarUrl;

    @SerializedName("uname")
    public String mUserName;

    @SerializedName("relation")
    public String mRelation;

    /**
     * Unlike the long fields, mStatus defaults to 0, so an absent status cannot be told apart from
     * a status of 0.
     */
    @SerializedName("status")
    public int mStatus;

    public Uri scheme;

    public void setScheme(final Uri scheme) {
        this.scheme = scheme;
    }

    public Uri getScheme() {
        return scheme;
    }

    public long getFid() {
        return mFid;
    }

    public void setFid(final long fid) {
        mFid = fid;
    }

    public long getUk() {
        return mUk;
    }

    public void setUk(final long uk) {
        mUk = uk;
    }

    public long getInvitorUk() {
        return mInvitorUk;
    }

    public void setInvitorUk(final long invitorUk) {
        mInvitorUk = invitorUk;
    }

    public long getTt() {
        return mTt;
    }

    public void setTt(final long tt) {
        mTt = tt;
    }

    public String getSign() {
        return mSign;
    }

    public void setSign(final String sign) {
        mSign = sign;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(final String fileName) {
        mFileName = fileName;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(final String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUsername(final String username) {
        mUserName = username;
    }

    public String getRelation() {
        return mRelation;
    }

    public void setRelation(final String relation) {
        mRelation = relation;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(final int status) {
        mStatus = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four longs, then five strings, then the int, then the Uri. The Parcel constructor
     * must read them in this exact order, so a field added here must also be read at the same
     * position there.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mFid);
        dest.writeLong(mUk);
        dest.writeLong(mInvitorUk);
        dest.writeLong(mTt);
        dest.writeString(mSign);
        dest.writeString(mFileName);
        dest.writeString(mAvatarUrl);
        dest.writeString(mUserName);
        dest.writeString(mRelation);
        dest.writeInt(mStatus);
        // Flags of 0 write the Uri with no special return-value handling. readParcelable on the
        // read side restores it, including a null Uri.
        dest.writeParcelable(scheme, 0);
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, for example when one is read
     * back from an Intent extra.
     */
    public static final Creator<AcceptShareDirectoryParam> CREATOR = new Creator<AcceptShareDirectoryParam>() {
        @Override
        public AcceptShareDirectoryParam createFromParcel(final Parcel source) {
            return new AcceptShareDirectoryParam(source);
        }

        @Override
        public AcceptShareDirectoryParam[] newArray(final int size) {
            return new AcceptShareDirectoryParam[size];
        }
    };

    /**
     * Gson and ordinary callers use this no-argument constructor, so the -1 field defaults stay in
     * place for any key the JSON lacks.
     */
    public AcceptShareDirectoryParam() {
    }

    public AcceptShareDirectoryParam(final Parcel source) {
        mFid = source.readLong();
        mUk = source.readLong();
        mInvitorUk = source.readLong();
        mTt = source.readLong();
        mSign = source.readString();
        mFileName = source.readString();
        mAvatarUrl = source.readString();
        mUserName = source.readString();
        mRelation = source.readString();
        mStatus = source.readInt();
        // A null class loader is passed here; Uri is a framework type, so the default loader can
        // find it.
        scheme = source.readParcelable(null);
    }

}
