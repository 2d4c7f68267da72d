/*
 * Shows one of the device-check Flutter pages, picked from the page_type and page_from extras that
 * DeviceManagerLauncher writes. The type chooses the route and the origin chooses which Parcelable
 * class supplies the URL parameters, through its generateMapResult().
 */
package com.baidu.flutter.netdisk.devicemanager

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.baidu.flutter.netdisk.R
import com.baidu.flutter.netdisk.route.RouteConstants
import com.baidu.netdisk.device.AntiCheckInfo
import com.baidu.netdisk.device.AntiSharedCheckInfo
import com.baidu.netdisk.flutter.ui.FlutterBaseActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import io.flutter.embedding.android.TransparencyMode

class AntiCheckActivity : FlutterBaseActivity() {

	override fun initFragment(): Fragment {
		val target = intent.getParcelableExtra<Parcelable>("page_info")
		val pageType = intent.getIntExtra("page_type", 0)
		// page type 1: device over limit, 2: abnormal device
		val route = when (pageType) {
			1 -> RouteConstants.DEVICE_OVER_LIMIT
			2 -> RouteConstants.DEVICE_ANTI_CHEAT
			else -> RouteConstants.DEVICE_MANAGE
		}
		val manager = supportFragmentManager.beginTransaction()
		var fragment: FlutterBoostFragment? = null
		// page from 1: device check, 2: shared check
		if (intent.getIntExtra("page_from", 0) == 1) {
			// If page_info is not an AntiCheckInfo, the base class's mFragment is returned and
			// nothing is added.
			val info = target as? AntiCheckInfo ?: return this.mFragment
			fragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java)
				.url(route)
				.urlParams(info.generateMapResult())
				.uc(false)
				.ud(true)
				.transparencyMode(TransparencyMode.opaque)
				.build()
		} else if (intent.getIntExtra("page_from", 0) == 2) {
			// Shared checks carry an AntiSharedCheckInfo instead; a mismatch returns mFragment the
			// same way.
			val info = target as? AntiSharedCheckInfo ?: return this.mFragment
			fragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java)
				.url(route)
				.urlParams(info.generateMapResult())
				.uc(false)
				.ud(true)
				.transparencyMode(TransparencyMode.opaque)
				.build()
		}
		// Both DeviceManagerLauncher entry points set page_from to 1 or 2, so by here one branch
		// has built the fragment.
		manager.add(R.id.content, fragment!!, "com.baidu.flutter.netdisk.devicemanager.AntiCheckActivity")
		manager.commitAllowingStateLoss()
		return fragment
	}

}
