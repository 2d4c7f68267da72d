/*
 * Bundles the inputs for creating a share so they can be passed through Parcels. These are paths,
 * period, password, method, privilege and visit counts, card privacy, enterprise settings and an
 * eflagDisable switch. writeToParcel and CREATOR must match field by field. The nested
 * EnterpriseShareData is written inline after a presence flag, and eflagDisable, the only var,
 * goes last.
 */
package com.baidu.share

import android.os.Parcel
import android.os.Parcelable

/**
 * 创建分享
 */
data class ShareData(
    val paths: List<String>? = null,     //文件列表
    val period: Int = 0,
    val password: String?,                           //密码
    val shareMethod: Int = 0,              //分享方式
    val currentCreate: Int = 0,
    val pl: Int = 0,
    val privilegeType: Int = 0,
    val privilegeCount: Int = 0,
    val visitCount: Int = 0,
    val isCardPrivacy: Boolean = false,
    val enterpriseShareData: EnterpriseShareData? = null,
    var eflagDisable: Boolean = false
):Parcelable
{
    // Accepts only non-null paths, password and enterprise data, maps the differently named
    // parameters onto the primary constructor, and always starts with eflagDisable false.
    constructor(
        shareFilesList: ArrayList<String>,
        mPeriod: Int,
        passWord: String,
        shareMethodDefault: Int,
        mCurrentCreate: Int,
        pl: Int,
        privilegeType: Int,
        privilegeCount: Int,
        visitCount: Int,
        isCardPrivacy: Boolean,
        enterpriseShareData: EnterpriseShareData
    ) : this(
        paths = shareFilesList,
        period = mPeriod,
        password = passWord,
        shareMethod = shareMethodDefault,
        currentCreate = mCurrentCreate,
        pl = pl,
        privilegeType = privilegeType,
        privilegeCount = privilegeCount,
        visitCount = visitCount,
        isCardPrivacy = isCardPrivacy,
        enterpriseShareData = enterpriseShareData,
        eflagDisable = false
    )

    companion object CREATOR : Parcelable.Creator<ShareData> {
        override fun createFromParcel(parcel: Parcel): ShareData {
            // Reads in write order: the string list, period, password, six ints, then one int
            // turned into isCardPrivacy, then the enterprise flag. Only a nonzero flag lets the
            // nested creator read its fields.
            val returnValue = ShareData(parcel.createStringArrayList(), parcel.readInt(), parcel.readString(), parcel.readInt(),parcel.readInt(),parcel.readInt(), parcel.readInt(),parcel.readInt(), parcel.readInt(),parcel.readInt()!=0, if(parcel.readInt() != 0) EnterpriseShareData.createFromParcel(parcel) else null,)
            // Read last because it was written last; for example, a trailing 1 sets eflagDisable
            // to true.
            returnValue.eflagDisable = parcel.readInt()!=0
            return returnValue
        }

        override fun newArray(size: Int): Array<ShareData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(paths)
        parcel.writeInt(period)
        parcel.writeString(password)
        parcel.writeInt(shareMethod)
        parcel.writeInt(currentCreate)
        parcel.writeInt(pl)
        parcel.writeInt(privilegeType)
        parcel.writeInt(privilegeCount)
        parcel.writeInt(visitCount)
        parcel.writeInt(if(isCardPrivacy) 1 else 0)
        // Writes 1 followed by the nested fields, or 0 alone, to match the conditional read in
        // createFromParcel.
        if(enterpriseShareData != null) {
            parcel.writeInt(1)
            enterpriseShareData.writeToParcel(parcel,0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if(eflagDisable) 1 else 0)
    }

}
