/*
 * Click handler for the banner's migration button. It drops rapid repeat taps, opens the file
 * migration home screen through FlutterYouthCaller from the given activity, and records a click
 * statistic.
 */
package com.baidu.netdisk.youth.home

import android.view.View
import com.baidu.netdisk.doubleclick.ClickUtils2
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.component.caller.FlutterYouthCaller
import com.baidu.netdisk.youth.statistics.YouthStatistics

internal class MigrationClickListener(private val activity: HomeActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (ClickUtils2.isFastDoubleClick()) return
        // 2600 is passed through to FlutterYouthCaller unchanged.
        FlutterYouthCaller.openFileMigrationHome(activity, 2600)
        YouthStatistics.reportHomeEvent("clk", "cl_remove")
    }
}
