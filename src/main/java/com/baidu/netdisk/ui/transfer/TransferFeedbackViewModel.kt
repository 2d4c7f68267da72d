/*
 * Keeps whether a reward finished and the current download size, and derives from both whether
 * speed-up is allowed.
 */
package com.baidu.netdisk.ui.transfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.business.extension.DistinctMutableLiveData
import com.baidu.netdisk.business.extension.combineLatest

public class TransferFeedbackViewModel(application: Application) : AndroidViewModel(application) {

    public val rewardCompleted: MutableLiveData<Boolean> = DistinctMutableLiveData()

    public val downloadSize: MutableLiveData<Long> = DistinctMutableLiveData()

    /**
     * The result is true only when size is non-null and above 0 and reward is exactly true. For
     * example, size 2048 with reward true gives true, while size 0 or reward null gives false.
     */
    public val canSpeedUp: LiveData<Boolean?> = combineLatest(
        rewardCompleted, downloadSize
    ) { reward, size ->
        size != null && size > 0 && reward == true
    }

}
