/*
 * Builds ResultReceiver instances for collecting and for cancelling a collection, each with a new
 * Handler and the caller's success and failure callbacks.
 */
package com.baidu.netdisk.document

import android.os.Handler
import android.os.ResultReceiver
import com.baidu.netdisk.BaseActivity

object ResultReceiverFactory {
    @JvmStatic
    fun createCollectionReceiver(
        activity: BaseActivity,
        successListener: () -> Unit,
        failListener: () -> Unit
    ): ResultReceiver {
        // Handler() binds to the calling thread's Looper, so call these from a thread that has
        // one, such as the main thread.
        return CollectionReceiver(activity, Handler(), successListener, failListener)
    }

    @JvmStatic
    fun createCancelCollectionReceiver(activity: BaseActivity, successListener: () -> Unit, failListener: () -> Unit): ResultReceiver {
         return CancelCollectionReceiver(activity, Handler(), successListener, failListener)
    }
}
