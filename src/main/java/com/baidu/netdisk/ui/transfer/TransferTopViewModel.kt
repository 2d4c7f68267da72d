/*
 * Holds the LiveData that TransferHeaderController reads for speeds, transfer states, theme and
 * speed-test result, and to which it writes guideShown. guideVisible is derived and is true only
 * when the theme is enabled and a download or upload is active. speedTestResult starts as pending,
 * so tab 0 shows the test prompt until a result is set.
 */
package com.baidu.netdisk.ui.transfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.business.extension.DistinctMutableLiveData
import com.baidu.netdisk.business.extension.combineLatest

class TransferTopViewModel(application: Application) : AndroidViewModel(application) {

    val themeEnabled = MutableLiveData<Boolean>()
    val downloadSpeed = MutableLiveData<Long>()
    val uploadSpeed = MutableLiveData<Long>()
    val probationState = MutableLiveData<Boolean>()
    val uploadState: MutableLiveData<Boolean> = DistinctMutableLiveData<Boolean>()
    val downloadState = MutableLiveData<Boolean>()
    private val anyActive = combineLatest(downloadState, uploadState) { d, u -> d == true || u == true }
    val guideVisible = combineLatest(themeEnabled, anyActive) { t, a -> t == true && a == true }
    val guideShown = MutableLiveData<Boolean>()
    val speedTestResult = MutableLiveData(SpeedTestResult.SPEED_TEST_PENDING)
}
