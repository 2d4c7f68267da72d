/*
 * Holds download-guide texts, guide buttons, agreement entries and numeric thresholds that Gson
 * fills from JSON, and carries them across an Android Parcel. writeToParcel puts an int marker
 * before each nullable number and each nullable list: 1 means a value follows and 0 means null.
 * Lists then write their size and each element through that element's own writeToParcel. Nullable
 * strings need no marker because writeString accepts null. ProbationGuideDataCreator reads
 * everything back in the same sequence, so both sides must change together.
 */
package com.baidu.netdisk.transfer.business.io.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProbationGuideData(
        @SerializedName("intro_down")
        val introDown: List<String>,
        @SerializedName("button_msg_down")
        val buttonMsgDown: String?,
        @SerializedName("intro_down_notgood")
        val introDownNotGood: String?,
        @SerializedName("button_msg_expired")
        val introMsgExpired: String? = null,
        @SerializedName("win_expired_tips")
        val dialogMsgExpired: String? = null,
        @SerializedName("button_list")
        val buttons: List<GuideActionBean>? = null,
        @SerializedName("file_size_lb")
        val fileSizeLb: Long? = 0,
        @SerializedName("download_speed")
        val downloadSpeed: Long? = 0,
        @SerializedName("speedup_ratio_lb")
        val speedupRatioLb: Int? = 0,
        @SerializedName("priviledge_buy_expired_time")
        val privilegeBuyExpiredTime: Long? = 0,
        @SerializedName("win_svip_tips")
        val sVipDialog: String? = null,
        @SerializedName("win_remain_speeds_tips")
        val privilegeLeftDialog: String? = null,
        @SerializedName("show_agreement")
        val showAgreement: List<ShowAgreementBean>? //是否显示购买协议开关
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProbationGuideData> = ProbationGuideDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // introDown is written as a plain string list with no marker, and createFromParcel
            // expects exactly that.
            writeStringList(introDown)
            writeString(buttonMsgDown)
            writeString(introDownNotGood)
            writeString(introMsgExpired)
            writeString(dialogMsgExpired)
            // The marker keeps null and empty lists apart. Null writes only 0, while an empty list
            // writes 1 then size 0.
            if (buttons != null) {
                writeInt(1)
                writeInt(buttons.size)
                buttons.forEach {
                    // Each button writes itself with flags 0. The reader decodes it with
                    // GuideActionBean.CREATOR, so the two element formats must stay in step.
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            // For example, fileSizeLb = 5 writes 1 then 5, while null writes only 0.
            if (fileSizeLb != null) {
                writeInt(1)
                writeLong(fileSizeLb)
            } else {
                writeInt(0)
            }
            if (downloadSpeed != null) {
                writeInt(1)
                writeLong(downloadSpeed)
            } else {
                writeInt(0)
            }
            if (speedupRatioLb != null) {
                writeInt(1)
                writeInt(speedupRatioLb)
            } else {
                writeInt(0)
            }
            if (privilegeBuyExpiredTime != null) {
                writeInt(1)
                writeLong(privilegeBuyExpiredTime)
            } else {
                writeInt(0)
            }
            writeString(sVipDialog)
            writeString(privilegeLeftDialog)
            // Same marker, size and elements layout as buttons, read back through
            // ShowAgreementBean.CREATOR.
            if (showAgreement != null) {
                writeInt(1)
                writeInt(showAgreement.size)
                showAgreement.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    class ProbationGuideDataCreator : Parcelable.Creator<ProbationGuideData> {
        override fun createFromParcel(`in`: Parcel): ProbationGuideData {
            // The !! throws if the parcel holds a null string list.
            val introDown = `in`.createStringArrayList()!!
            val buttonMsgDown = `in`.readString()
            val introDownNotGood = `in`.readString()
            val introMsgExpired = `in`.readString()
            val dialogMsgExpired = `in`.readString()
            val buttons: List<GuideActionBean>?
            val tempButtons = `in`.readInt()
            // Any nonzero marker counts as present, although the writer only ever writes 1.
            if (tempButtons != 0) {
                val size = `in`.readInt()
                // The list is sized up front from the count just read. A count of 0 yields an
                // empty list rather than null.
                buttons = ArrayList(size)
                for (index in 0 until size) {
                    buttons.add(GuideActionBean.CREATOR.createFromParcel(`in`))
                }
            } else {
                buttons = null
            }
            // The marker is read in the condition before the value, which matches the write order.
            // A marker of 0 gives null, not the constructor default of 0.
            val fileSizeLb = if (`in`.readInt() == 0) null else `in`.readLong()
            val downloadSpeed = if (`in`.readInt() == 0) null else `in`.readLong()
            val speedupRatioLb = if (`in`.readInt() == 0) null else `in`.readInt()
            val privilegeBuyExpiredTime = if (`in`.readInt() == 0) null else `in`.readLong()
            val sVipDialog = `in`.readString()
            val privilegeLeftDialog = `in`.readString()
            val showAgreement: List<ShowAgreementBean>?
            val hasAgreement = `in`.readInt()
            if (hasAgreement != 0) {
                val size = `in`.readInt()
                showAgreement = ArrayList(size)
                for (index in 0 until size) {
                    showAgreement.add(ShowAgreementBean.CREATOR.createFromParcel(`in`))
                }
            } else {
                showAgreement = null
            }
            // All 13 arguments are passed positionally, so no constructor default applies here.
            // The order must match the constructor's parameter order.
            return ProbationGuideData(
                    introDown, buttonMsgDown, introDownNotGood, introMsgExpired, dialogMsgExpired, buttons,
                    fileSizeLb, downloadSpeed, speedupRatioLb, privilegeBuyExpiredTime, sVipDialog,
                    privilegeLeftDialog, showAgreement
            )
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<ProbationGuideData?> {
            return arrayOfNulls(size)
        }
    }
}
