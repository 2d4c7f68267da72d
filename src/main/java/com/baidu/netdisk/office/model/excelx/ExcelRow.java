/*
 * Builds one worksheet row from a "row" element and renders it as an HTML tr. Each cell it creates
 * shares the row's merged-region map and hyperlink map. The owner sets those maps, the row number,
 * the default height and maxCell before parsing and rendering, because cells copy the maps when
 * created and toHtml reads the rest. parse2 reads the row's own attributes from the element given
 * to the constructor. toHtml fills gaps between sparse cell columns with TableCell placeholders,
 * then pads the row with empty tds up to a capped target column count.
 */
package com.baidu.netdisk.office.model.excelx;

import android.graphics.Point;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.office.util.OfficePaths;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;

/**
 * Excel excel_row
 */
public class ExcelRow extends ExcelElement {
    private Map<String, String> hyperlinks = new HashMap<String, String>();
    private MergedCells mergedRegions;
    private List<ExcelCell> cells = new ArrayList<ExcelCell>();
    /**
     * Only its y is read, as the target number of columns to pad each row to.
     */
    private Point maxCell;
    private float defaultHeight;
    private float height;
    private int rowNum;
    private CellStyle style;
    private int spans;
    /**
     * Upper bound on how many columns padding may extend a row to.
     */
    private static final int MAX_CELLS = 255;

    public ExcelRow(Element e){
        element = e;
        try {
            // "1:5" gives spans 5; an empty or one-part attribute leaves spans at 0, and a
            // non-numeric end is swallowed.
            String[] strs = element.getAttribute("spans").split(":");
            if(strs.length == 2){
                spans = Integer.valueOf(strs[1]);
            }
        } catch (Exception e1) {
        }
    }

    @Override
    public void parseStream(XmlPullParser xpp, InputStream pi, String tagName) throws Exception {
        this.tagName = tagName;
        FLAG: while(true){
            int eventType = xpp.getEventType();
            switch(eventType){
            case XmlPullParser.START_TAG:
                // Attributes of the row start tag itself: ht is converted from points to pixels,
                // and an unparseable value falls back to defaultHeight.
                if(xpp.getName().equals("row")){
                    for(int i = 0; i < xpp.getAttributeCount(); i++){
                        String name = xpp.getAttributeName(i);
                        if(name.equals("ht")){
                            try {
                                height = OfficePaths.pointsToPx(Float.valueOf(xpp.getAttributeValue(i)));
                            } catch (Exception e) {
                                height = defaultHeight;
                            }
                        }
                    }
                }else if(xpp.getName().equals("c")){
                    // The cell consumes its own events up to its end tag, so this loop resumes
                    // right after the cell.
                    ExcelCell cell = new ExcelCell();
                    cell.setMergedRegions(mergedRegions);
                    cell.setHyperlinks(hyperlinks);
                    cell.parseStream(xpp, pi, xpp.getName());
                    cells.add(cell);
                }
                break;
            case XmlPullParser.END_TAG:
                if(xpp.getName().equals(this.tagName)){
                    break FLAG;
                }
                break;
            }
            xpp.next();
        }
    }

    @Override
    public void parse2(Element e) throws Exception {
        try {
            // A missing ht gives an empty string, which Float.valueOf rejects, so the row keeps
            // the default height.
            height = OfficePaths.pointsToPx(Float.valueOf(element.getAttribute("ht")));
        } catch (Exception e1) {
            height = defaultHeight;
        }
        // A row style is applied only when customFormat is "1"; just NumberFormatException is
        // caught, so an out-of-range index propagates from parse2.
        if(element.getAttribute("customFormat").equals("1")){
            try {
                style = ExcelStyles.getCellStyle(Integer.valueOf(element.getAttribute("s")));
            } catch (NumberFormatException e1) {
                style = null;
            }
        }
        nodeList = element.getElementsByTagName("c");
        for(int i = 0; i < nodeList.getLength(); i++){
            ExcelCell cell = new ExcelCell();
            cell.setMergedRegions(mergedRegions);
            cell.setHyperlinks(hyperlinks);
            cell.parse2((Element)nodeList.item(i));
            cells.add(cell);
        }
    }

    @Override
    public String toHtml() throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("<tr ");
        if(height > 0){
            sb.append("height=\"");
            sb.append(height);
            sb.append("px\"");
        }
        if(style != null){
            sb.append("style=\"");
            sb.append(style.toHtml());
            sb.append("\" ");
        }
        sb.append(">");
        sb.append("\n");
        // columns counts every position emitted, including placeholders and cells whose HTML is
        // null; lastColSpan is the previous cell's column.
        int columns = 0;
        int lastColSpan = 0;
        for(int i = 0; i < cells.size(); i++){
            ExcelCell cell = cells.get(i);
            int noUseColSpan = cell.getColSpan();
            // 补齐当前单元格之前缺失的列
            for(lastColSpan++; lastColSpan < noUseColSpan; lastColSpan++){
                columns++;
                TableCell tc = new TableCell(rowNum, lastColSpan, mergedRegions);
                String str = tc.toHtml();
                if(str != null){
                    sb.append(str);
                }
            }

            columns++;
            String str = cell.toHtml();
            if(str != null){
                sb.append(str);
            }
            lastColSpan = cell.getColSpan();
        }

        // Target column count: with maxCell.y 300 and 10 columns, it pads to 255; with maxCell.y
        // 20, it pads to 20; with 260 columns, it adds nothing.
        if(maxCell != null){
            if(columns < maxCell.y){
                int maxCells;
                if(columns < MAX_CELLS && MAX_CELLS <= maxCell.y){
                    maxCells = MAX_CELLS;
                }else{
                    if(MAX_CELLS > maxCell.y){
                        maxCells = maxCell.y;
                    }else{
                        maxCells = columns;
                    }
                }
                KernelLog.d("SheetRow", "maxCell:" + maxCells);
                // maxCell stays non-null here, so the loop ends only through the break once
                // columns reaches maxCells.
                while(maxCell != null){
                    if(columns >= maxCells){
                        break;
                    }
                    sb.append("<td></td>");
                    columns++;
                }
            }
        }
        sb.append("\n");
        sb.append("</tr>");
        return sb.toString();
    }

    @Override
    public void release(){
        mergedRegions = null;
        maxCell = null;
        style = null;
        hyperlinks = null;
        for(int i = 0; i < cells.size(); i++){
            cells.get(i).release();
        }
        cells.clear();
    }

    public void setRowNum(int rowNum){
        this.rowNum = rowNum;
    }

    public void setHyperlinks(Map<String, String> hyperlinks) {
        this.hyperlinks = hyperlinks;
    }

    public void setMergedRegions(MergedCells mergedRegions){
        this.mergedRegions = mergedRegions;
    }

    public void setMaxCell(Point maxCell){
        this.maxCell = maxCell;
    }

    /**
     * Also resets height, so calling it after parsing overwrites any parsed ht.
     */
    public void setDefaultHeight(float defaultHeight) {
        this.defaultHeight = defaultHeight;
        height = defaultHeight;
    }

    public int getDefaultHeight(){
        return (int)defaultHeight;
    }

    public int getSpans() {
        return spans;
    }

    public int getHeight(){
        return (int)height;
    }
}
