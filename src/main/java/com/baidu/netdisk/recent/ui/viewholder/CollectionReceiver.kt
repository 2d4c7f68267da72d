/*
 * Receives the result of an add-collection request started from DocumentViewHolder and shows a
 * toast for it. Both outcomes also run the base handler; on failure the message is picked from the
 * result bundle.
 */
package com.baidu.netdisk.recent.ui.viewholder

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.recent.main.caller.ApiConstantLookup
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.example.baidunetdiskmodules_recent.R

internal class CollectionReceiver(reference: DocumentViewHolder, handler: Handler) :
    BaseResultReceiver<DocumentViewHolder>(reference, handler, null) {
    override fun onSuccess(reference: DocumentViewHolder, resultData: Bundle?) {
        super.onSuccess(reference, resultData)

        ToastUtils2.showToast(R.string.add_collection_success)

    }

    override fun onFailed(
        reference: DocumentViewHolder,
        errType: ErrorType,
        errorNo: Int,
        resultData: Bundle
    ): Boolean {
        // A missing network flag reads as false, which leaves the error code to choose the
        // message.
        val errCode = resultData.getInt("com.torsavio.ERROR")
        val isNetWorkError = resultData.getBoolean("com.torsavio.ERROR_NETWORK")
        // The network flag takes priority over any error code; the collection-limit code gets its
        // own message and all other codes get the general one.
        if (isNetWorkError) {
            ToastUtils2.showToast(R.string.network_error)
        } else {
            if (errCode == ApiConstantLookup.getCloudFileServiceHelperErrCodeCollectionLimit())
                ToastUtils2.showToast(R.string.add_collection_fail_exceed_upper_limit)
            else
                ToastUtils2.showToast(R.string.add_collection_fail)
        }

        // The base handler's result is returned unchanged.
        return super.onFailed(reference, errType, errorNo, resultData)
    }

}
