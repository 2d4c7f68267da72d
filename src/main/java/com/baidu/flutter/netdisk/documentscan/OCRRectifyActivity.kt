package com.baidu.flutter.netdisk.documentscan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.baidu.flutter.netdisk.R
import com.baidu.flutter.netdisk.documentscan.rectify.OcrRectifyRequest
import com.baidu.flutter.netdisk.route.RouteConstants
import com.baidu.netdisk.flutter.ui.FlutterBaseActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import io.flutter.embedding.android.TransparencyMode

/**
 * The document scan's rectify step: the Flutter doc-scan page, given the pictures and the scan
 * settings of an OcrRectifyRequest as its parameters.
 */
class OCRRectifyActivity : FlutterBaseActivity() {

    companion object {
        private const val EXTRA_IMAGES = "images"
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_CATEGORY = "category"
        private const val EXTRA_DATA_LIST = "dataList"
        private const val EXTRA_SCAN_MODE = "scanMode"
        private const val EXTRA_DOC_SCAN_FILTER_INDEX = "docScanFilterIndex"

        @JvmStatic
        fun startActivity(context: Context, request: OcrRectifyRequest) {
            val intent = Intent(context, OCRRectifyActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_IMAGES, request.images)
            intent.putExtra(EXTRA_SOURCE, request.source)
            intent.putExtra(EXTRA_CATEGORY, request.category)
            intent.putStringArrayListExtra(EXTRA_DATA_LIST, request.dataList)
            intent.putExtra(EXTRA_SCAN_MODE, request.scanMode)
            intent.putExtra(EXTRA_DOC_SCAN_FILTER_INDEX, request.docScanFilterIndex)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun initFragment(): Fragment {
        val params = mutableMapOf<String, Any?>(
            EXTRA_IMAGES to intent.getStringArrayListExtra(EXTRA_IMAGES),
            EXTRA_SOURCE to intent.getIntExtra(EXTRA_SOURCE, 0),
            EXTRA_CATEGORY to intent.getIntExtra(EXTRA_CATEGORY, 0),
            EXTRA_DATA_LIST to intent.getStringArrayListExtra(EXTRA_DATA_LIST),
            EXTRA_SCAN_MODE to intent.getIntExtra(EXTRA_SCAN_MODE, 0),
            EXTRA_DOC_SCAN_FILTER_INDEX to intent.getIntExtra(EXTRA_DOC_SCAN_FILTER_INDEX, 0),
        )
        val fragment: FlutterBoostFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java)
            .url(RouteConstants.DOC_SCAN)
            .urlParams(params)
            .uc(false)
            .ud(true)
            .transparencyMode(TransparencyMode.opaque)
            .build()
        supportFragmentManager.beginTransaction()
            .add(R.id.content, fragment, "com.baidu.flutter.netdisk.documentscan.OCRRectifyActivity")
            .commitAllowingStateLoss()
        return fragment
    }
}
