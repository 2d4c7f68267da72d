/*
 * Routes guide and launch links to the app named by YOUAVIDEO_PACKAGE, to a brand app market, to a
 * download screen or to the in-app rich media page. isYouAVideoInstalled is the shared check.
 * handleLaunchPayload and openYouAVideo launch the app when it is present. openGuide sends users
 * to a market only when the app is absent and the guide asks for it. jumpToAppMarket falls back to
 * the rich media page when the market cannot be opened, and it logs either outcome.
 */
@file:JvmName("YikeAppUtils")

package com.baidu.netdisk.cloudimage.ui.album.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.baidu.netdisk.preview.component.caller.CommonApiFacade
import com.baidu.netdisk.ubc.UBCStatistics
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import org.json.JSONObject
import java.util.Locale

private const val BRAND_HUAWEI = "HUAWEI"
private const val BRAND_HONOR = "HONOR"
private const val BRAND_OPPO = "OPPO"
private const val BRAND_MEIZU = "MEIZU"
private const val BRAND_VIVO = "VIVO"
private const val BRAND_XIAOMI = "XIAOMI"
private const val BRAND_REDMI = "REDMI"
private const val BRAND_LENOVO = "LENOVO"
private const val BRAND_ONEPLUS = "ONEPLUS"
private const val BRAND_MEITU = "MEITU"
private const val MARKET_PACKAGE_OPPO = "com.oppo.market"
private const val MARKET_PACKAGE_VIVO = "com.bbk.appstore"
private const val MARKET_PACKAGE_HUAWEI = "com.huawei.appmarket"
private const val MARKET_PACKAGE_XIAOMI = "com.xiaomi.market"
private const val MARKET_PACKAGE_MEIZU = "com.meizu.mstore"
private const val MARKET_PACKAGE_LENOVO = "com.lenovo.leos.appstore"
private const val MARKET_PACKAGE_MEITU = "com.android.mobile.appstore"
const val APK_SUFFIX = ".apk"

const val YOUAVIDEO_ACTION = "android.baidu.youavideo"
const val YOUAVIDEO_PACKAGE = "com.baidu.youavideo"

const val MARKET_DETAILS_URL_PREFIX = "market://details?id="

/**
 * The payload is two URLs joined by '#', with the app link first and the fallback second; for
 * "a#b.apk", androidUrl is "a" and gotoUrl is "b.apk". A null or empty payload, or one without
 * '#', does nothing, and any parts after the second are ignored.
 */
fun handleLaunchPayload(activity: Activity, payload: String?) {
    if (payload.isNullOrEmpty()) return
    val spliter = payload.split("#")
    if (spliter.size < 2) return
    val androidUrl = spliter[0]
    val gotoUrl = spliter[1]
    if (isYouAVideoInstalled(activity)) {
        val uri = Uri.parse(androidUrl)
        // The apply block overwrites the action passed to the constructor, so the intent goes out
        // as ACTION_VIEW on the parsed app link.
        val intent = Intent(YOUAVIDEO_ACTION).apply {
            action = Intent.ACTION_VIEW
            data = uri
        }
        activity.startActivity(intent)
    } else {
        // Fallback: a link ending in .apk goes to YikeDownloadActivity, and any other link opens
        // in the rich media page; nothing happens if no intent is returned.
        if (gotoUrl.endsWith(APK_SUFFIX)) {
            YikeDownloadActivity.startActivity(activity, gotoUrl)
        } else {
            CommonApiFacade.getRichMediaActivityStartIntent(activity, gotoUrl)?.let {
                activity.startActivity(it)
            }
        }
    }
}

/**
 * Scans every installed package and compares its name to YOUAVIDEO_PACKAGE, ignoring case, and
 * returns at the first match.
 */
fun isYouAVideoInstalled(context: Context): Boolean {
    val packages = context.packageManager.getInstalledPackages(0)
    repeat(packages.size) { i ->
        val pkg = packages[i]
        if (YOUAVIDEO_PACKAGE.equals(pkg.packageName, true)) {
            return true
        }
    }
    return false
}

fun openYouAVideo(activity: Activity, lunchUrl: String) {
    if (!isYouAVideoInstalled(activity)) return
    val uri = Uri.parse(lunchUrl)
    val intent = Intent(YOUAVIDEO_ACTION).apply {
        action = Intent.ACTION_VIEW
        data = uri
    }
    activity.startActivity(intent)
}

/**
 * The market is used only when the app is absent and isCallYike is true. Every other case,
 * including an installed app, opens guideUrl in the rich media page.
 */
fun openGuide(activity: Activity, guideUrl: String, isCallYike: Boolean, activityPos: Int) {
    if (!isYouAVideoInstalled(activity) && isCallYike) {
        jumpToAppMarket(activity, guideUrl, activityPos)
    } else {
        openRichMediaPage(activity, guideUrl)
    }
}

fun jumpToAppMarket(activity: Activity, guideUrl: String, activityPos: Int) {
    // 如果获取不到market链接或没有安装任何应用市场，则跳转h5
    val result: Either<Throwable, Unit> = try {
        // Uppercasing with Locale.ROOT lets mixed-case brand strings match the upper-case BRAND_
        // constants; an unlisted brand maps to an empty package string.
        val brand = getDeviceBrand().toUpperCase(Locale.ROOT)
        val marketPackage = getMarketPackage(brand)
        val uri = Uri.parse("$MARKET_DETAILS_URL_PREFIX${YOUAVIDEO_PACKAGE}")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage(marketPackage)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
        reportJumpStat("jump_success", "jump_s", activityPos)
        success(Unit)
    } catch (t: Throwable) {
        e(t)
        failure(t)
    }
    when (result) {
        is Either.Left -> {
            openRichMediaPage(activity, guideUrl)
            e("没有读取到手机厂商~~    ${result.value.message}")
            reportJumpStat("jump_fail", "jump_f", activityPos)
        }
        is Either.Right -> {
        }
    }
}

fun openRichMediaPage(activity: Activity, guideUrl: String) {
    val intent = CommonApiFacade.getRichMediaActivityStartIntent(activity, guideUrl)
    if (intent != null) {
        activity.startActivity(intent)
    }
}

/**
 * Sends one event whose extra JSON holds the position as a string, e.g. activityPos 3 gives
 * {"ID":"3"}.
 */
private fun reportJumpStat(jumpType: String, pageIndex: String, activityPos: Int) {
    val exts = JSONObject().apply {
        put("ID", activityPos.toString())
    }
    UBCStatistics.onEventStatistics(
            "4748", "netdisk_album", jumpType, "jump_app", pageIndex, "", exts
    )
}

private fun getMarketPackage(brand: String) = when(brand) {
    BRAND_HUAWEI -> MARKET_PACKAGE_HUAWEI
    BRAND_HONOR -> MARKET_PACKAGE_HUAWEI
    BRAND_VIVO -> MARKET_PACKAGE_VIVO
    BRAND_OPPO -> MARKET_PACKAGE_OPPO
    BRAND_MEIZU -> MARKET_PACKAGE_MEIZU
    BRAND_XIAOMI -> MARKET_PACKAGE_XIAOMI
    BRAND_REDMI -> MARKET_PACKAGE_XIAOMI
    BRAND_MEITU -> MARKET_PACKAGE_MEITU
    BRAND_LENOVO -> MARKET_PACKAGE_LENOVO
    BRAND_ONEPLUS -> MARKET_PACKAGE_OPPO
    else -> ""
}

private fun getDeviceBrand(): String = Build.BRAND
