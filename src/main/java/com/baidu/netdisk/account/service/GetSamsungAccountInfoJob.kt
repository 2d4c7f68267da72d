/*
 * Background job that looks up account info for the intent's auto code. It either hands that info
 * to a ResultReceiver or, when there is no receiver, stores the bind state in AppConfig2. A
 * failure or a non-zero errno sends result code 2 with an empty bundle to the receiver, if one is
 * present.
 */
package com.baidu.netdisk.account.service

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver

import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

import java.io.IOException

/**
 * 获取三星用户的百度账号信息
 * Job
 */
@Tag("GetSamsungAccountInfoJob")
class GetSamsungAccountInfoJob(private val intent: Intent,
                               private val bduss: String?,
                               private val receiver: ResultReceiver?
                               ): BaseReportJob(
        TAG
) {
    companion object {
        private const val TAG = "GetSamsungAccountInfoJob"
        const val AUTO_CODE = "AUTO_CODE"
    }

    override fun performExecute() {
        val autoCode = intent.getStringExtra(AUTO_CODE)
        // Any exception ends the job after sending code 2; with no receiver nothing is recorded,
        // and the stored bind flag stays as it was.
        val response: SamsungAccountResponse = try {
            val accountApi = AccountApi(bduss, "")
            accountApi.requestSamsungAccountInfo(autoCode)
        } catch (e: RemoteException) {
            e.d()
            receiver?.send(2, Bundle.EMPTY)
            return;
        }catch (e: IOException){
            receiver?.send(2, Bundle.EMPTY)
            e.d()
            return;
        }catch (e: Exception){
            receiver?.send(2, Bundle.EMPTY)
            e.d()
            return;
        }
        KernelLog.d(TAG, "errno" + response.errno)
        if (response.errno == 0) {
            // When a receiver is present the bind flag is not written; the receiver gets the bean
            // instead.
            if (receiver != null) {
                val bundle = Bundle()
                // The bean crosses as a Parcelable with its status, openid and baidu_mobile.
                bundle.putParcelable("com.torsavio.RESULT", response.data)
                receiver.send(1, bundle)
            } else {
                // Only STATUS_BIND sets the flag to true; any other status, e.g. STATUS_NOT_BIND
                // (0), stores false.
                if (response.data.status == SamsungAccountBean.STATUS_BIND) {
                    // 已绑定
                    AppConfig2.editor().putBoolean("KEY_SAMSUNG_BIND_BAIDU", true)
                    AppConfig2.editor().commit()
                } else {
                    AppConfig2.editor().putBoolean("KEY_SAMSUNG_BIND_BAIDU", false)
                    AppConfig2.editor().commit()
                }
            }
        }else{
            receiver?.send(2, Bundle.EMPTY)
        }
    }

}
