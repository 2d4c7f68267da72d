/*
 * Holds the column names of the recent-operation table and builds its content URIs, each one
 * appending a single path segment to the one before it, starting from the authority root.
 */
package com.baidu.netdisk.recent.common.contract

import android.net.Uri
import com.baidu.netdisk.kernel.architecture.data.BaseContract
import com.baidu.netdisk.recent.common.contract.table.RecentTableContract

object RecentContract2 {
    const val C_TIME = "c_time"
    const val CLIENT_TYPE = "client_type"
    const val EXTRA_INFO = "extra_info"
    const val FILE_CATEGORY = "file_category"
    const val FSID = "fsid"
    const val M_TIME = "m_time"
    const val OP_ID = "op_id"
    const val OP_TYPE = "op_type"

    @JvmStatic
    val baseUri: Uri = Uri.parse("content://" + BaseContract.CONTENT_AUTHORITY)

    @JvmStatic
    val recentOperationUri: Uri =
        baseUri.buildUpon().appendPath(RecentTableContract.TABLE_OPERATION).build()

    @JvmStatic
    val operationUri: Uri = recentOperationUri.buildUpon().appendPath("operation").build()

    @JvmStatic
    fun getOperationDocumentUri(): Uri =
        operationUri.buildUpon().appendPath("Document").build()
}
