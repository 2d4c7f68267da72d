/*
 * Hosts the Flutter device-management page in a native activity. A static starter launches it from
 * any context, and initFragment builds a FlutterBoost fragment for DEVICE_MANAGE with no URL
 * parameters and adds it to the content view. While the activity is resumed it turns the
 * task-query tip flag on, and it turns the flag off again when paused.
 */
package com.baidu.flutter.netdisk.devicemanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.baidu.flutter.netdisk.R
import com.baidu.flutter.netdisk.api.caller.TaskQueryTipHelper
import com.baidu.flutter.netdisk.route.RouteConstants
import com.baidu.netdisk.flutter.ui.FlutterBaseActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import io.flutter.embedding.android.TransparencyMode

class DeviceManagerActivity : FlutterBaseActivity() {

    companion object {

        @JvmStatic
        fun startActivity(context: Context, protectCount: Int) {
            val intent = Intent(context, DeviceManagerActivity::class.java)
            // Starting an activity from a non-Activity context, such as an application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initFragment(): Fragment {

        val manager = supportFragmentManager.beginTransaction()
        // Unlike AntiCheckActivity, no urlParams are passed, so the page opens with its defaults.
        val fragment: FlutterBoostFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java)
                .url(RouteConstants.DEVICE_MANAGE)
                .uc(false)
                .ud(true)
                .transparencyMode(TransparencyMode.opaque)
                .build()
        manager.add(R.id.content, fragment, "com.baidu.flutter.netdisk.devicemanager.DeviceManagerActivity")
        manager.commitAllowingStateLoss()
        return fragment
    }

    override fun onPause() {
        // The flag is cleared before super.onPause(), so it is off by the time the pause
        // completes.
        TaskQueryTipHelper.setShowTaskQueryTip(false)
        super.onPause()
    }

    override fun onResume() {
        // Set before super.onResume(), so the flag is on once the activity is visible again.
        TaskQueryTipHelper.setShowTaskQueryTip(true)
        super.onResume()
    }

}
