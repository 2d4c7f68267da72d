/*
 * Request code 119 used when routing from the share-in-directory cancel action.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

object ShareBarRequestCodes {
    const val START_ACTIVITY_REQUEST_CODE = 119
}
