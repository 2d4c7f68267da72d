/*
 * Counts cloud images for the signed-in account with a content provider query and stores the total
 * in AppConfig4 under image_count.
 */
package com.baidu.netdisk.cloudimage.service

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.statistics.BaseReportJob

/**
 * 获取图片数量
 */
class QueryImageCountJob(private val context: Context) : BaseReportJob("QueryImageCountJob") {
    @Throws(Exception::class)
    override fun performExecute() {
        super.performExecute()
        val contentResolver = context.contentResolver
        val bduss = AccountUtils.getInstance().bduss
        val uri = CloudImageContract.SummaryQueryUris.buildAlbumCountUri(
            bduss, 1,
            2, 2
        )
        val projection = arrayOf("file_category")
        val cursor =
            contentResolver.query(uri, projection, null, null, null, null)
            var count: Int = 0
            // Sums the COUNT column across all rows. A null or empty cursor leaves the total at 0,
            // and that 0 is still written.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Example: rows holding 10 and 5 store 15.
                    count += cursor.getInt(cursor.getColumnIndex("COUNT"))
                } while (cursor.moveToNext())
            }
            AppConfig4.getInstance().putInt("image_count", count)
        if (cursor != null) {
            CursorUtils.closeCursor(cursor)
        }
    }
}
