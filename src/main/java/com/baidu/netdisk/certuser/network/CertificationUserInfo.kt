/*
 * Gson model of one user's certification record, turned into the app's CertificationUser by
 * toCertificationUser.
 */
package com.baidu.netdisk.certuser.network

import android.text.TextUtils
import com.baidu.netdisk.certuser.CertificationUser
import com.google.gson.annotations.SerializedName

class CertificationUserInfo(
        @SerializedName("abbr_name")
        val name: String,
        @SerializedName("cert_info")
        val certInfo: String,
        @SerializedName("cancel_status")
        val cancelStatus: Int,
        @SerializedName("cert_status")
        val certStatus: Int,
        @SerializedName("modifydisplay_status")
        val modifyDisplayStatus: Int,
        @SerializedName("renewal")
        val renewal: Int,
        @SerializedName("popup_info")
        val popupInfo: PopupInfo,
        @SerializedName("uk")
        val uk: Long?
) {
    /**
     * Returns null when name is empty or certStatus lies outside 1..4, so certStatus 0 or 5 gives
     * null and 2 gives a user. Of popupInfo, only popupPassed and popupFailed are carried over,
     * and uk and modifyDisplayStatus are dropped.
     */
    fun toCertificationUser(): CertificationUser? {
        if (TextUtils.isEmpty(name))
            return null
        if (certStatus < 1 || certStatus > 4)
            return null
        return CertificationUser(name, certInfo, cancelStatus, certStatus,
                popupInfo.popupPassed, popupInfo.popupFailed, renewal)
    }
}
