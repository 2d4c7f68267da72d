/*
 * Builds intents for AntiCheckActivity. Each intent carries the check info as page_info, a
 * page_type that picks the Flutter route, and a page_from that tells the activity which Parcelable
 * class to expect. The key strings and values must match the literals AntiCheckActivity reads.
 */
package com.baidu.flutter.netdisk.devicemanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.device.AntiCheckInfo
import com.baidu.netdisk.device.AntiSharedCheckInfo

object DeviceManagerLauncher {

	private const val EXTRA_PAGE_TYPE = "page_type"

	/**
	 * 设备超限
	 */
	private const val PAGE_TYPE_OVER_LIMIT = 1

	/**
	 * 异常设备
	 */
	private const val PAGE_TYPE_ANTI_CHEAT = 2

	private const val EXTRA_PAGE_INFO = "page_info"

	private const val EXTRA_PAGE_FROM = "page_from"

	private const val PAGE_FROM_DEVICE = 1

	private const val PAGE_FROM_SHARED = 2


	@JvmStatic
	fun launch(context: Context, cheatInfo: AntiCheckInfo) {
		val intent = Intent(context, AntiCheckActivity::class.java)
		if (context !is Activity) {
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		}
		intent.putExtra(EXTRA_PAGE_INFO, cheatInfo)
		// For example, a DeviceOverLimitInfo gives type 1, which opens DEVICE_OVER_LIMIT; any
		// other subtype gives 0 and falls back to DEVICE_MANAGE.
		intent.putExtra(EXTRA_PAGE_TYPE, when (cheatInfo) {
			is AntiCheckInfo.DeviceOverLimitInfo -> PAGE_TYPE_OVER_LIMIT
			is AntiCheckInfo.CheatInfo -> PAGE_TYPE_ANTI_CHEAT
			else -> 0
		})
		intent.putExtra(EXTRA_PAGE_FROM, PAGE_FROM_DEVICE)
		context.startActivity(intent)
	}

	@JvmStatic
	fun launchShared(context: Context, cheatInfo: AntiSharedCheckInfo) {
		val intent = Intent(context, AntiCheckActivity::class.java)
		if (context !is Activity) {
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		}
		intent.putExtra(EXTRA_PAGE_INFO, cheatInfo)
		// Shared checks always open the anti-cheat route.
		intent.putExtra(EXTRA_PAGE_TYPE, PAGE_TYPE_ANTI_CHEAT)
		intent.putExtra(EXTRA_PAGE_FROM, PAGE_FROM_SHARED)
		// With SINGLE_TOP, an AntiCheckActivity already on top is reused instead of a second one
		// being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
		context.startActivity(intent)
	}

}
