/*
 * Holds the data for one section header. Equality, hash and id all come from the same seven
 * fields, so two sections with the same view range, child count and date parts are treated as one.
 */
package com.baidu.netdisk.paging

/**
 * <p>
 *      分页影像分组数据
 * </p>
 */
class SectionInfo(
    viewStartPos: Int,
    viewEndPos: Int,
    childrenCount: Int,
    val date: Int = -1,
    val year: Int = -1,
    val month: Int = -1,
    val day: Int = -1
) : PagingSection(viewStartPos, viewEndPos, childrenCount) {

    override fun equals(other: Any?): Boolean {
        if (other !is SectionInfo) {
            return false
        }
        return (viewStartPos == other.viewStartPos) &&
                (viewEndPos == other.viewEndPos) &&
                (childrenCount == other.childrenCount) &&
                (date == other.date) &&
                (year == other.year) &&
                (month == other.month) &&
                (day == other.day)
    }

    /**
     * The id is the hash widened to Long, so it stays within Int range and follows the fields that
     * equals compares.
     */
    override val id: Long
        get() = hashCode().toLong()

    /**
     * Starts at 0 and folds in each field as 31 * result + field, using the same fields as equals.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + viewStartPos
        result = 31 * result + viewEndPos
        result = 31 * result + childrenCount
        result = 31 * result + date
        result = 31 * result + year
        result = 31 * result + month
        result = 31 * result + day
        return result
    }
}
