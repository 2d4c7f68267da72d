/*
 * Turns a cursor of per-day group rows into timeline section headers that sit over the item cursor
 * passed alongside it. buildSections reads the group rows in order and turns each row's year,
 * month, day, date string and count into a TimelineSection through createSection. It stores each
 * section under the list row that its header takes in the combined list. formatSectionTitle picks
 * the header text from how many calendar days lie between the group's date and today.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import com.baidu.netdisk.cloudimage.ui.timeline.BaseSectionCursor
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineSection
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.torsavio.kotlin.extension.e
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * 本地按日期归档
 */
class LocalDateSectionCursor : BaseSectionCursor {
    val tag = "LocalNewDateSectionCursor"
    /**
     * Read by index in buildSections, so the order year, month, day, date, count must stay as it
     * is.
     */
    private val columnNames = arrayOf("year", "month", "day", "date", "_count")

    constructor(context: Context, cursor: Cursor, sectionCursor: Cursor) : super(context, cursor, sectionCursor) {

    }

    /**
     * Sections are keyed by list position with headers counted, while each section's start
     * position counts items only: for groups of 3 and 2 items the keys are 0 and 4 and the start
     * positions are 0 and 3. Any failure is logged as a BUILD_SECTION_CURSOR event, the sections
     * built before it are still kept, and the method returns true either way.
     */
    override fun buildSections(): Boolean {
        val sections = HashMap<Int, TimelineSection>()
        try {
            groupCursor?.also { cur ->
                var sectionPos = 0
                var listPos = 0
                while (cur.moveToNext()) {
                    val columnYear = cur.getColumnIndex(columnNames[0])
                    val columnMonth = cur.getColumnIndex(columnNames[1])
                    val columnDay = cur.getColumnIndex(columnNames[2])
                    val columnDate = cur.getColumnIndex(columnNames[3])
                    val columnCount = cur.getColumnIndex(columnNames[4])

                    val yearStr = cur.getString(columnYear)
                    val year = parseIntOrZero(yearStr)
                    val monthStr = cur.getString(columnMonth)
                    val month = parseIntOrZero(monthStr)
                    val dayStr = cur.getString(columnDay)
                    val day = parseIntOrZero(dayStr)
                    val dateStr = cur.getString(columnDate)
                    val count = cur.getInt(columnCount)

                    // A date that does not parse as yyyy-MM-dd throws here, and the exception ends
                    // the loop through the catch below.
                    val section = createSection(year, month, day, listPos, count, dateStr)
                    sections[sectionPos] = section

                    listPos += count

                    // each section header takes one extra row
                    sectionPos += count + 1
                }
            }
        } catch (e: Throwable) {
            e.e()
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "BUILD_SECTION_CURSOR",
                e.message ?: BaseApplication.mContext.getString(R.string.cloudimage_timeline_cluster_no_date)
            )
        }
        this.sections.putAll(sections)
        return true
    }

    /**
     * Returns 0 for null, empty or non-numeric text; a year or month of 0 makes formatSectionTitle
     * use the no-date title.
     */
    private fun parseIntOrZero(str: String?): Int {
        if (TextUtils.isEmpty(str)) {
            return 0
        }
        var value = 0
        if (str != null) {
            try {
                value = str.toInt()
            } catch (e: Throwable) {
                e.e()
            }
        }
        return value
    }


    @Throws(ParseException::class)
    fun createSection(
        year: Int, month: Int, day: Int,
        position: Int, count: Int, date: String?
    ): TimelineSection {
        val title = formatSectionTitle(mContext, year, month, day,date)
        val section = TimelineSection(title, position, count)
        section.mYear = year
        section.mMonth = month
        return section
    }


    /**
     * Needs a non-zero year and month and a non-empty date; otherwise the no-date string is
     * returned.
     */
    @Throws(ParseException::class)
    private fun formatSectionTitle(context: Context, year: Int, month: Int, day: Int,date: String?): String {
        if(year!=0&&month!=0&&!date.isNullOrEmpty()){
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val oldData: Date = sdf.parse(date)
            // Formatting today and parsing it back drops the time of day, so both values are local
            // midnights and the division counts whole calendar days: two days apart gives
            // 172,800,000 / 86,400,000 = 2, which takes the else branch.
            val data: Date = sdf.parse(sdf.format(Date()))
            val oldTime = oldData.time
            val nowTime = data.time
            val daySize = (nowTime - oldTime) / (1000 * 24 * 60 * 60)
            Logger2.d("formatDate-->", "oldTime-->$oldTime--->nowTime--->$nowTime")
            Logger2.d("formatDate-->", "year-->$year--->month--->$month-->daySize--->$daySize,day--->$day")
            // A difference below 1, which includes a date in the future, gets one string and a
            // difference of exactly 1 gets another. Larger ones show month and day, plus the year
            // when it differs from currentYear.
            val localTime = when {
                daySize < 1 ->context.getString(R.string.recycle_bin_period_deadline_day)
                daySize == 1L -> context.getString(R.string.time_date_yesterday)
                else -> if (year == currentYear) {
                    context.getString(R.string.cloud_image_timeline_month_day, month, day)
                } else {
                    context.getString(R.string.cloud_image_timeline_year_month_day, year, month, day)
                }
            }
            return localTime
        }
        else
            return context.getString(R.string.cloudimage_timeline_cluster_no_date)
    }
}
