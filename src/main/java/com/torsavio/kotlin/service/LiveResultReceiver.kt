/*
 * Turns each result sent to a ResultReceiver into a Result and stores it in one MutableLiveData,
 * which asLiveData exposes to observers. Subclasses implement getData to pull the payload for
 * success and in-progress results.
 */
package com.torsavio.kotlin.service

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.lifecycle.MutableLiveData

/**
 * The main-looper Handler makes onReceiveResult run on the main thread, which assigning value
 * directly requires.
 */
abstract class LiveResultReceiver<T>: ResultReceiver(Handler(Looper.getMainLooper())) {
    private val returnValue = MutableLiveData<Result<T>>()
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        returnValue.value = when (resultCode) {
            Extra.SUCCESS -> {
                val data = getData(resultData)
                Result.Success(data)
            }
            Extra.FAILED -> {
                // A network-error key takes precedence over a server-error key when both are
                // present, and a null bundle falls through to UnknownError.
                if (resultData?.containsKey(Extra.ERROR_NETWORK) == true) {
                    Result.NetworkError(resultData)
                } else if (resultData?.containsKey(Extra.ERROR) == true) {
                    Result.ServerError(resultData.getInt(Extra.ERROR), resultData.getString(Extra.ERROR_SERVER_MESSAGE), resultData)
                } else {
                    Result.UnknownError(resultData)
                }
            }
            Extra.OPERATING -> {
                val data = getData(resultData)
                Result.Operating(data)
            }
            else -> throw IllegalStateException("unknown result state $resultCode")
        }
    }

    protected abstract fun getData(resultData: Bundle?): T

    fun asLiveData(): MutableLiveData<Result<T>> {
        return returnValue
    }
}
