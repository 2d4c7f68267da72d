/*
 * Bundles share info, document info and display details (avatar URL, user name, intro, errno) into
 * one Parcelable. The two nested objects are each written as a presence int plus their own parcel
 * layout and are read back through their CREATORs. Three strings and errno follow in a fixed
 * order.
 */
package com.baidu.netdisk.wpfile.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShareData(@SerializedName("shareinfo") val shareInfo: ShareInfo?,
                     @SerializedName("docinfo") val docInfo: DocInfo?,
                     var avatarUrl: String?,
                     var userName: String?,
                     var intro: String?,
                     var errno: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null nested object writes only 0 and is restored as null. A non-null one writes 1 and
        // then its full layout inline.
        if (shareInfo != null) {
            dest.writeInt(1)
            shareInfo.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (docInfo != null) {
            dest.writeInt(1)
            docInfo.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(avatarUrl)
        dest.writeString(userName)
        dest.writeString(intro)
        dest.writeInt(errno)
    }

    class ShareDataCreator : Parcelable.Creator<ShareData> {
        override fun createFromParcel(source: Parcel): ShareData? {
            val shareInfo = if (source.readInt() != 0) ShareInfo.CREATOR.createFromParcel(source)  else null
            val docInfo = if (source.readInt() != 0) DocInfo.CREATOR.createFromParcel(source)  else null
            // The three readString calls fill avatarUrl, userName and intro in that order because
            // Kotlin evaluates arguments left to right. errno is read last.
            return ShareData(shareInfo, docInfo, source.readString(), source.readString(), source.readString(),
                    source.readInt())
        }

        override fun newArray(size: Int): Array<ShareData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShareData> = ShareDataCreator()
    }
}
