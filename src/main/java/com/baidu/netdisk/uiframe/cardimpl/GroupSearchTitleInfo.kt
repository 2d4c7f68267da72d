/*
 * Parcelable holder for a single title string that Gson fills from the "title" key. Its creator
 * reads back the one string that writeToParcel writes.
 */
package com.baidu.netdisk.uiframe.cardimpl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GroupSearchTitleInfo(@SerializedName("title") var title: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupSearchTitleInfo> = GroupSearchTitleInfoCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    public class GroupSearchTitleInfoCreator : Parcelable.Creator<GroupSearchTitleInfo> {

        /**
         * A title written as null makes !! throw here.
         */
        override fun createFromParcel(source: Parcel) = GroupSearchTitleInfo(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<GroupSearchTitleInfo>(size)
    }
}
