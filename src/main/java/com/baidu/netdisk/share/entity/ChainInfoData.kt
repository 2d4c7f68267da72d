/*
 * Carries share-link context through Android Parcels: share ids, key, origin, membership type,
 * short URL and an optional ShareLinkInfo. writeToParcel and the companion CREATOR walk the fields
 * in one fixed order, so adding or reordering a field means changing both.
 */
package com.baidu.netdisk.share.entity

import android.os.Parcel
import android.os.Parcelable

data class ChainInfoData(
        val shareId: String? = null,
        val shareUk: String? = null,
        val secKey: String? = null,
        val isFromOutside: Boolean = false,
        val from: String? = "",
        val svipType: Int = 0,
        val shortUrl: String? = null,
        val enterChoice: Boolean = true,
        val shareLinkInfo: ShareLinkInfo? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.shareId)
        dest.writeString(this.shareUk)
        dest.writeString(this.secKey)
        // Booleans are sent as 1 or 0 ints, and reading treats any non-zero value as true.
        dest.writeInt(if (this.isFromOutside) 1 else 0)
        dest.writeString(this.from)
        dest.writeInt(this.svipType)
        dest.writeString(this.shortUrl)
        dest.writeInt(if (this.enterChoice) 1 else 0)
        // A 1 or 0 presence flag goes ahead of the nested object so the reader knows whether
        // ShareLinkInfo data follows and whether to call its CREATOR.
        if (shareLinkInfo != null) {
            dest.writeInt(1)
            this.shareLinkInfo.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field Android requires for
     * Parcelable classes.
     */
    companion object CREATOR : Parcelable.Creator<ChainInfoData> {
        override fun createFromParcel(parcel: Parcel): ChainInfoData {
            return ChainInfoData(
                    shareId = parcel.readString(),
                    shareUk = parcel.readString(),
                    secKey = parcel.readString(),
                    isFromOutside = parcel.readInt() != 0,
                    from = parcel.readString(),
                    svipType = parcel.readInt(),
                    shortUrl = parcel.readString(),
                    enterChoice = parcel.readInt() != 0,
                    shareLinkInfo = if (parcel.readInt() != 0)
                        ShareLinkInfo.CREATOR.createFromParcel(parcel)
                    else null
            )
        }

        override fun newArray(size: Int): Array<ChainInfoData?> {
            return arrayOfNulls(size)
        }

    }
}
