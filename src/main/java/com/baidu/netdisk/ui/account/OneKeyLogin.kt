/*
 * Runs carrier-based one-key login. checkOneKeyLoginAvailable asks the SDK whether it can be used
 * and stores the sign, operator code and encrypted phone number. login runs only after
 * availability has been posted as true. The stored sign becomes an auth token: its first eight
 * characters are kept and the rest is hashed together with a hash of the client ID. Progress,
 * availability and outcome are exposed as LiveData, and the first successful login records a
 * growth event once, guarded by a persisted flag.
 */
package com.baidu.netdisk.ui.account

import androidx.lifecycle.MutableLiveData
import com.baidu.android.common.security.MD5Util
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.callback.OneKeyLoginCallback
import com.baidu.sapi2.result.OneKeyLoginResult
import com.baidu.sapi2.utils.SapiUtils
import com.baidu.searchbox.datacollector.growth.GrowthCollector
import com.baidu.searchbox.datacollector.growth.model.event.GrowthEventBuilder
import java.util.Locale

class OneKeyLogin {
    private val loadingFlag = MutableLiveData(false)
    private val availableFlag = MutableLiveData(false)
    private val successFlag = MutableLiveData(false)
    /**
     * Set before the availability query and cleared in either callback, so overlapping checks are
     * skipped.
     */
    private var checkingFlag = false
    private val cmProtocolUrl = "https://wap.cmpassport.com/resources/html/contract.html"
    private val cuProtocolUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html"
    private val ctProtocolUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
    private var sign: String = ""
    var phoneNumber: String? = null
    var operatorType: String? = null

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loadingFlag
    }

    fun getAvailableLiveData(): MutableLiveData<Boolean> {
        return availableFlag
    }

    fun getSuccessLiveData(): MutableLiveData<Boolean> {
        return successFlag
    }

    /**
     * A null or unknown operator code yields an empty string.
     */
    fun getProtocolUrl(): String {
        return when (operatorType) {
            CarrierType.CM_CODE -> cmProtocolUrl
            CarrierType.CU_CODE -> cuProtocolUrl
            CarrierType.CT_CODE -> ctProtocolUrl
            else -> ""
        }
    }

    fun checkOneKeyLoginAvailable() {
        if (loadingFlag.value != true && !checkingFlag) {
            checkingFlag = true
            SapiAccountManager
                .getInstance()
                .getOneKeyLoginIsAvailable(object : OneKeyLoginCallback() {
                    override fun available(result: OneKeyLoginResult?) {
                        checkingFlag = false
                        // A null result leaves the sign empty, which makes buildAuthToken return
                        // null.
                        sign = result?.sign ?: ""
                        operatorType = result?.operator
                        phoneNumber = result?.encryptPhoneNum
                        availableFlag.postValue(result?.enable ?: false)
                        // CM 中国移动
                        // CU 中国联通
                        // CT 中国电信
                    }

                    override fun unAvailable(result: OneKeyLoginResult?) {
                        checkingFlag = false
                        availableFlag.postValue(false)
                    }
                })
        }
    }

    fun login() {
        // availableFlag is written with postValue, so login sees true only once the posted value
        // has been applied.
        if (availableFlag.value == true && loadingFlag.value != true) {
            loadingFlag.postValue(true)
            PassportSDK.getInstance().loadOneKeyLogin(BaseApplication.mContext, buildAuthToken(),
                object : OneKeyLoginCallback() {
                    override fun onSuccess(result: OneKeyLoginResult?) {
                        loadingFlag.postValue(false)
                        successFlag.postValue(true)
                        reportFirstLoginActive()
                    }

                    override fun onFail(result: OneKeyLoginResult?) {
                        loadingFlag.postValue(false)
                        successFlag.postValue(false)
                    }
                }
            )
        }
    }

    private fun buildAuthToken(): String? {
        var resultSign: String? = null
        // The sign needs at least eight characters for the prefix; shorter or empty signs give a
        // null token. Example: with a 40-character sign, the first 8 characters stay, and the
        // other 32 are joined with the MD5 of the uppercased client ID and hashed again. The token
        // is those 8 characters followed by that final hash.
        if (sign.isNotEmpty() && sign.length > 7) {
            val start = sign.substring(0, 8)
            var center = sign.substring(8, sign.length)
            val fixedId = SapiUtils.getClientId(BaseApplication.mContext).uppercase(Locale.getDefault())
            center += MD5Util.toMd5(fixedId.toByteArray(), false)
            center = MD5Util.toMd5(center.toByteArray(), false)
            resultSign = start + center
        }
        return resultSign
    }

    private fun reportFirstLoginActive() {
        // 仅在首次登录成功时上报一次激活事件
        if (isFirstLogin()) {
            // The flag is cleared before collecting, so the event is not reported a second time
            // even if collecting fails.
            markFirstLoginDone()
            GrowthCollector.collect(
                GrowthEventBuilder("1523a").setEventType("login_active").build(),
                BaseApplication.getInstance()
            )
        }
    }

    private fun isFirstLogin(): Boolean {
        // Defaults to true, so an install with no stored key counts as a first login.
        return AppConfig2.getInstance().getBoolean("key_first_login_active", true)
    }

    private fun markFirstLoginDone() {
        AppConfig2.getInstance().putBoolean("key_first_login_active", false)
    }
}
