/*
 * Turns the result of a collection request into two plain callbacks. On success the base handling
 * runs first and then successListener. On failure failListener runs first, and the base class's
 * answer is returned.
 */
package com.baidu.netdisk.document

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

class CollectionReceiver(activity: BaseActivity, handler: Handler, val successListener: () -> Unit,
                         val failListener: () -> Unit) : BaseResultReceiver<BaseActivity>(activity, handler, null) {
    override fun onSuccess(reference: BaseActivity, resultData: Bundle?) {
        super.onSuccess(reference, resultData)
        successListener.invoke()
    }

    override fun onFailed(reference: BaseActivity, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
        // The listener runs before super, so it still fires whatever the base class returns or
        // does afterwards.
        failListener.invoke()
        return super.onFailed(reference, errType, errno, resultData)
    }
}
