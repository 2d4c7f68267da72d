/*
 * Declares a single callback that receives an auth code result for a request ID, with an optional
 * Bundle of data.
 */
package com.baidu.netdisk.ui.account

import android.os.Bundle

interface ISamsungLoginCallback {
    fun onReceiveAuthCode(requestID: Int, isSuccess: Boolean, resultData: Bundle?)
}
