/*
 * Decides whether Wi-Fi is in use from the supplicant state of the current connection. Any state
 * from authentication through completion counts as connected.
 */
package com.baidu.netdisk.compute.monitor.model

import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager

import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.w

@Tag("Network")
class WifiChecker(
        val context: Context
) {

    fun isWifi(): Boolean {
        val wifiMgr = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // With no Wi-Fi service, the device is treated as not on Wi-Fi.
        if (wifiMgr == null) {
            return false
        }
        try {
            val wifiInfo = wifiMgr.connectionInfo
            // Handshake states count too, so a link still being set up reports true, while states
            // such as DISCONNECTED or SCANNING report false.
            return when (wifiInfo.supplicantState) {
                SupplicantState.AUTHENTICATING, SupplicantState.ASSOCIATING, SupplicantState.ASSOCIATED,
                SupplicantState.FOUR_WAY_HANDSHAKE, SupplicantState.GROUP_HANDSHAKE, SupplicantState.COMPLETED -> true
                else -> false
            }
        } catch (e: Exception) {
            w(e)
            // With logging enabled the failure is rethrown; otherwise the method falls through to
            // false.
            if (Logger.enable) {
                throw e
            }
        }
        return false
    }
}
