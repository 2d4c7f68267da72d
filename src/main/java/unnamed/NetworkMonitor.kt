/*
 * Tracks connectivity. Callers either read the current active network directly or subscribe
 * callbacks that run whenever the platform broadcasts a connectivity change. The receiver is
 * registered when the first observer arrives and unregistered when removal empties the set, so its
 * lifetime follows the set. getNetworkInfo separately reduces the connection to a short label.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

import com.torsavio.kotlin.extension.e

import java.util.concurrent.CopyOnWriteArraySet

/**
 *
 *@Intro 网络监听工具
 *
 */
object NetworkMonitor {

    /**
     * A copy-on-write set, so notifyObservers iterates over a snapshot and a callback may add or
     * remove observers without a concurrent-modification error.
     */
    private val observers = CopyOnWriteArraySet<(NetworkInfo?) -> Unit>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignores the intent's extras and rereads the active network. Observers therefore get
            // the state at delivery time, or null when nothing is active.
            notifyObservers(getActiveNetworkInfo2(context))
        }
    }

    fun isNetworkAvailable(context: Context) =
        with(getActiveNetworkInfo2(context)) {
            this != null && isAvailable
        }

    fun getActiveNetworkInfo2(context: Context): NetworkInfo? {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo
    }

    /**
     * The receiver is registered through the context given on the first add. Duplicates are
     * dropped, and removal needs the same function instance, since lambdas compare by identity.
     */
    @Synchronized
    fun addObserver(context: Context, observer: (NetworkInfo?) -> Unit) {
        if (observers.size == 0) {
            val filter = IntentFilter()
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            context.registerReceiver(receiver, filter)
        }
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    @Synchronized
    fun removeObserver(context: Context, observer: (NetworkInfo?) -> Unit) {
        // Returning early on an empty set avoids unregistering a receiver that was never
        // registered.
        if (observers.size == 0) {
            return
        }
        if (observers.contains(observer)) {
            observers.remove(observer)
        }
        // Once the last observer leaves, the receiver is unregistered through the context passed
        // to this call.
        if (observers.size == 0) {
            context.unregisterReceiver(receiver)
        }
    }

    fun notifyObservers(networkInfo: NetworkInfo?) {
        if (observers != null) {
            for (observer in observers) {
                observer(networkInfo)
            }
        }
    }

    /**
     * Returns "WIFI" for a connected active Wi-Fi network, which is checked first, or a mobile
     * generation label. Otherwise it returns the raw subtype name or "unKonwn".
     */
    fun getNetworkInfo(context: Context): String {
        // Returned unchanged when neither a connected active Wi-Fi network nor a connected mobile
        // network exists. It is also returned when a SecurityException is thrown before any branch
        // sets it.
        var netType = "unKonwn"
        try {
            val connectivity = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiInfo = connectivity.activeNetworkInfo
            // Queried apart from the active network, so a connected mobile network is still
            // classified when the active network is missing or not Wi-Fi.
            val mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            // The active network is checked before the mobile one, so a connected active Wi-Fi
            // network always yields "WIFI".
            if (wifiInfo != null && wifiInfo.type == ConnectivityManager.TYPE_WIFI
                && wifiInfo.state == NetworkInfo.State.CONNECTED
            ) {
                netType = "WIFI"
            } else if (mobileInfo != null && mobileInfo.state == NetworkInfo.State.CONNECTED) {
                when (mobileInfo.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_IDEN
                    -> netType = "2G"
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPAP
                    -> return "3G"
                    TelephonyManager.NETWORK_TYPE_LTE
                    -> netType = "4G"
                    else -> {
                        // Subtypes not listed above fall back to the subtype name. "wcdma" in any
                        // case gives "3G", and any other name is returned as it is.
                        val subName = mobileInfo.subtypeName
                        if (subName.equals("TD-SCDMA", ignoreCase = true)
                            || subName.equals("WCDMA", ignoreCase = true)
                            || subName.equals("CDMA2000", ignoreCase = true)
                        ) {
                            return "3G"
                        } else {
                            netType = subName
                        }
                    }
                }

            }
        } catch (e: SecurityException) {
            "get network type failed${e.e()}"
        }

        return netType
    }


}
