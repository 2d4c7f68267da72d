/*
 * Opens the Flutter speed test page with a download speed and a test result supplied by the
 * caller. startActivity puts both values on the intent. onCreate copies them into fields before
 * calling super.onCreate, and initFragment forwards the fields as URL params under the same keys.
 */
package com.baidu.flutter.netdisk.transfer.speedtest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.baidu.flutter.netdisk.R
import com.baidu.netdisk.flutter.ui.FlutterBaseActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import io.flutter.embedding.android.TransparencyMode

class SpeedTestActivity : FlutterBaseActivity() {

    var downloadSpeed:Long = 0
    var speedTestResult:Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra gives 0, the same as the field's initial value.
        downloadSpeed = intent.getLongExtra(EXTRA_DOWNLOAD_SPEED, 0)
        speedTestResult = intent.getIntExtra(EXTRA_SPEED_TEST_RESULT, 0)
        super.onCreate(savedInstanceState)
    }

    override fun initFragment(): Fragment {
        val fragment: FlutterBoostFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java).url("/netdisk/speed_test")
            .urlParams(mutableMapOf<String, Any>().apply {
                put(EXTRA_DOWNLOAD_SPEED, downloadSpeed)
                put(EXTRA_SPEED_TEST_RESULT, speedTestResult)
            })
            .uc(false)
            .ud(true)
            .transparencyMode(TransparencyMode.opaque)
            .build()

        supportFragmentManager.beginTransaction()
            .add(R.id.content, fragment, "com.baidu.flutter.netdisk.transfer.speedtest.SpeedTestActivity")
            .commitAllowingStateLoss()
        return fragment
    }

    companion object {
        private const val EXTRA_DOWNLOAD_SPEED = "download_speed"
        private const val EXTRA_SPEED_TEST_RESULT = "speed_test_result"

        fun startActivity(context: Context, downloadSpeed: Long, speedTestResult:Int) {
            val intent = Intent(context, SpeedTestActivity::class.java)
            intent.putExtra(EXTRA_DOWNLOAD_SPEED, downloadSpeed)
            intent.putExtra(EXTRA_SPEED_TEST_RESULT, speedTestResult)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            context.startActivity(intent)
        }
    }

}
