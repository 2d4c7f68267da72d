/*
 * Merges three text sources into one displayed text: a non-empty incentive text wins over speed,
 * and speed wins over entrance. The result is recomputed through combineLatest3 whenever any
 * source changes. The entrance text also drives a display counter.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.business.extension.combineLatest3
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.media.common.PresentManager
import com.baidu.netdisk.media.speedup.SpeedUpModle
import com.torsavio.kotlin.extension.Tag

@Tag("ResidentRewardVideoViewModel")
class SpeedUpIncentiveViewModel(application: Application) : AndroidViewModel(application) {
    private val entranceText = MutableLiveData<CharSequence>("")
    val speedText = MutableLiveData<CharSequence>("")
    val incentiveText = MutableLiveData<CharSequence>("")
    val combinedText: LiveData<CharSequence> = entranceText.combineLatest3(
        speedText,
        incentiveText
    ) { entrance, speed, incentive ->
        if (speed.isNullOrEmpty() && incentive.isNullOrEmpty()) {
            if (!entrance.isNullOrEmpty()) {
                updateCount("video_speed_panel_incentive_entrance_show")
            }
        }
        // For example, incentive "", speed "2x" and entrance "Try" give "2x". If all three are
        // null or empty, the result is "".
        listOf(incentive, speed, entrance).firstOrNull { !it.isNullOrEmpty() } ?: ""
    }


    private fun findSpeedUpModel(activity: FragmentActivity): SpeedUpModle? {
        // Yields null when getSpeedUpView returns null for the activity.
        val speedUpPresent = PresentManager.getSpeedUpView(activity)
        return speedUpPresent?.speedUpModel
    }

    fun bindActivity(activity: FragmentActivity) {
    }
}
