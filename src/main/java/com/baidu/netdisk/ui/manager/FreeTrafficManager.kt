/*
 * Decides whether the free-traffic offer applies and opens the carrier's page for it. The SIM
 * operator code is matched against fixed code lists to get a carrier key. That key picks one URL
 * out of a config parsed from AppConfig4. Each derived value is lazy and computed once per
 * instance, so this instance does not see a SIM change made after first use.
 */
package com.baidu.netdisk.ui.manager

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.baidu.netdisk.business.activities.FreeTrafficActivitiesConfig as FreeTrafficConfig
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade
import com.baidu.netdisk.component.transfer.caller.SingkilStatusCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.util.network.NetworkState
import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.lang.reflect.Type

/**
 * 免流量业务帮助类
 */
@Tag("FreeTraffic")
class FreeTrafficManager {
        
    // 运营商标识
    private val networkOperatorName by lazy {
        // Null when the SIM operator code is missing or appears in none of the three lists.
        getNetworkOperatorName(BaseApplication.getInstance()).d()
    }
    // 移动运营商代码
    private val cmccCodes = arrayListOf("46000", "46002", "46004", "46007")
    // 电信运营商代码
    private val ctccCodes = arrayListOf("46003", "46005", "46011")
    // 联通运营商代码
    private val cuccCodes = arrayListOf("46001", "46006", "46009")

    private val trafficConfig by lazy {
        // Falls back to a fresh default config when the stored JSON cannot be parsed or parses to
        // null.
        parseCachedValue("free_traffic_activities_config", FreeTrafficConfig(), FreeTrafficConfig::class.java)
    }
    
    // 当前运营上网的链接
    private val carrierUrl by lazy {
        // Null for an unknown carrier; the matching config field may also be null or empty.
        when (getOperatorKey()) {
            "cmcc" -> trafficConfig.cmccUrl
            "ctcc" -> trafficConfig.ctccUrl
            "cucc" -> trafficConfig.cuccUrl
            else -> null
        }
    }
    
    /**
     * 获取当前运营商标识
     */
    fun getOperatorKey(): String? {
        return networkOperatorName
    }

    /**
     * Returns the same key as getOperatorKey, and the dialog passes it to every statistics event.
     */
    fun getOperatorKeyForStats() : String? {
        return networkOperatorName
    }
    
    /**
     * 获取当前是否可以免流量上网
     */
    fun canUseFreeTraffic() : Boolean {
        trafficConfig.toString().d()
        // All four conditions must hold: the config is open, isFreeISP is false, the carrier URL
        // is non-empty and Wi-Fi is not connected. Evaluation stops at the first false one, so
        // carrierUrl is resolved only when the first two pass.
        return trafficConfig.isOpen()
                && !SingkilStatusCaller.isFreeISP()
                && !carrierUrl.isNullOrEmpty()
                && !NetworkState.isWifiConnected(BaseApplication.getInstance())
    }
    
    /**
     * 打开免流量页面
     */
    fun openFreeTrafficPage(activity: Activity?) {
        // Returns quietly for a missing or finishing activity or a null URL; an empty URL is not
        // caught here.
        if (activity == null || activity.isFinishing || carrierUrl == null) {
            return
        }
        
        activity.startActivity(CommonApiFacade.getRichMediaActivityStartIntent(activity, carrierUrl))
    }

    /**
     * Any Throwable from reading or parsing is swallowed, and clazz is then returned as the
     * default.
     */
    private fun <T> parseCachedValue(configName: String, clazz: T, type: Type): T {
        try {
            val jsonString = AppConfig4.getInstance().getString(configName, "")
            val parsed = JsonUtils.fromJson<T>(jsonString, type)
            return parsed ?: clazz
        } catch (ignore: Throwable) {
        }
        return clazz
    }

    private fun getNetworkOperatorName(context: Context): String? {

        if (!hasSimCard(context)) {
            return null
        }

        // Asks the application context for the service, while hasSimCard asks the given context.
        val systemService = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)
        val tManager = systemService as? TelephonyManager
        val simOperator = tManager?.simOperator

        // Uses exact string matching; for example, a simOperator of 46001 is found in cuccCodes
        // and maps to cucc.
        return when {
            // 移动运营商标识
            cmccCodes.contains(simOperator) -> {
                "cmcc"
            }

            // 电信
            ctccCodes.contains(simOperator) -> {
                "ctcc"
            }

            // 联通
            cuccCodes.contains(simOperator) -> {
                "cucc"
            }

            else -> {
                null
            }
        }
    }

    private fun hasSimCard(context: Context): Boolean {
        val systemService = context.getSystemService(Context.TELEPHONY_SERVICE)
        val tManager = systemService as? TelephonyManager

        // A missing service and a null or empty operator code both count as no SIM.
        return !TextUtils.isEmpty(tManager?.simOperator)
    }
}
