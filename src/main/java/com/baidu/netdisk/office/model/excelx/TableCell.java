/*
 * Writes an empty table cell, using the merged-region lookup to add rowspan and colspan or to skip
 * positions covered by a merge.
 */
package com.baidu.netdisk.office.model.excelx;

import android.graphics.Point;

public class TableCell extends ExcelCell
{
    public TableCell(int rowNum, int colSpan, MergedCells mergedRegions)
    {
        this.rowNum = rowNum;
        this.colSpan = colSpan;
        this.mergedRegions = mergedRegions;
    }
    
    @Override
    public String toHtml() throws Exception
    {
        Point size = null;
        size = mergedRegions.getMergedSize(rowNum, colSpan);
        // No span size but still inside a merged region: null is returned so no td is emitted for
        // this position.
        if (size == null && mergedRegions.containsCell(rowNum, colSpan))
        {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("<td ");
        if (size != null)
        {
            // The size's x becomes rowspan and its y becomes colspan.
            builder.append("rowspan=\"");
            builder.append(size.x);
            builder.append("\" colspan=\"");
            builder.append(size.y);
            builder.append("\"");
        }
        builder.append(">");
        builder.append("</td>\n");
        return builder.toString();
    }
}
