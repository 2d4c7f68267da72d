/*
 * Holds the logged-in user's identity and tokens as process-wide state. loadFromBundle copies only
 * the keys present in a Bundle, and logout resets every field to null, or vip to 0.
 */
package com.baidu.netdisk.platform

import android.os.Bundle
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.w

object UserSession {
    object UserSessionKeys {
        const val UK = "UK"
        const val UID = "UID"
        const val BDUSS = "BDUSS"
        const val STOKEN = "STOKEN"
        const val BAIDU_ID = "BAIDU_ID"
        const val VIP = "VIP"
    }

    const val ACTION_LOGOUT = "com.baidu.netdisk.ACTION_LOGOUT"
    const val PERMISSION_BROADCAST = "com.baidu.netdisk.permission.BROADCAST"

    var uk: Long? = null
    var uid: String? = null
    var bduss: String? = null
    var stoken: String? = null
    var baiduId: String? = null
    /**
     * 0 both before any load and after logout.
     */
    var vip = 0

    fun loadFromBundle(data: Bundle): UserSession {
        try {
            if (data.containsKey(UserSessionKeys.UK)) {
                // UK is read as a long; a value stored under another type yields 0 from getLong.
                uk = data.getLong(UserSessionKeys.UK)
            }
            if (data.containsKey(UserSessionKeys.UID)) {
                uid = data.getString(UserSessionKeys.UID)
            }
            if (data.containsKey(UserSessionKeys.BDUSS)) {
                bduss = data.getString(UserSessionKeys.BDUSS)
            }
            if (data.containsKey(UserSessionKeys.STOKEN)) {
                stoken = data.getString(UserSessionKeys.STOKEN)
            }
            if (data.containsKey(UserSessionKeys.BAIDU_ID)) {
                baiduId = data.getString(UserSessionKeys.BAIDU_ID)
            }
            if (data.containsKey(UserSessionKeys.VIP)) {
                vip = data.getInt(UserSessionKeys.VIP)
            }
        } catch (e: Exception) {
            e.w()
        }

        return this.d()
    }

    // session tokens are masked, this text ends up in the debug log
    override fun toString() = "uk:$uk,bduss:${bduss?.let { "***" }},stoken:${stoken?.let { "***" }},baiduId:$baiduId,vip:$vip"

    /**
     * Only clears this object's fields; nothing here sends ACTION_LOGOUT or touches stored data.
     */
    fun logout() {
        uk = null
        uid = null
        stoken = null
        bduss = null
        stoken = null
        baiduId = null
        vip = 0
    }
}
