/*
 * Reports, as a Boolean LiveData, whether fetching the signed-in user's own info succeeded.
 * loadCertificationSuccess starts PersonInfoErrorHandler.getSelfInfo with a callback that delivers
 * into a MutableLiveData, then maps each CustomResult to its isSuccess flag.
 */
package com.baidu.netdisk.personinfo

import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.baidu.netdisk.ui.xpan.extension.callback
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult
import com.torsavio.kotlin.extension.Tag

@Tag("UserInfoViewModel")
class UserInfoViewModel(application: Application) : AndroidViewModel(application) {

    fun loadCertificationSuccess(activity: FragmentActivity): LiveData<Boolean> {
        val result = MutableLiveData<CustomResult<Bundle>>()
        // Handler() binds to the calling thread's Looper, so this method needs a thread with a
        // Looper, such as the main thread. Each call starts a new request with its own LiveData.
        PersonInfoErrorHandler.getSelfInfo(
            activity,
            result.callback(Handler()), true
        )
        return Transformations.map(result) {
            it.isSuccess
        }
    }

}
