/*
 * Wraps a raw appeal status integer. It maps the status to button tip text, answers whether the
 * appeal succeeded or can still be filed, and opens the appeal dialog only when appealing is
 * allowed. It parcels as a single int.
 */
package com.baidu.netdisk.shareappeal

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.certuser.CertificationUserCache
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.shareappeal.ui.ShareAppealDialog

class ShareAppealStatus(
    private val appealStatus: Int // 原始状态值
) : Parcelable {

    // 按申诉状态返回提示文案资源
    fun getAppealStatusTips(): Int {
        // The certification state is reloaded from the cache on every call, and a missing user
        // counts as not certified.
        val user =
            CertificationUserCache()
                .loadCertificationUser()
        val isCertified = user?.hasCertified() ?: false
        // For example, status 0 with a certified user gives the cert-user tip. Status 2 and any
        // unknown value both fall through to the normal tip.
        return when (this.appealStatus) {
            0 ->
                // 可被申诉
                if (isCertified) {
                    R.string.share_link_appeal_button_tips_normal_by_cert_user
                } else {
                    R.string.share_link_appeal_button_tips_normal
                }
            1 ->
                // 申诉中
                R.string.share_link_appeal_button_tips_ongoing
            3 ->
                // 申诉失败
                R.string.share_link_appeal_button_tips_failed
            else ->
                // 申诉通过（默认文案）
                R.string.share_link_appeal_button_tips_normal
        }
    }

    fun isAppealSuccess(): Boolean {
        return this.appealStatus == 2
    }

    fun canAppeal(): Boolean {
        return this.appealStatus == 0
    }

    /** 跳转至申诉弹窗页 */
    fun performClick(context: Context?, source: String, onCommitCallback: ((String) -> Unit)) {
        // Nothing happens for a null context or any status other than 0.
        if (null == context || !canAppeal()) return
        val shareAppealDialog = ShareAppealDialog(context, source, onCommitCallback)
        shareAppealDialog.show()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write must match createFromParcel's single readInt, so status 3 comes back as 3.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(appealStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareAppealStatus> = ShareAppealStatusCreator()
    }

    /**
     * 自定义的 Parcelable.Creator 静态类
     */
    class ShareAppealStatusCreator : Parcelable.Creator<ShareAppealStatus> {
        override fun createFromParcel(source: Parcel): ShareAppealStatus {
            return ShareAppealStatus(source.readInt())
        }

        /**
         * The returned array's slots are all null.
         */
        override fun newArray(size: Int): Array<ShareAppealStatus?> {
            return arrayOfNulls(size)
        }
    }
}
