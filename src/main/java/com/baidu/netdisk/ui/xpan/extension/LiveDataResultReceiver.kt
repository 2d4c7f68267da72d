@file:JvmName("LiveDataResultReceiver")

package com.baidu.netdisk.ui.xpan.extension

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult
import com.torsavio.kotlin.service.Extra

/**
 * A receiver to hand a service job: its success or failure is posted into this LiveData. The value
 * of a success is the data under [key], or else the job's Extra.RESULT, or else the whole data
 * bundle; progress replies are not posted.
 */
fun <T> MutableLiveData<CustomResult<T>>.createReceiver(handler: Handler?, key: String?): ResultReceiver {
    val liveData = this
    return object : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            val result = when (resultCode) {
                Extra.SUCCESS -> {
                    val value = when {
                        key != null -> resultData?.get(key)
                        resultData?.containsKey(Extra.RESULT) == true -> resultData.get(Extra.RESULT)
                        else -> resultData
                    }
                    @Suppress("UNCHECKED_CAST")
                    CustomResult(true, value as T?)
                }
                Extra.FAILED -> CustomResult<T>(false, null, resultData)
                else -> return
            }
            liveData.postValue(result)
        }
    }
}

/** The names other modules call createReceiver by. */
fun <T> MutableLiveData<CustomResult<T>>.callback(handler: Handler?, key: String? = null) = createReceiver(handler, key)

fun <T> MutableLiveData<CustomResult<T>>.fetchResult(handler: Handler?, key: String?) = createReceiver(handler, key)

fun <T> MutableLiveData<CustomResult<T>>.toResultReceiver(handler: Handler?, key: String?) = createReceiver(handler, key)
