/*
 * Turns one two-cell anchor into absolutely positioned HTML: an img for an embedded picture, or a
 * div followed by the chart's script. parse2 converts the from and to corners through AnchorPoint
 * using the shared column widths and rows. It then resolves the picture or chart through the
 * shared relationships, so setRelationships, setColumns and setRows must come first.
 * getPositionStyle turns the two corners into left, top, width and height in pixels.
 */
package com.baidu.netdisk.office.model.excelx;

import android.graphics.Point;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Element;

import com.baidu.netdisk.office.util.OfficePaths;

/**
 * 绘制坐标解析元素
 */
public class DrawingAnchor extends ExcelElement {
    /** 图表编号 */
    private static final AtomicLong CHART_ID = new AtomicLong(System.currentTimeMillis());
    /** 坐标锚 */
    private AnchorPoint fromAnchor;
    /** 坐标锚 */
    private AnchorPoint toAnchor;
    /** 图片路径 */
    private String src;
    /** 图表对象 */
    private Chart chart;
    /** 关系对象 */
    private Relationships relationships;
    /** 列宽 */
    private ColumnWidths columns;
    /** 行 */
    private List<ExcelRow> rows;

    /**
     * 解析锚点元素
     */
    @Override
    public void parse2(Element element) throws Exception {
        this.element = element;
        childElement = (Element) xPath.evaluate("./from", this.element, XPathConstants.NODE);
        if (childElement != null) {
            try {
                fromAnchor = new AnchorPoint();
                fromAnchor.setCols(columns);
                fromAnchor.setRows(rows);
                fromAnchor.parse2(childElement);
            } catch (Exception e) {

                // A corner that fails to parse becomes null instead of failing the whole drawing,
                // and toHtml then emits nothing for this anchor.
                fromAnchor = null;
            }
        }

        childElement = (Element) xPath.evaluate("./to", this.element, XPathConstants.NODE);
        if (childElement != null) {
            try {
                toAnchor = new AnchorPoint();
                toAnchor.setCols(columns);
                toAnchor.setRows(rows);
                toAnchor.parse2(childElement);
            } catch (Exception e) {
                toAnchor = null;
            }
        }
        // 检查是否为图片
        childElement = (Element) xPath.evaluate("./pic/blipFill/blip", this.element, XPathConstants.NODE);
        if (childElement != null) {
            // The r:embed id is looked up in the drawing's relationships. A missing or empty
            // target falls through to the chart check.
            String id = childElement.getAttribute("r:embed");
            src = relationships.getTarget(id);
            if (!TextUtils.isEmpty(src)) {
                String cacheDir = OfficePaths.getUnzipDir("xlsx");
                // substring(2) drops the first two characters of the relative target, so
                // ../media/a.png becomes the unzip directory plus /xl/media/a.png. Returning here
                // means a picture anchor never also holds a chart.
                src = cacheDir + "/" + "xl" + src.substring(2);
                return;
            }
        }

        // 检查是否为图表
        childElement = (Element) xPath.evaluate("./graphicFrame/graphic/graphicData/chart", this.element, XPathConstants.NODE);
        if (childElement != null) {
            String id = childElement.getAttribute("r:id");
            String target = relationships.getTarget(id);
            if (!TextUtils.isEmpty(target)) {
                String chartPath = "xl" + target.substring(2);
                chart = new Chart();
                // Each chart takes the next value of a process-wide counter seeded with the start
                // time, so charts created in one process get distinct div ids.
                chart.setId(String.valueOf(CHART_ID.incrementAndGet()));
                chart.setBasePath(basePath);
                // The chart path is built like the picture path but stays relative to the archive,
                // and basePath is set before open is called.
                chart.open(chartPath);
            }
        }
    }

    /**
     * 生成图片或图表的网页形式
     */
    @Override
    public String toHtml() throws Exception {
        // Both corners are required before anything is emitted.
        if (fromAnchor == null || toAnchor == null) {
            return "";
        }
        if (!TextUtils.isEmpty(src)) {
            StringBuilder builder = new StringBuilder();
            builder.append("<img src=\"");
            builder.append(TextUtils.htmlEncode(src));
            builder.append("\" style=\"position:absolute;");
            builder.append(getPositionStyle());
            builder.append("\"></img>\n");
            return builder.toString();
        } else if (chart != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("<div id=\"");
            builder.append(chart.getId());
            builder.append("\" style=\"position:absolute;");
            builder.append(getPositionStyle());
            builder.append("\"></div>\n");

            builder.append(chart.toHtml());
            return builder.toString();
        }
        return "";
    }

    @Override
    public void release() {
        if (fromAnchor != null) {
            fromAnchor.release();
        }
        if (toAnchor != null) {
            toAnchor.release();
        }
        src = null;
        relationships = null;
        columns = null;
        rows = null;
    }

    private String getPositionStyle() {
        Point p1 = fromAnchor.getPosition();
        Point p2 = toAnchor.getPosition();
        // A corner without a position yields no style, leaving only position:absolute.
        if (p1 == null || p2 == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("left:");
        builder.append(p1.x);
        builder.append("px;");
        builder.append("top:");
        builder.append(p1.y);
        builder.append("px;");
        builder.append("width:");
        // Width and height are corner differences. From (100,40) to (300,140) gives
        // left:100px;top:40px;width:200px;height:100px;.
        builder.append(p2.x - p1.x);
        builder.append("px;");
        builder.append("height:");
        builder.append(p2.y - p1.y);
        builder.append("px;");
        return builder.toString();
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public void setColumns(ColumnWidths columns) {
        this.columns = columns;
    }

    public void setRows(List<ExcelRow> rows) {
        this.rows = rows;
    }
}
