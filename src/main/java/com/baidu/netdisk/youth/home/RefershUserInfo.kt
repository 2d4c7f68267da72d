/*
 * Requests the signed-in user's own info through PersonInfoErrorHandler. On success it sets the
 * shared import state flag to true, so observers of HomeImportState see that the refresh finished.
 * Failures are left to the base receiver and do not change the flag.
 */
package com.baidu.netdisk.youth.home

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

class RefershUserInfo {

    fun refreshUserInfo() {
        // Handler() binds to the calling thread's Looper and throws if that thread has none.
        // Results are delivered on that thread, so call this from the main thread.
        PersonInfoErrorHandler.getSelfInfo(
            BaseApplication.getAppContext(), RefershUserInfoResultReceiver(this, Handler())
            , true
        )
    }

    private class RefershUserInfoResultReceiver(reference: RefershUserInfo, handler: Handler) :
        BaseResultReceiver<RefershUserInfo>(reference, handler, null) {
            /**
             * Base handling runs first, then the flag is set. setValue requires the main thread,
             * which holds when the request started there.
             */
            override fun onSuccess(reference: RefershUserInfo, resultData: Bundle?) {
                super.onSuccess(reference,  resultData)
                importState.value = true
            }

        override fun onFailed(
            reference: RefershUserInfo,
            errType: ErrorType,
            errorNo: Int,
            resultData: Bundle
        ): Boolean {
            // Failure handling is fully delegated, and the return value is whatever the base
            // receiver decides.
            return super.onFailed(reference, errType, errorNo, resultData)

        }
    }
}
