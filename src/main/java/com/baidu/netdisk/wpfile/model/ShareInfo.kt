/*
 * Holds a share's sharing details, mapped from snake_case JSON keys through Gson's
 * @SerializedName, and passes them between Android components as a Parcelable. writeToParcel and
 * the private Parcel constructor must agree field by field. Each nullable Int or the list is
 * preceded by a presence flag int (1 when present, 0 when null), while strings and non-null
 * numbers are written directly. CREATOR hands each parcel to that constructor, so a new field must
 * be added at the same position in both.
 */
package com.baidu.netdisk.wpfile.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareInfo(
    @SerializedName(value = "is_author")
    val isAuthor: Int = 1,

    @SerializedName(value = "pwd")
    var pwd: String? = null,

    @SerializedName(value = "share_status")
    val shareStatus: Int? = null,

    @SerializedName(value = "surl")
    val surl: String? = null,

    @SerializedName("doclink")
    val doclink: String? = null,

    @SerializedName(value = "acl")
    val acl: List<Int>? = null,

    @SerializedName(value = "is_docuser")
    val isDocUser: Int = 1,

    @SerializedName("expired_days")
    val expiredDays: Int? = null,

    @SerializedName("is_expired")
    val isExpired: Int? = null,

    @SerializedName(value = "expired_time")
    val expireTime: Long = 0,

    @SerializedName(value = "his_pwd")
    val historyPwd: String? = null

    ) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A flag read as 0 yields null and
     * skips the value, because the writer emitted nothing after that flag.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The acl layout is flag, count, then elements. For example, acl [1, 3] is written as
            // 1, 2, 1, 3, and the count presizes the list before the elements are read.
            val size = parcel.readInt()
            ArrayList<Int>(size).apply {
                repeat(size) {
                    add(parcel.readInt())
                }
            }
        },
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readLong(),
        parcel.readString()) {

    }

    /**
     * This method sets the parcel order. Moving a line here without the matching change in the
     * constructor shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isAuthor)
        parcel.writeString(pwd)
        if (shareStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(shareStatus)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(surl)
        parcel.writeString(doclink)
        if (acl != null) {
            parcel.writeInt(1)
            parcel.writeInt(acl.size)
            acl.forEach {
                parcel.writeInt(it)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(isDocUser)
        if (expiredDays != null) {
            parcel.writeInt(1)
            parcel.writeInt(expiredDays)
        } else {
            parcel.writeInt(0)
        }
        if (isExpired != null) {
            parcel.writeInt(1)
            parcel.writeInt(isExpired)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(expireTime)
        parcel.writeString(historyPwd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareInfo> {
        override fun createFromParcel(parcel: Parcel): ShareInfo {
            return ShareInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShareInfo?> {
            return arrayOfNulls(size)
        }
    }
}
