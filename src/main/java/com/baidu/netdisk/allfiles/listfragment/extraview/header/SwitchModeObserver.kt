/*
 * Shows or hides the mode-switch icon from an observed flag, and records a statistics event each
 * time the flag makes it visible.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import android.view.View
import androidx.lifecycle.Observer
import com.baidu.netdisk.component.base.binding.SearchFilterHolder
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

internal class SwitchModeObserver(private val binding: SearchFilterHolder) : Observer<Boolean> {
    private fun updateSwitchModeVisibility(show: Boolean?) {
        binding.switchModeIcon.run {
            // Null counts as false here, so a missing value hides the icon and records no event.
            if (show == true) {
                visibility = View.VISIBLE
                // 展示相册模式切换归类/相册图标统计量
                NetdiskStatisticsLogForMutilFields.getInstance()
                    .recordEvent("show_filelist_to_property_count")
            } else {
                // GONE rather than INVISIBLE, so the hidden icon also gives up its space in the
                // header row.
                visibility = View.GONE
            }
        }
    }

    override fun onChanged(t: Boolean?) {
        updateSwitchModeVisibility(t)
    }

}
