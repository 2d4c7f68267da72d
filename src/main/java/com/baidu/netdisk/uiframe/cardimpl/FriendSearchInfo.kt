/*
 * Friend search result that Gson fills from the JSON keys named in the SerializedName annotations
 * and that Android can pass between components in a Parcel. writeToParcel and
 * FriendSearchInfoCreator.createFromParcel form a pair. The creator reads fields back in exactly
 * the order they are written, so adding or moving a field means changing both in step.
 */
package com.baidu.netdisk.uiframe.cardimpl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class FriendSearchInfo(@SerializedName("uk") val uk: Long, @SerializedName("name") val name: String?,
                       @SerializedName("uname") val uname: String, @SerializedName("display_name") val displayName: String,
                       @SerializedName("remark") val remark: String, @SerializedName("nick_name") val nickName: String,
                       @SerializedName("avatar_url") val avatarUrl: String, @SerializedName("follow_flag") var followFlag: Int,
                       @SerializedName("rel") var rel: Int, @SerializedName("black_flag") val blackFlag: Int,
                       @SerializedName("intro") val intro: String, @SerializedName("active") val active: String,
                       @SerializedName("tags") val tags: Array<String?>?) : Parcelable {

    companion object {
        /**
         * Android looks up a static field named CREATOR to rebuild parcelled objects. JvmField
         * exposes it as a plain static field instead of leaving it behind the companion.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FriendSearchInfo> = FriendSearchInfoCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uk)
        dest.writeString(name)
        dest.writeString(uname)
        dest.writeString(displayName)
        dest.writeString(remark)
        dest.writeString(nickName)
        dest.writeString(avatarUrl)
        dest.writeInt(followFlag)
        dest.writeInt(rel)
        dest.writeInt(blackFlag)
        dest.writeString(intro)
        dest.writeString(active)
        // A null tags is written as a length of -1, which createStringArray reads back as null.
        dest.writeStringArray(tags)
    }

    public class FriendSearchInfoCreator : Parcelable.Creator<FriendSearchInfo> {

        /**
         * Only name and tags may come back null. Every other string is forced non-null with !!, so
         * a parcel that held a null uname, displayName, remark, nickName, avatarUrl, intro or
         * active throws NullPointerException here.
         */
        override fun createFromParcel(source: Parcel) = FriendSearchInfo(source.readLong(), source.readString(), source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
                source.readString()!!, source.readInt(), source.readInt(), source.readInt(), source.readString()!!, source.readString()!!, source.createStringArray())

        override fun newArray(size: Int) = arrayOfNulls<FriendSearchInfo>(size)
    }
}
