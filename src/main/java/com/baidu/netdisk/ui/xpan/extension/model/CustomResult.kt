package com.baidu.netdisk.ui.xpan.extension.model

import android.os.Bundle

/**
 * A service job's answer as a LiveData value: success with its value, or failure with the data
 * the job sent (null when it sent none).
 */
class CustomResult<out T>(val isSuccess: Boolean, val value: T?, val errorData: Bundle? = null) {

    val isFailure: Boolean get() = !isSuccess
}
