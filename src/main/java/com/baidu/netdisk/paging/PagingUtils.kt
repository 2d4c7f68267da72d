/*
 * Translates view positions, which count one header row per section, into data positions that skip
 * headers. buildViewMapping returns the data range plus two maps keyed by index relative to the
 * data start: the section owning each row, and where each section header must be inserted.
 */
package com.baidu.netdisk.paging

import android.util.ArrayMap
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e

@Tag("PagingUtils")
class PagingUtils {

    /**
     * Example: section A at view 0..3 has 3 children and B at 4..6 has 2, and the request is 2..5.
     * At B the data start becomes 2-1=1, and A fills relative rows 0 and 1. B's header goes at
     * relative index 4-1-1=2. The end 5-1-1=3 is then found and row 2 goes to B, so rows a1,a2,b0
     * plus header B give four entries.
     */
    fun <T : PagingSection> buildViewMapping(pViewStartPos: Int, pViewEndPos: Int, sections: List<T>): ViewPosToDataPosResult<T> {
        val viewCount = pViewEndPos - pViewStartPos
        var viewStartPos = -1
        var viewEndPos = -1

        val sectionsWithDataPos = ArrayMap<Int, T>() //dataPos-item
        val sectionsWithDataIndex = ArrayMap<Int, T>() //dataIndex-item


        for (index in sections.indices) {
            val item = sections[index]

            if (viewStartPos == -1 && item.viewStartPos >= pViewStartPos) {
                viewStartPos = pViewStartPos - index
            } else if (viewStartPos == -1 && index == sections.size - 1 && item.viewEndPos >= pViewStartPos) {
                // A start inside the last section, after its header, counts that header as well.
                viewStartPos = pViewStartPos - index - 1
            }

            if (viewStartPos != -1) {
                if (index > 0) {
                    val lastItem = sections[index - 1]

                    // Gives the previous section every relative row before this section's first
                    // child, capped at the number of requested view positions.
                    val endPos = (item.viewStartPos - index - viewStartPos).coerceAtMost(viewCount + 1)
                    for (i in sectionsWithDataPos.size until endPos) {
                        sectionsWithDataPos[i] = lastItem
                    }
                }
                if (viewEndPos == -1 && item.viewStartPos >= pViewStartPos) {
                    val dataIndex = item.viewStartPos - viewStartPos - index
                    sectionsWithDataIndex[dataIndex] = item
                }
            }

            if (viewEndPos == -1 && item.viewEndPos >= pViewEndPos) {
                viewEndPos = pViewEndPos - index - 1
            }

            if (viewStartPos != -1 && viewEndPos != -1) {
                for (i in sectionsWithDataPos.size..(viewEndPos - viewStartPos)) {
                    sectionsWithDataPos[i] = item
                }
                break
            }
        }

        viewStartPos = if (viewStartPos < 0) 0 else viewStartPos
        viewEndPos = if (viewEndPos < 0) 0 else viewEndPos

        if (viewEndPos < viewStartPos) {
            e("end pos error")
        }

        return ViewPosToDataPosResult(
            viewStartPos,
            viewEndPos,
            sectionsWithDataPos,
            sectionsWithDataIndex
        )
    }

    fun countTotalItems(sections: List<PagingSection>): Int {
        var count = 0
        for (item in sections) {
            count += item.childrenCount
        }

        // One header row per section: two sections with 3 and 2 children give 7.
        count += sections.size
        return count
    }

}
