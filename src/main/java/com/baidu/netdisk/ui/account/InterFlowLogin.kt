/*
 * Looks for another app on the device that shares a logged-in account and runs a share login
 * through it, exposing progress as LiveData. fetchShareModels must run first: it keeps the first
 * returned model, fills appName and userName, and sets the availability flag. startShareLogin does
 * nothing unless that flag is true and no login is loading. When the login finishes, the loading
 * flag goes back to false and the success flag is set to true or false, and the getters hand out
 * these flags for the UI to observe.
 */
package com.baidu.netdisk.ui.account

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.callback.ShareModelCallback
import com.baidu.sapi2.share.ShareStorage
import com.baidu.sapi2.shell.listener.WebAuthListener
import com.baidu.sapi2.shell.result.WebAuthResult
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.i

@Tag("InterFlowLogin")
class InterFlowLogin {
    private val loadingFlag = MutableLiveData(false)
    private val availableFlag = MutableLiveData<Boolean>()  // 是否找到支持互通登录的APP
    private val successFlag = MutableLiveData(false)
    private var shareModel: ShareStorage.StorageModel? = null
    var appName: String? = null
    var userName: String? = null
    private val timeoutMillis = 1500L

    fun fetchShareModels() {
        // Skips the query while a share login is running; this method itself never sets
        // loadingFlag.
        if (loadingFlag.value == true) return
        SapiAccountManager.getInstance().getShareModels(timeoutMillis, object : ShareModelCallback {
            override fun onReceiveShareModels(listData: List<ShareStorage.StorageModel>) {
                "用户手机上支持互通登录的APP数量 = ${listData.size}".i()
                if (listData.isEmpty()) {
                    availableFlag.value = false
                } else {
                    // Only the first model is kept, so when several apps are listed the rest are
                    // ignored.
                    shareModel = listData[0]
                    shareModel?.let {
                        appName = it.app
                        userName = it.displayname
                        availableFlag.value = true
                        "支持互通登录的APP名称 = $appName".i()
                        "支持互通登录的用户名 = $userName".i()
                    }
                }
            }
        })
    }

    fun startShareLogin(activity: Activity) {
        // availableFlag starts out null, so this needs a true result from fetchShareModels first.
        if (availableFlag.value == true && loadingFlag.value != true) {
            loadingFlag.postValue(true)
            PassportSDK.getInstance().invokeV2ShareLogin(activity, object : WebAuthListener() {
                override fun onSuccess(result: WebAuthResult) {
                    loadingFlag.postValue(false)
                    successFlag.postValue(true)
                }

                override fun onFailure(result: WebAuthResult) {
                    loadingFlag.postValue(false)
                    successFlag.postValue(false)
                }
            }, shareModel)
        }
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loadingFlag
    }

    fun getAvailableLiveData(): MutableLiveData<Boolean> {
        return availableFlag
    }

    fun getSuccessLiveData(): MutableLiveData<Boolean> {
        return successFlag
    }
}
