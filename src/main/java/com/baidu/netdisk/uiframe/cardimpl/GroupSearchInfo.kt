/*
 * Group search result that Gson fills from the annotated JSON keys, with the "photoinfo" key
 * feeding photoAvatar, and that can travel in an Android Parcel. writeToParcel and
 * GroupSearchInfoCreator.createFromParcel must keep the same field order, since the parcel carries
 * no names.
 */
package com.baidu.netdisk.uiframe.cardimpl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GroupSearchInfo(@SerializedName("gid") var gid: Long, @SerializedName("name") var name: String,
                      @SerializedName("gdesc") var gdesc: String, @SerializedName("tags") var tags: Array<String?>,
                      @SerializedName("photoinfo") var photoAvatar: Array<String?>,
                      @SerializedName("inside") var inside: Int, @SerializedName("sign") var sign: String,
                      @SerializedName("invite_uk") var inviteUk: Long, @SerializedName("invite_time") var inviteTime: Long) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupSearchInfo> = GroupSearchInfoCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(gid)
        dest.writeString(name)
        dest.writeString(gdesc)
        // Arrays are written with their length first, so tags and photoAvatar can hold any number
        // of entries, including nulls.
        dest.writeStringArray(tags)
        dest.writeStringArray(photoAvatar)
        dest.writeInt(inside)
        dest.writeString(sign)
        dest.writeLong(inviteUk)
        dest.writeLong(inviteTime)
    }


    public class GroupSearchInfoCreator : Parcelable.Creator<GroupSearchInfo> {

        /**
         * Every string and both arrays are forced non-null with !!, so a parcel whose name, gdesc,
         * sign, tags or photoAvatar was written as null throws here instead of producing an
         * object.
         */
        override fun createFromParcel(source: Parcel) = GroupSearchInfo(source.readLong(), source.readString()!!, source.readString()!!, source.createStringArray()!!,
                source.createStringArray()!!, source.readInt(), source.readString()!!, source.readLong(), source.readLong())

        override fun newArray(size: Int) = arrayOfNulls<GroupSearchInfo>(size)
    }

}
