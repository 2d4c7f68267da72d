/*
 * Wraps a server rejection of a share as a RemoteException that also carries the share id, short
 * URL and a ShareErrorDetail. ShareIllegalExceptionFactory builds it from a ShareResponse. The
 * caller then passes it, with its own ShareData, to handleShareIllegalException, which forwards
 * everything to a ResultReceiver as result code 2.
 */
package com.baidu.netdisk.share.io.shareexception

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.share.ShareData
import com.baidu.share.ShareErrorDetail

/**
 * 分享不合法的异常
 * [ShareIllegalExceptionFactory] 会把 [ShareResponse] 转为此异常.
 * 如果错误下发了 ShareData, 可调用 [handleShareIllegalException] 方便上层处理
 */
class ShareIllegalException(erron: Int,
                            errmsg: String?,
                            alertMsg: String, promptType: Int,
                            val shareId: Long,
                            val shortUrl: String,
                            private val shareErrorDetail: ShareErrorDetail
) : RemoteException(erron, errmsg, alertMsg, promptType) {

    /**
     * Every value comes from the argument e, not from this, so any instance can report any other.
     * Code 2 is the failure code that the share jobs also use.
     */
    fun handleShareIllegalException(e: ShareIllegalException, shareData: ShareData, receiver: ResultReceiver) {
        Bundle().apply {
            putInt("com.torsavio.ERROR", e.errorCode)
            putString("com.torsavio.server_alert_message", e.serverAlertMessage)
            putInt("com.torsavio.server_prompt_type", e.getmPromptType())
            // shareErrorDetail is private, so this bundle is the only way it leaves the exception
            // in the shown code.
            putParcelable("key_share_error_detail", e.shareErrorDetail)
            putParcelable("key_share_data", shareData)
            putString("key_short_url", e.shortUrl)
            putLong("key_share_id", e.shareId)
        }.also {
            receiver.send(2, it)
        }
    }
}
