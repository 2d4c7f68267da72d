/*
 * Hosts the Flutter recovery file page and forwards a protected file count and a source string to
 * it. Callers start it either through the two startActivity overloads, which put the extras
 * directly, or through ARouter. With ARouter, the protect_count and from parameters are injected
 * into fields in onCreate and copied into the intent under the same extra keys. initFragment reads
 * only the intent, so both launch paths reach the Flutter page the same way.
 */
package com.baidu.flutter.netdisk.recyclebin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.flutter.netdisk.R
import com.baidu.netdisk.extension.getStringExtraOrDefault
import com.baidu.netdisk.flutter.ui.FlutterBaseActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import io.flutter.embedding.android.TransparencyMode

class RecoveryFileActivity : FlutterBaseActivity() {
    companion object {
        const val EXTRA_PROTECT_FILE_COUNT = "extra_protect_file_count"
        const val EXTRA_PROTECT_FILE_FROM = "extra_protect_file_from"

        /**
         * Each overload sets only one of the two extras; initFragment falls back to a default for
         * the other.
         */
        @JvmStatic
        fun startActivity(context: Context, protectCount:Int) {
            val intent = Intent(context, RecoveryFileActivity::class.java)
            intent.putExtra(EXTRA_PROTECT_FILE_COUNT, protectCount)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, from :String) {
            val intent = Intent(context, RecoveryFileActivity::class.java)
            intent.putExtra(EXTRA_PROTECT_FILE_FROM, from)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * 接收传递过来的参数
     */
    @Autowired(name = "protect_count")
    @JvmField
    var protectCount: Int = 0

    @Autowired(name = "from")
    @JvmField
    var from: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // A count of 0 or an empty from is not written back, so an extra already set by
        // startActivity is not overwritten by the field defaults.
        ARouter.getInstance().inject(this)
        // 将路由参数写回 intent
        if (protectCount != 0) {
            intent.putExtra(EXTRA_PROTECT_FILE_COUNT, protectCount)
        }
        if (!from.isNullOrEmpty()) {
            intent.putExtra(EXTRA_PROTECT_FILE_FROM, from)
        }
        super.onCreate(savedInstanceState)
        // Android 8.0 上不锁定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun initFragment(): Fragment {
        // Defaults to 0 when neither launch path set a count.
        val protectCount = intent.getIntExtra(EXTRA_PROTECT_FILE_COUNT, 0)
        val from = intent.getStringExtraOrDefault(EXTRA_PROTECT_FILE_FROM)

        // The values go to Flutter under the intent extra keys, not the ARouter parameter names.
        val fragment: FlutterBoostFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java).url("/netdisk/recovery_file")
            .urlParams(mutableMapOf(EXTRA_PROTECT_FILE_COUNT to protectCount, EXTRA_PROTECT_FILE_FROM to from))
            .uc(false)
            .ud(true)
            .transparencyMode(TransparencyMode.opaque)
            .build()

        supportFragmentManager.beginTransaction()
            .add(R.id.content, fragment, "com.baidu.flutter.netdisk.recyclebin.RecoveryFileActivity")
            .commitAllowingStateLoss()
        return fragment
    }
}
