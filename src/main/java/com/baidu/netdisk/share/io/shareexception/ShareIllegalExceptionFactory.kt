/*
 * Turns an errno and a ShareResponse into a ShareIllegalException. errmsg is always null, so only
 * the alert message and prompt type describe the error.
 */
package com.baidu.netdisk.share.io.shareexception

import com.baidu.netdisk.share.io.model.ShareResponse

class ShareIllegalExceptionFactory {

    fun toShareIllegalException(erron: Int, response: ShareResponse): ShareIllegalException {
        return ShareIllegalException(erron, null, response.alertmsg, response.promptType,
                response.shareid, response.shorturl, response.shareErrorDetail)
    }
}
