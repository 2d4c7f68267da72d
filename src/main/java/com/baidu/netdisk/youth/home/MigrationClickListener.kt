package com.baidu.netdisk.youth.home

import android.view.View
import com.baidu.netdisk.common.ClickUtils2
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.component.caller.MigrationCaller
import com.baidu.netdisk.youth.statistics.YouthStatistics

internal class MigrationClickListener(private val activity: HomeActivity) :
    View.OnClickListener {

    /**
     * Rapid repeat taps are ignored. Otherwise the migration home could open more than once and
     * the click could be reported twice.
     */
    override fun onClick(v: View?) {
        if (ClickUtils2.isFastDoubleClick()) return
        // 2600 is passed through to MigrationCaller unchanged.
        MigrationCaller.openFileMigrationHome(activity, 2600)
        YouthStatistics.reportHomeEvent("clk", "cl_remove")
    }
}
