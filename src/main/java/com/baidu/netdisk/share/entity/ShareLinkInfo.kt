/*
 * Holds the details of a share link and carries them across Android Parcels. writeToParcel and
 * ShareLinkInfoCreator.createFromParcel must agree on one layout: creation time, file count,
 * expiry type, privilege type, a presence flag plus ElinkInfo, the certification user, a presence
 * flag plus card, and then forbid.
 */
package com.baidu.netdisk.share.entity

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.certuser.CertificationUser
import com.baidu.netdisk.share.io.model.ElinkInfo

/**
 * Only the four leading values are required; the optional objects default to null and forbid
 * defaults to 0.
 */
data class ShareLinkInfo(val cTime: Long, val fileCount: Int, val expiredType: Long, val privilegeType: Int, val elinkInfo: ElinkInfo? = null, val certificationUser: CertificationUser? = null, val cardInfo: EnterpriseChainCard? = null, val forbid: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cTime)
        parcel.writeInt(fileCount)
        parcel.writeLong(expiredType)
        parcel.writeInt(privilegeType)
        // Writes 1 and then the object, or only 0, so the reader knows whether an ElinkInfo body
        // follows.
        if (elinkInfo != null) {
            parcel.writeInt(1)
            elinkInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // writeParcelable records either null or the object's class itself, so no separate
        // presence flag is written here.
        parcel.writeParcelable(certificationUser, flags)
        if (cardInfo != null) {
            parcel.writeInt(1)
            cardInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(forbid)
    }

    class ShareLinkInfoCreator : Parcelable.Creator<ShareLinkInfo> {
        override fun createFromParcel(parcel: Parcel): ShareLinkInfo {
            val ctime = parcel.readLong()
            val fileCount = parcel.readInt()
            val expiredType = parcel.readLong()
            val privilegeType = parcel.readInt()
            val elinkInfo = if (parcel.readInt() != 0) {
                ElinkInfo.CREATOR.createFromParcel(parcel) as ElinkInfo
            } else null
            // Uses this class's loader to resolve the CertificationUser class named in the parcel.
            val certificationUser = parcel.readParcelable<CertificationUser>(ShareLinkInfo::class.java.classLoader)
            val card = if (parcel.readInt() != 0) {
                EnterpriseChainCard.CREATOR.createFromParcel(parcel)
            } else null
            // forbid is read last because it is written last.
            val forbid = parcel.readInt()
            return ShareLinkInfo(ctime, fileCount, expiredType, privilegeType, elinkInfo, certificationUser, card, forbid)
        }

        override fun newArray(size: Int): Array<ShareLinkInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShareLinkInfo> = ShareLinkInfoCreator()
    }
}
