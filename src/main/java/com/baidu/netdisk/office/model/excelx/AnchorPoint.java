/*
 * Reads a drawing anchor's column, row and their in-cell offsets from its XML children and turns
 * them into a pixel position on the rendered sheet. The y coordinate sums row heights, so the
 * sheet's rows must be handed over with setRows, and setCols should be called first if column
 * widths exist, all before getPosition.
 */
package com.baidu.netdisk.office.model.excelx;

import android.graphics.Point;

import com.baidu.netdisk.office.util.OfficePaths;

import java.util.List;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Element;

/**
 * 锚点信息.
 */
public class AnchorPoint extends ExcelElement {
    private int column;// 列索引
    private int columnOffset;// 列偏移
    private int row;// 行索引
    private int rowOffset;// 行偏移
    private ColumnWidths cols;// 有效列信息
    private List<ExcelRow> rows;// 行集合

    @Override
    public void parse2(Element ele) throws Exception {
        element = ele;
        // Each child is optional and a missing one leaves its field at 0; text that is not an
        // integer makes Integer.valueOf throw out of parse2.
        childElement = (Element) xPath.evaluate("./col", element, XPathConstants.NODE);
        if (childElement != null) {
            column = Integer.valueOf(childElement.getTextContent());
        }

        childElement = (Element) xPath.evaluate("./colOff", element, XPathConstants.NODE);
        if (childElement != null) {
            columnOffset = Integer.valueOf(childElement.getTextContent());
        }

        childElement = (Element) xPath.evaluate("./row", element, XPathConstants.NODE);
        if (childElement != null) {
            row = Integer.valueOf(childElement.getTextContent());
        }

        childElement = (Element) xPath.evaluate("./rowOff", element, XPathConstants.NODE);
        if (childElement != null) {
            rowOffset = Integer.valueOf(childElement.getTextContent());
        }
    }

    @Override
    public String toHtml() throws Exception {
        return null;
    }

    /**
     * 受列宽行高的相互影响，通过提前计算列宽行高得到位置信息.
     *
     * @return 位置坐标
     */
    public Point getPosition() {
        Point pos = new Point(0, 0);
        if (cols == null) {
            // Without column widths every column counts as 72px, so column 2 with a zero offset
            // lands at x = 144.
            pos.x = (int) (column * 72.0f + OfficePaths.emuToPx(columnOffset));
        } else {
            pos.x = cols.getOffset(column + 1) + OfficePaths.emuToPx(columnOffset);
        }
        // Sums the heights of all rows above the anchor; indices past the parsed list use the
        // first row's default height, e.g. row = 3 with parsed heights 20 and 25 and a default of
        // 15 gives 60 before the offset is added.
        for (int i = 0; i < row; i++) {
            if (i < rows.size()) {
                pos.y += rows.get(i).getHeight();
            } else if (!rows.isEmpty()) {
                pos.y += rows.get(0).getDefaultHeight();
            }
        }
        pos.y += OfficePaths.emuToPx(rowOffset);
        return pos;
    }

    @Override
    public void release() {
        // Only drops the references; the shared column and row objects are not released here.
        cols = null;
        rows = null;
    }

    /**
     * 设置列信息.
     *
     * @param cols 列信息
     */
    public void setCols(ColumnWidths cols) {
        this.cols = cols;
    }

    /**
     * 设置行集合.
     *
     * @param rows 行集合
     */
    public void setRows(List<ExcelRow> rows) {
        this.rows = rows;
    }

}
