package com.baidu.netdisk.provider

import android.net.Uri
import android.provider.BaseColumns

import com.baidu.netdisk.kernel.architecture.data.BaseContract

class OfficeContract : BaseContract {

    companion object OfficeCompanion {
        private val OFFICE_URI = Uri.parse("content://${BaseContract.CONTENT_AUTHORITY}")
                .buildUpon()
                .appendPath("office")
                .build()

        val officeUri: Uri
            get() = OFFICE_URI
    }

    /**
     * Extends BaseColumns so that _ID sits alongside the two text columns used in selections.
     */
    open class BrowseColumns:BaseColumns {

        companion object BrowseColumnsCompanion {
            /** 预览的位置 **/
            const val FILE_POSITION = "file_position"
            /** 路径 **/
            const val FILE_PATH = "file_path"
        }
    }

    class BrowsePositionContract : BrowseColumns() {

        companion object BrowsePositionCompanion {
            private val CONTENT_URI = OfficeContract.officeUri.buildUpon()
                    .appendPath("officebrowse")
                    .build()
            val contentUri: Uri
                get() = CONTENT_URI

            /**
             * The bduss goes in a query parameter rather than the path, so each account's URI
             * still matches the single registered path.
             */
            fun buildPositionUri(bduss:String): Uri {
                return contentUri.buildUpon().appendPath("position")
                        .appendQueryParameter("bduss", Uri.encode(bduss))
                        .build()
            }
        }
    }
}
