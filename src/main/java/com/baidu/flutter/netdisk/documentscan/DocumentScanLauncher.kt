package com.baidu.flutter.netdisk.documentscan

import android.app.Activity
import android.os.Bundle
import com.baidu.flutter.netdisk.route.RouteConstants
import com.baidu.netdisk.flutter.ui.FlutterBusinessLauncher

object DocumentScanLauncher {

    /**
     * Opens the Flutter list of scan records; the caller's value goes to the page under "uk".
     */
    @JvmStatic
    fun openScanRecord(activity: Activity, uk: String?) {
        FlutterBusinessLauncher.openFlutterBusinessActivity(activity, RouteConstants.DOC_SCAN_LIST,
            Bundle().apply { putString("uk", uk) })
    }
}
