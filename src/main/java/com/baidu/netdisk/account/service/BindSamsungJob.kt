/*
 * Background job that sends the intent's auto code to the account API's bind call and reports the
 * outcome through an optional ResultReceiver. Result code 1 carries the server errno under
 * "com.torsavio.RESULT". Result code 2 with an empty bundle signals failure.
 */
package com.baidu.netdisk.account.service

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver

import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

import java.io.IOException

/**
 * 三星Auto code绑定百度账号
 * Job
 */
@Tag("BindSamsungToBaiduJob")
class BindSamsungJob(private val intent: Intent,
                     private val bduss: String?,
                     private val uid: String?,
                     private val receiver: ResultReceiver?
                     ): BaseReportJob(
        TAG
) {
    companion object {
        private const val TAG = "BindSamsungToBaiduJob"
        const val AUTO_CODE = "AUTO_CODE"
    }

    override fun performExecute() {
        KernelLog.d(TAG, "BindSamsungToBaiduJob")
        val autoCode = intent.getStringExtra(AUTO_CODE)
        // Any exception from building the API or from the call ends the job after sending code 2;
        // the three catch blocks act the same.
        val response: BaseResponse = try {
            val accountApi = AccountApi(bduss, uid)
            accountApi.bindSamsungToBaidu(autoCode)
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
        KernelLog.d(TAG, "response.errno" + response.errno)
        // Errno 0 and ERR_NO_NOT_BIND both count as success, so the receiver tells them apart by
        // the bundle's int, e.g. 2401 for not yet bound.
        if (response.errno == 0 ||
                response.errno == BindSamsungResponse.ERR_NO_NOT_BIND) {
            if (receiver != null) {
                val bundle = Bundle()
                bundle.putInt("com.torsavio.RESULT", response.errno)
                receiver.send(1, bundle)
            }
        }else{
            receiver?.send(2, Bundle.EMPTY)
        }
    }

}
