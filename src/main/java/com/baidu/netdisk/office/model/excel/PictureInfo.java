/*
 * Stores a picture together with its client anchor and owning sheet. ExcelToHtmlConverter uses it
 * to place an absolutely positioned image over the table of the sheet with the same name.
 * getPositionStyle walks the column widths and row heights up to the anchor's start and end cells,
 * adds the in-cell fractions and returns left, top, width and height.
 */
package com.baidu.netdisk.office.model.excel;

import com.baidu.netdisk.kernel.log.Logger2;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPictureData;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Holds one picture, its anchor and its owning sheet, and turns the anchor into absolute CSS
 * placement, in pixels horizontally and points vertically.
 */
public class PictureInfo {

    public HSSFPictureData pictureData;
    public HSSFClientAnchor anchor;
    public HSSFSheet sheet;

    public PictureInfo(HSSFPictureData pictureData, HSSFClientAnchor anchor, HSSFSheet sheet) {
        this.pictureData = pictureData;
        this.anchor = anchor;
        this.sheet = sheet;
    }

    /**
     * Width and height are the differences between the end-corner and start-corner offsets, so
     * both corners are computed in the same units.
     */
    public String getPositionStyle() {
        int leftOffset = 0;
        for (int i = 0; i < anchor.getCol1(); i++) {
            leftOffset += sheet.getColumnWidth(i);
        }
        // dx1 is applied as a fraction of 1024 of the start column's width: a column of 2560 with
        // dx1 512 adds 1280.
        leftOffset += (int) ((float) sheet.getColumnWidth(anchor.getCol1()) * anchor.getDx1() / 1024f);
        // Whole 256-unit characters count 7 px each, and the remainder is divided by 36.57143
        // (256/7) and rounded. Example: 600 gives 2*7=14 plus round(88/36.57143)=2, so 16.
        leftOffset = leftOffset / 256 * 7 + Math.round((leftOffset % 256) / 36.57143f);
        Logger2.d("soar", "leftoffset: " + leftOffset);
        int topOffset = 0;
        // Rows that do not exist add the sheet's default row height; heights are in 1/20 point.
        for (int i = 0; i < anchor.getRow1(); i++) {
            if (sheet.getRow(i) == null) {
                topOffset += sheet.getDefaultRowHeight();
            } else {
                topOffset += sheet.getRow(i).getHeight();
            }
        }
        try {
            // dy is measured in 1/256 of the anchor row's height. If that row does not exist, the
            // sheet's default height is used.
            topOffset += (int) ((float) (sheet.getRow(anchor.getRow1()) == null ? sheet.getDefaultRowHeight()
                    : sheet.getRow(anchor.getRow1()).getHeight()) * anchor.getDy1() / 256f);
        } catch (Exception e) {
        }
        // Converts from 1/20 point to points; the int variable truncates the result, so 610
        // becomes 30.
        topOffset /= 20f;
        Logger2.d("soar", "topoffset: " + topOffset);
        int rightOffset = 0;
        for (int i = 0; i < anchor.getCol2(); i++) {
            rightOffset += sheet.getColumnWidth(i);
        }
        rightOffset += (int) ((float) sheet.getColumnWidth(anchor.getCol2()) * anchor.getDx2() / 1024f);
        rightOffset = rightOffset / 256 * 7 + Math.round((rightOffset % 256) / 36.57143f);
        Logger2.d("soar", "rightoffset: " + rightOffset);
        int bottomOffset = 0;
        for (int i = 0; i < anchor.getRow2(); i++) {
            if (sheet.getRow(i) == null) {
                bottomOffset += sheet.getDefaultRowHeight();
            } else {
                bottomOffset += sheet.getRow(i).getHeight();
            }
        }
        try {
            // The bottom fraction is taken from row2's actual height, or the default row height if
            // that row does not exist.
            bottomOffset += (int) ((float) (sheet.getRow(anchor.getRow2()) == null ? sheet.getDefaultRowHeight()
                    : sheet.getRow(anchor.getRow2()).getHeight()) * anchor.getDy2() / 256f);
        } catch (Exception e) {
        }
        bottomOffset /= 20f;
        Logger2.d("soar", "bottomoffset: " + bottomOffset);

        StringBuilder sb = new StringBuilder();
        sb.append("left:");
        sb.append(leftOffset);
        sb.append("px;");
        sb.append("top:");
        sb.append(topOffset);
        sb.append("pt;");
        sb.append("width:");
        sb.append(rightOffset - leftOffset);
        sb.append("px;");
        sb.append("height:");
        sb.append(bottomOffset - topOffset);
        sb.append("pt");
        return sb.toString();
    }
}
