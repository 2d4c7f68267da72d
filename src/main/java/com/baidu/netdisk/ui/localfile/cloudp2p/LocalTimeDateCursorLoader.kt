/*
 * Loads image rows from the content provider together with a second, grouped query that yields one
 * row per capture day, and wraps both in a LocalDateSectionCursor so the list gets date headers.
 * On API 28 and lower the grouped cursor is used directly. On newer versions its rows are copied
 * into a MatrixCursor whose year, month, day and date columns are formatted from datetaken. A
 * SecurityException in either query yields null instead of a cursor.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.loader.content.CursorLoader
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.localfile.ImageQueryColumns
import java.text.SimpleDateFormat

class LocalTimeDateCursorLoader : CursorLoader {
    val tag = "LocalTimeDateCursorLoader"
    /**
     * Kept so the grouping query reuses the row query's filter, arguments and sort order.
     */
    private val mSelection: String
    private val mSelectionArgs: Array<String>?
    private val mSortOrder: String

    constructor(context: Context?, uri: Uri?, mSelection: String,
                mSelectionArgs: Array<String>?, mSortOrder: String) : super(context!!, uri!!,     arrayOf("_id", "_data"), mSelection,
                mSelectionArgs, mSortOrder) {
        this.mSelection = mSelection
        this.mSelectionArgs = mSelectionArgs
        this.mSortOrder = mSortOrder
    }

    /**
     * Returns null unless both cursors exist; otherwise the sections are loaded right after
     * wrapping.
     */
    private fun buildSectionCursor(cursor: Cursor?, sectionCursor: Cursor?): Cursor? {
        if (cursor != null && sectionCursor != null) {
            val timeLineSectionCursor = LocalDateSectionCursor(context, cursor, sectionCursor)
            timeLineSectionCursor.loadSections()
            return timeLineSectionCursor
        }
        return null
    }

    override fun loadInBackground(): Cursor? {
        var cursor: Cursor?=null
        try {
            cursor = super.loadInBackground()
        } catch (e: SecurityException) {
        }


        // The group-by text is appended to the selection, so an empty selection is replaced with
        // an always-true condition to keep the clause well formed.
        val selection = if (TextUtils.isEmpty(mSelection)) {
            "0=0"
        } else {
            mSelection
        }
        var sectionCursor2: MatrixCursor? = null
        val sectionCursor = try {
            // On API 28 and lower the rows are grouped by the date column. Newer versions group by
            // the local calendar day of datetaken, which is divided by 1000 because it is in
            // milliseconds.
            if (Build.VERSION.SDK_INT<= Build.VERSION_CODES.P)
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageQueryColumns.DATE_PROJECTION, "$selection) group by (date",mSelectionArgs, mSortOrder
                )
            else
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,ImageQueryColumns.DATE_TAKEN_PROJECTION,
                    "${selection}${if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.P)") group by (date" else " ) group by (strftime('%Y-%m-%d', datetaken / 1000, 'unixepoch', 'localtime')" }",
                    mSelectionArgs,
                    mSortOrder
                ).also { queried ->
                    // newer systems: regroup rows by the date taken into year/month/day columns
                    val matrixCursor=MatrixCursor(ImageQueryColumns.DATE_SECTION_COLUMNS)
                    sectionCursor2 = matrixCursor
                    queried?.let {
                        while (it.moveToNext()){
                            val time= it.getLong(it.getColumnIndex("datetaken"))
                            com.baidu.netdisk.kernel.log.Logger2.d("cesh","data--->${it.getString(it.getColumnIndex("_data"))}")
                            // Each grouped row becomes one row of year, month, day, a yyyy-MM-dd
                            // date and _count, formatted in the device's default time zone.
                            matrixCursor.addRow(arrayOf(SimpleDateFormat("yyyy").format(time),SimpleDateFormat("MM").format(time),SimpleDateFormat("dd").format(time),SimpleDateFormat("yyyy-MM-dd").format(time),it.getInt(it.getColumnIndex("_count"))))
                        }
                    }
                }
        } catch (e: SecurityException) {
            null
        }
        // Only a section cursor is returned; if the grouping query failed, the item cursor is
        // closed and null is returned. The queried group cursor is closed in every case, and on
        // newer versions this happens after its rows were copied into sectionCursor2.
        val timeLowCursor=if (cursor != null && sectionCursor != null) {
            if(Build.VERSION.SDK_INT<= Build.VERSION_CODES.P)
                this.buildSectionCursor(cursor, sectionCursor)
            else
                this.buildSectionCursor(cursor, sectionCursor2)
        }else if(cursor != null) {
            cursor?.close()
            null
        }else
            null
        sectionCursor?.close()
        return timeLowCursor
    }
}
