/*
 * Carries a failed ordinary or enterprise share as a RemoteException plus the share id and short
 * URL. ShareRemoteExceptionFactory builds it from any BaseResponse. Either handler then sends
 * result code 2 to a ResultReceiver, with the error code, alert message and prompt type alongside
 * the two share fields.
 */
package com.baidu.netdisk.share.io.shareexception

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.network.exception.RemoteException

/**
 * 分享异常
 * [ShareRemoteExceptionFactory] 会把 [BaseResponse] 转为此异常.
 * 如果错误下发了 shortUrl, shareId ，可调用 [handleShareRemoteException] 方便上层处理。
 */
class ShareRemoteException(erron: Int,
                           errmsg: String?,
                           alertMsg: String,
                           promptType: Int,
                           val shareId: Long,
                           val shortUrl: String
) : RemoteException(erron, errmsg, alertMsg, promptType) {

    // 普通分享 错误返回
    fun handleShareRemoteException(e: ShareRemoteException, receiver: ResultReceiver) {
        // shareId and shortUrl are 0 and "" when the factory received a response that was not a
        // ShareResponse. Receivers get those values rather than missing keys.
        Bundle().apply {
            putInt("com.torsavio.ERROR", e.errorCode)
            putString("com.torsavio.server_alert_message", e.serverAlertMessage)
            putInt("com.torsavio.server_prompt_type", e.getmPromptType())
            putString("key_short_url", e.shortUrl)
            putLong("key_share_id", e.shareId)
        }.also {
            receiver.send(2, it)
        }
    }

    // 企业分享 错误返回
    fun handleEnterpriseShareRemoteException(e: ShareRemoteException, receiver: ResultReceiver) {
        // This bundle matches handleShareRemoteException key for key. A receiver can tell
        // enterprise from ordinary failures only by which receiver it gave, not by the contents.
        Bundle().apply {
            putInt("com.torsavio.ERROR", e.errorCode)
            putString("com.torsavio.server_alert_message", e.serverAlertMessage)
            putInt("com.torsavio.server_prompt_type", e.getmPromptType())
            putString("key_short_url", e.shortUrl)
            putLong("key_share_id", e.shareId)
        }.also {
            receiver.send(2, it)
        }
    }
}
