/*
 * Builds a ShareRemoteException from an errno and any BaseResponse. The share fields are taken
 * only when the response really is a ShareResponse, and errmsg is always null.
 */
package com.baidu.netdisk.share.io.shareexception

import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.share.io.model.ShareResponse

class ShareRemoteExceptionFactory {

    fun toShareRemoteException(erron: Int, response: BaseResponse): ShareRemoteException {
        val shareid: Long
        val shorturl: String
        // A plain BaseResponse gets shareid 0 and shorturl "", so both constructor arguments are
        // always non-null.
        if (response is ShareResponse) {
            shareid = response.shareid
            shorturl = response.shorturl
        } else {
            shareid = 0
            shorturl = ""
        }
        return ShareRemoteException(erron, null, response.alertmsg, response.promptType,
                shareid, shorturl)
    }
}
