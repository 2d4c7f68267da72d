/*
 * Converts one worksheet's XML into an HTML page holding a table and hands it to an
 * IConvertCallback in chunks rather than as one string. parseStream works with a pull parser in
 * three passes: over the given stream for sheet-wide settings, then over the sheet entry reopened
 * from setPaths for rows, then reopened again for the drawing reference. parse2 does the same from
 * a DOM element. The first chunk carries the page head, table opening, colgroup and first row,
 * later chunks only the rows since the previous chunk, and the final chunk closes the table,
 * appends drawing HTML and ends the page. parsedRow and lastHtmlRow are shared by both builders
 * and decide which pieces each call writes.
 */
package com.baidu.netdisk.office.model.excelx;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Xml;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.office.callback.IConvertCallback;
import com.baidu.netdisk.office.util.OfficePaths;
import com.baidu.netdisk.office.util.ScreenMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;

/**
 * Sheet数据
 */
public class ExcelSheet extends ExcelElement {
    /**
     * Built once when the class initializes, so the asset base path is read at that moment; its
     * minimum-scale of 0.3 is the same factor toHtml uses to widen narrow tables.
     */
    private final static String HTML_HEAD = "<html>\n<head>\n" +
            "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\"/>\n" +
            "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=2.0," +
            "minimum-scale=0.3,user-scalable=yes\">" +
            "<script type=\"text/javascript\" src=\"" + OfficePaths.getAssetBasePath()
            + "/jquery-1.11.3.min.js\"></script>\n" +
            "<script type=\"text/javascript\" src=\"" + OfficePaths.getAssetBasePath()
            + "/highcharts.js\"></script>\n" +
            "<script type=\"text/javascript\" src=\"" + OfficePaths.getAssetBasePath()
            + "/excel/excelscript.js\"></script>\n" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + OfficePaths.getAssetBasePath()
            + "/excel/defaultexcelstyle.css\">" + "</head>\n<body>\n";

    private final static String HTML_TAIL = "</body>\n</html>";
    private Context mContext;
    private List<ExcelRow> rows;// Sheet行集合
    /**
     * Zero-based; both builders treat 0 as the call that writes the page head.
     */
    private int parsedRow;// 当前已解析的Sheet行
    /**
     * Zero-based index of the last row already written; each builder emits rows lastHtmlRow + 1
     * through parsedRow and then sets it to parsedRow, so no row is written twice.
     */
    private int lastHtmlRow;
    /**
     * Bottom-right cell of the dimension range; its y is used as the sheet's column count when
     * sizing the table.
     */
    private Point dimension;// Sheet尺寸
    private String id;// Sheet ID
    /**
     * Only width is used, and it holds the default row height in pixels.
     */
    private ColumnInfo sheetFormat;// Sheet默认格式信息(默认行高)
    private ColumnWidths cols;// 有效列信息
    private MergedCells mergeCells;// 合并单元格信息
    private String sheetName;// Sheet 名称
    private Drawing drawingRels;// 图形信息
    private Map<String, String> hyperlinks;// 超链接信息
    private IConvertCallback callback;
    private int sheetIndex;
    /**
     * Largest row span seen by parse2.
     */
    private int maxColumn;
    /**
     * Rows per callback chunk: 30 for sheet index 1 and 9999 for every other index.
     */
    private int rowsPerPart;
    /**
     * parseStream reopens sheetPath inside packagePath for its second and third passes, and
     * loadDrawingRels reads drawing parts from the package, so setPaths must run before parsing.
     */
    private String packagePath, sheetPath;
    private InputStream inputStream;

    /**
     * 构造函数
     */
    public ExcelSheet(Context context, IConvertCallback callback) {
        this.mContext = context;
        this.rows = new ArrayList<ExcelRow>();
        this.hyperlinks = new HashMap<String, String>();
        this.callback = callback;
        // The streaming path fills this instance; parse2 replaces it with a new one when the sheet
        // has mergeCells.
        mergeCells = new MergedCells();
    }

    @Override
    public void parseStream(XmlPullParser parser, InputStream inputStream, String tag) throws Exception {
        long t = System.currentTimeMillis();
        KernelLog.d("soar", "start sheet " + sheetIndex);
        this.inputStream = inputStream;
        this.tagName = tag;
        // A new parser reads the given stream; the parser argument is not used for this pass.
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(this.inputStream, "utf-8");
        while (pullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            switch (pullParser.getEventType()) {
                case XmlPullParser.START_TAG:
                    if (pullParser.getName().equals("dimension")) {
                        String attributeName;
                        for (int i = 0; i < pullParser.getAttributeCount(); i++) {
                            attributeName = pullParser.getAttributeName(i);
                            if (attributeName.equals("ref")) {
                                try {
                                    // For a ref such as "A1:D10" only the part after the colon is
                                    // parsed; a single-cell ref has no second part, the indexing
                                    // throws and dimension becomes null.
                                    dimension = OfficePaths.parseCellRef(pullParser.getAttributeValue(i).split(":")[1]);
                                } catch (Exception e) {
                                    dimension = null;
                                }
                            }
                        }
                    } else if (pullParser.getName().equals("cols")) {
                        cols = new ColumnWidths();
                        // ColumnWidths and MergedCells consume their own subtree from the shared
                        // parser.
                        cols.parseStream(pullParser, this.inputStream, pullParser.getName());
                    } else if (pullParser.getName().equals("mergeCells")) {
                        mergeCells.parseStream(pullParser, this.inputStream, pullParser.getName());
                    } else if (pullParser.getName().equals("hyperlink")) {
                        String attributeName;
                        String key = null, value = null;
                        for (int i = 0; i < pullParser.getAttributeCount(); i++) {
                            attributeName = pullParser.getAttributeName(i);
                            if ("ref".equals(attributeName)) {
                                key = pullParser.getAttributeValue(i);
                            } else if ("r:id".equals(attributeName)) {
                                // The relationship id is resolved against this sheet's
                                // relationships, so setSheetIndex must come before parsing.
                                value = SheetRelationships.getTarget(sheetIndex, pullParser.getAttributeValue(i));
                            }
                        }
                        // A link is stored only when both the cell ref and a resolved target
                        // exist, keyed by the cell ref.
                        if (key != null && value != null) {
                            hyperlinks.put(key, value);
                        } else {
                            mergeCells.parseStream(pullParser, this.inputStream, pullParser.getName());
                        }
                    } else if (pullParser.getName().equals("sheetFormatPr")) {
                        sheetFormat = new ColumnInfo();
                        for (int i = 0; i < pullParser.getAttributeCount(); i++) {
                            if (pullParser.getAttributeName(i).equals("defaultRowHeight")) {
                                try {
                                    // defaultRowHeight is given in points and stored in pixels; a
                                    // value that is not a number gives 0.
                                    sheetFormat.width = OfficePaths.pointsToPx(Float.valueOf(pullParser
                                            .getAttributeValue(i)));
                                } catch (NumberFormatException e) {
                                    sheetFormat.width = 0;
                                }
                            }
                        }
                    } else if (pullParser.getName().equals("drawing")) {
                        // Do Nothing
                    }
                    break;
            }
            pullParser.next();
        }

        // With index 1 a chunk goes out every 30 rows; with 9999 other sheets mostly arrive in the
        // first and last chunks.
        if (sheetIndex == 1) {
            rowsPerPart = 30;
        } else {
            rowsPerPart = 9999;
        }

        KernelLog.d("soar", "pre cost: " + (System.currentTimeMillis() - t));

        InputStream rowStream = null;
        InputStream drawingStream = null;
        try {
        // Detaches the first stream, which this method does not close.
        pullParser.setInput(null);
        // Rows come from a second, independent stream of the same entry, so this pass starts at
        // the top of the sheet XML again.
        rowStream = OfficePaths.openZipEntry(packagePath, sheetPath);
        pullParser.setInput(rowStream, "utf-8");

        // Parse Rows
        while (pullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            switch (pullParser.getEventType()) {
                case XmlPullParser.START_TAG:
                    if (pullParser.getName().equals("row")) {
                        ExcelRow row = new ExcelRow(null);
                        // When sheetFormatPr or dimension was missing, rows get 0 as default
                        // height and a null max cell.
                        row.setDefaultHeight(sheetFormat != null ? sheetFormat.width : 0);
                        row.setMaxCell(dimension);
                        // Row numbers are 1-based and counted from parse order.
                        row.setRowNum(rows.size() + 1);
                        row.setMergedRegions(mergeCells);
                        row.setHyperlinks(hyperlinks);
                        row.parseStream(pullParser, this.inputStream, pullParser.getName());
                        rows.add(row);
                        parsedRow = rows.size() - 1;
                        // The first row is sent at once with the page head; after that, with
                        // rowsPerPart 30, chunks go out when parsedRow reaches 30, 60 and so on,
                        // each covering rows lastHtmlRow + 1 through parsedRow, e.g. indices 1 to
                        // 30.
                        if (parsedRow == 0) {
                            KernelLog.d("soar", parsedRow + " rows parsed");
                            callback.onSheetRowComplete(sheetIndex, buildHtml(false), parsedRow);
                        } else if (parsedRow > 0) {
                            if (parsedRow % rowsPerPart == 0) {
                                callback.onSheetRowComplete(sheetIndex, buildHtml(false), parsedRow);
                            }
                        }
                    }

                    break;
            }
            pullParser.next();
        }

        pullParser.setInput(null);
        // A third pass over the same entry looks only for the drawing reference, so the drawing is
        // loaded once every row exists.
        drawingStream = OfficePaths.openZipEntry(packagePath, sheetPath);
        pullParser.setInput(drawingStream, "utf-8");

        // Parse Drawing
        while (pullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            switch (pullParser.getEventType()) {
                case XmlPullParser.START_TAG:
                    if (pullParser.getName().equals("drawing")) {
                        for (int i = 0; i < pullParser.getAttributeCount(); i++) {
                            if (pullParser.getAttributeName(i).equals("id")) {
                                String attr = pullParser.getAttributeValue(i);
                                if (attr != null) {
                                    // The target is resolved through this sheet's relationships
                                    // and loaded with the finished column widths and row list.
                                    loadDrawingRels(SheetRelationships.getTarget(sheetIndex, attr));
                                }
                            }
                        }
                    }
                    break;
            }
            pullParser.next();
        }

        // The closing chunk writes any rows not yet sent plus the table end, drawing HTML and page
        // tail; a sheet without rows sends no HTML at all, only onPartComplete.
        if (rows.size() > 0) {
            callback.onSheetRowComplete(sheetIndex, buildHtml(true), parsedRow);
        }
        callback.onPartComplete(sheetIndex, 0);
        } finally {
            // Both reopened streams are closed even when parsing or a callback throws.
            closeQuietly(rowStream);
            closeQuietly(drawingStream);
        }
    }

    @Override
    public void parse2(Element element) throws Exception {
        this.element = element;
        // getElementsByTagName searches all descendants, so the first match anywhere under the
        // sheet element is used.
        nodeList = this.element.getElementsByTagName("dimension");
        if (nodeList.getLength() > 0) {
            childElement = (Element) nodeList.item(0);
            try {
                // Any failure, such as a ref without a colon, is swallowed and leaves dimension
                // unchanged.
                dimension = OfficePaths.parseCellRef(childElement.getAttribute("ref").split(":")[1]);
            } catch (Exception e) {
                // Do Nothing
            }
        }

        nodeList = this.element.getElementsByTagName("sheetFormatPr");
        if (nodeList.getLength() > 0) {
            childElement = (Element) nodeList.item(0);
            sheetFormat = new ColumnInfo();
            try {
                sheetFormat.width = OfficePaths.pointsToPx(Float.valueOf(childElement.getAttribute("defaultRowHeight")));
            } catch (NumberFormatException e) {
                sheetFormat.width = 0;
            }
        }

        nodeList = this.element.getElementsByTagName("cols");
        if (nodeList.getLength() > 0) {
            cols = new ColumnWidths();
            cols.parse2((Element) nodeList.item(0));
        }

        nodeList = this.element.getElementsByTagName("mergeCells");
        if (nodeList.getLength() > 0) {
            mergeCells = new MergedCells();
            mergeCells.parse2((Element) nodeList.item(0));
        }

        nodeList = this.element.getElementsByTagName("hyperlink");
        String key, value;
        for (int i = 0; i < nodeList.getLength(); i++) {
            childElement = (Element) nodeList.item(i);
            key = childElement.getAttribute("ref");
            value = SheetRelationships.getTarget(sheetIndex, childElement.getAttribute("r:id"));
            if (key != null && value != null) {
                hyperlinks.put(key, value);
            }
        }

        // All rows are collected first, so the row count is known before any HTML is built; that
        // count decides where the last chunk and the table end go.
        nodeList = this.element.getElementsByTagName("row");
        for (int i = 0; i < nodeList.getLength(); i++) {
            ExcelRow row = new ExcelRow((Element) nodeList.item(i));
            // maxColumn ends as the largest span over all rows, and cols is truncated to it.
            maxColumn = Math.max(maxColumn, row.getSpans());
            rows.add(row);
        }

        if (cols != null) {
            cols.truncate(maxColumn);
        }

        // With no rows the loop below never runs, so this is the only completion call for an empty
        // sheet and no HTML is sent.
        if(rows.size() == 0){
            callback.onPartComplete(sheetIndex, 0);
        }

        if (sheetIndex == 1) {
            rowsPerPart = 30;
        } else {
            rowsPerPart = 9999;
        }
        for (int i = 0; i < rows.size(); i++) {
            ExcelRow row = rows.get(i);
            row.setDefaultHeight(sheetFormat != null ? sheetFormat.width : 0);
            row.setMaxCell(dimension);
            row.setRowNum(i + 1);
            row.setMergedRegions(mergeCells);
            row.setHyperlinks(hyperlinks);
            // Each row was built around its own element, so parse2 gets null.
            row.parse2(null);
            parsedRow = i;
            if (i == 0) {
                // A one-row sheet is both first and last chunk: the drawing is loaded before
                // toHtml, which then closes the table and page in the same string.
                if (rows.size() == 1) {
                    nodeList = this.element.getElementsByTagName("drawing");
                    if (nodeList.getLength() > 0) {
                        Element drawing = (Element) nodeList.item(0);
                        String attr = drawing.getAttribute("r:id");
                        if (attr != null) {
                            loadDrawingRels(SheetRelationships.getTarget(sheetIndex, attr));
                        }
                    }
                }
                callback.onSheetRowComplete(sheetIndex, toHtml(), i);
            } else if (i == rows.size() - 1) {
                // The last row loads the drawing so toHtml's closing branch can append it; this
                // chunk is reported with sheet index -1, unlike the others.
                nodeList = this.element.getElementsByTagName("drawing");
                if (nodeList.getLength() > 0) {
                    Element drawing = (Element) nodeList.item(0);
                    String attr = drawing.getAttribute("r:id");
                    if (attr != null) {
                        loadDrawingRels(SheetRelationships.getTarget(sheetIndex, attr));
                    }
                }
                callback.onSheetRowComplete(-1, toHtml(), i);
            } else if (i > 0) {
                // Middle rows flush on multiples of rowsPerPart; with index 1 and 100 rows, chunks
                // go out at indices 0, 30, 60, 90 and 99.
                if (i % rowsPerPart == 0) {
                    callback.onSheetRowComplete(sheetIndex, toHtml(), i);
                }
            }
            // onPartComplete fires once, after the last row's chunk.
            if (i == rows.size() - 1) {
                callback.onPartComplete(sheetIndex, 0);
            }
        }
    }

    /**
     * 载入关系文档
     *
     * @param xmlName XML文件名
     */
    private void loadDrawingRels(String xmlName) {
        if (TextUtils.isEmpty(xmlName)) {
            return;
        }
        Document document = null;
        // Everything before the first slash is replaced by "xl", so "../drawings/drawing1.xml"
        // becomes "xl/drawings/drawing1.xml"; an empty name or one without a slash is ignored.
        int index = xmlName.indexOf("/");
        if (index == -1) {
            return;
        }
        xmlName = "xl" + xmlName.substring(index);
        try {
            index = xmlName.lastIndexOf("/");
            if (index == -1) {
                throw new Exception();
            }
            // The relationships part sits in a _rels folder next to the drawing,
            // "xl/drawings/_rels/drawing1.xml.rels" for the example above.
            String relXML = xmlName.substring(0, index) +
                    "/_rels" + xmlName.substring(index) + ".rels";
            // DOCTYPE declarations are rejected where the parser supports that feature, and entity
            // references are not expanded either way.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // 禁止DOCTYPE，防止外部实体注入
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持该特性
            }
            factory.setExpandEntityReferences(false);
            document = factory
                    .newDocumentBuilder().parse(OfficePaths.openZipEntry(this.packagePath, xmlName));
            // The Drawing gets the package path, its relationships file and this sheet's column
            // widths and rows before it parses the drawing element.
            drawingRels = new Drawing();
            drawingRels.setBasePath(this.packagePath);
            drawingRels.loadRelationships(relXML);
            drawingRels.setColumns(cols);
            drawingRels.setRows(rows);
            drawingRels.parse2(document.getDocumentElement());
        } catch (Exception e) {
            // Failures are printed and not rethrown, so the table is still produced.
            e.printStackTrace();
        }

    }

    /**
     * 设置Sheet ID
     *
     * @param id Sheet id
     */
    public void setId(final String id) {
        this.id = id;
    }

    /**
     * 设置Sheet 序号
     *
     * @param index 序号
     */
    public void setSheetIndex(final int index) {
        this.sheetIndex = index;
    }

    /**
     * 生成Excel Sheet HTML Table.
     */
    public String buildHtml(boolean isLastRow) throws Exception {
        StringBuilder html = new StringBuilder();

        // The head is written only by the first call before the last; when the closing call comes
        // with parsedRow still 0, row 0 has already been sent and the loop in the else branch adds
        // nothing.
        if (parsedRow == 0 && !isLastRow) {
            html.append(HTML_HEAD);
            html.append("<div id=\"" + encodeAttribute(sheetName) + "\" ");
            html.append(">" + "\n");
            html.append("<table border=\"1\" class=\"" + encodeAttribute(id)
                    + "\" style=\"position: relative; top: -5px;left:-5px;border-collapse:collapse;border:none;"
                    + "\" ");
            if (cols != null && cols.size() > 0) {
                KernelLog.d("WorkSheet", "workSheet cols size:" + cols.size());
                // If computeIteratedWidth returns 300 for 3 columns and dimension.y is 5, the
                // padding adds (5 - 3 + 1) × 72 = 216, giving 516px.
                float w = cols.computeIteratedWidth();
                // cols中的列数可能小于dimension中的列数，补齐剩余列
                if (dimension != null && cols.size() <= dimension.y) {
                    w += (dimension.y - cols.size() + 1) * 72f;
                }
                html.append("width=\"" + w + "px\"");
                html.append(">");
                html.append("\n");
                html.append("<colgroup>");
                html.append("\n");
                int j = 1;
                ColumnWidths.Column2 col;
                // Columns are walked by 1-based index; a found Column2 is written with its own
                // span and the loop jumps to its max + 1, while an index with no entry gets one
                // 72px column.
                while (j <= cols.size()) {
                    col = cols.getColumn(j);
                    html.append("<col width=\"");
                    if (col != null) {
                        html.append(col.width);
                        html.append("px\" span=\"");
                        html.append(col.getSpan());
                        html.append("\">\n");
                        j = col.max + 1;
                    } else {
                        html.append(72.0f);
                        html.append("px\" span=\"");
                        html.append("1");
                        html.append("\">\n");
                        j++;
                    }
                }
                // cols中的列数可能小于dimension中的列数，补齐剩余列
                if (cols != null && dimension != null && cols.size() <= dimension.y) {
                    // The filler col spans the same dimension.y - cols.size() + 1 columns that
                    // were added to the width, so width and colgroup agree.
                    html.append("<col width=\"");
                    html.append(72.0f);
                    html.append("px\" span=\"");
                    html.append((dimension.y - cols.size() + 1));
                    html.append("\">\n");
                }
                html.append("</colgroup>");
                html.append("\n");
            } else if (dimension != null) {
                // Without cols every column is 72px, so a dimension.y of 10 gives a 720px table
                // with one col spanning 10.
                int w = dimension.y * 72;
                html.append("width=\"" + w + "px\"");
                html.append(">");
                html.append("\n");
                html.append("<colgroup>");
                html.append("\n");
                html.append("<col width=\"");
                html.append(72.0f);
                html.append("px\" span=\"");
                html.append(dimension.y);
                html.append("\">\n");
                html.append("</colgroup>\n");
            } else {
                // With neither cols nor dimension the table gets no width and no colgroup.
                html.append(">\n");
            }
            html.append(rows.get(0).toHtml());
        } else {
            // Later calls write only rows not yet sent.
            for (int i = lastHtmlRow + 1; i <= parsedRow; i++) {
                html.append(rows.get(i).toHtml());
            }
        }

        // The closing call ends the table; drawing HTML goes after it, still inside the sheet's
        // div.
        if (isLastRow) {
            html.append("</table>\n");
            if (drawingRels != null) {
                html.append(drawingRels.toHtml());
            }
            html.append("</div>\n");
            html.append(HTML_TAIL);
        }
        // The next call starts after the last row written here.
        lastHtmlRow = parsedRow;
        return html.toString();
    }

    /**
     * 生成Excel Sheet HTML Table.
     *
     * @return Sheet html
     * @throws Exception 生成发生的异常
     */
    @Override
    public String toHtml() throws Exception {
        // Same output shape as buildHtml, but the width comes from computeIndexedWidth, the div
        // may be widened to fill the screen, and the end of the sheet is found by parsedRow
        // reaching rows.size() - 1 rather than by a flag.
        StringBuilder html = new StringBuilder();
        KernelLog.d("WorkSheet", "worksheet parsedRow:" + parsedRow);
        if (parsedRow == 0) {
            html.append(HTML_HEAD);
            html.append("<div id=\"" + encodeAttribute(sheetName) + "\" ");
            // The table opening is buffered so an optional style can still go into the open div
            // tag, which the ">" at the start of the buffer then closes.
            StringBuilder tmpHtml = new StringBuilder();
            tmpHtml.append(">" + "\n");
            tmpHtml.append("<table border=\"1\" class=\"" + encodeAttribute(id)
                    + "\" style=\"position: relative; top: -5px;left:-5px;border-collapse:collapse;border:none;"
                    + "\" ");
            if (cols != null && cols.size() > 0) {
                float w = cols.computeIndexedWidth();
                KernelLog.d("WorkSheet", "width:" + w + " cols size:" + cols.size());
                // cols中的列数可能小于dimension中的列数，补齐剩余列
                if (dimension != null && cols.size() <= dimension.y) {
                    w += (dimension.y - cols.size() + 1) * 72f;
                }
                // The larger of the screen and display widths is used.
                int screenWidth = ScreenMetrics.getScreenWidth(mContext);
                int displayWidth = ScreenMetrics.getDisplayWidth(mContext);
                if (displayWidth > screenWidth) {
                    screenWidth = displayWidth;
                }
                float density = ScreenMetrics.getDensity(mContext);
                // Matches the viewport's minimum-scale of 0.3: for w = 500, density 2 and width
                // 1080, 500 × 2 × 0.3 = 300 < 1080, so the div gets width 1080 / 2 / 0.3 = 1800.
                if (w * density * 0.3 < screenWidth) {
                    html.append("style=\"width:" + (float) (screenWidth / density / 0.3)
                            + "\"");
                }
                html.append(tmpHtml.toString());

                html.append("width=\"" + w + "px\"");
                html.append(">");
                html.append("\n");
                html.append("<colgroup>");
                html.append("\n");
                int j = 1;
                ColumnWidths.Column2 col;
                while (j <= cols.size()) {
                    col = cols.getColumn(j);
                    html.append("<col width=\"");
                    if (col != null) {
                        html.append(col.width);
                        html.append("px\" span=\"");
                        html.append(col.getSpan());
                        html.append("\">\n");
                        j = col.max + 1;
                    } else {
                        html.append(72.0f);
                        html.append("px\" span=\"");
                        html.append("1");
                        html.append("\">\n");
                        j++;
                    }
                }
                // cols中的列数可能小于dimension中的列数，补齐剩余列
                if (cols != null && dimension != null && cols.size() <= dimension.y) {
                    html.append("<col width=\"");
                    html.append(72.0f);
                    html.append("px\" span=\"");
                    html.append((dimension.y - cols.size() + 1));
                    html.append("\">\n");
                }
                html.append("</colgroup>");
                html.append("\n");
            } else if (dimension != null) {
                // Without cols the same widening check runs with 72px per column.
                int w = dimension.y * 72;
                int screenWidth = ScreenMetrics.getScreenWidth(mContext);
                int displayWidth = ScreenMetrics.getDisplayWidth(mContext);
                if (displayWidth > screenWidth) {
                    screenWidth = displayWidth;
                }
                float density = ScreenMetrics.getDensity(mContext);
                if (w * density * 0.3 < screenWidth) {
                    html.append("style=\"width:" + (float) (screenWidth / density / 0.3)
                            + "\"");
                }
                html.append(tmpHtml.toString());

                html.append("width=\"" + w + "px\"");
                html.append(">");
                html.append("\n");
                html.append("<colgroup>");
                html.append("\n");
                html.append("<col width=\"");
                html.append(72.0f);
                html.append("px\" span=\"");
                html.append(dimension.y);
                html.append("\">\n");
                html.append("</colgroup>\n");
            } else {
                // With no size data the buffered opening is written without width or style.
                html.append(tmpHtml.toString());
                html.append(">\n");
            }

            html.append(rows.get(0).toHtml());

            // With a single row this first call is also the last, so the table and page are closed
            // here.
            if (rows.size() == 1) {
                html.append("</table>\n");

                if (drawingRels != null) {
                    html.append(drawingRels.toHtml());
                }

                html.append("</div>\n");
                html.append(HTML_TAIL);
            }

        } else if (parsedRow == rows.size() - 1) {
            // Reaching the last row writes the remaining rows and closes the table and page.
            for (int i = lastHtmlRow + 1; i <= parsedRow; i++) {
                html.append(rows.get(i).toHtml());
            }
            html.append("</table>\n");

            if (drawingRels != null) {
                html.append(drawingRels.toHtml());
            }

            html.append("</div>\n");
            html.append(HTML_TAIL);
        } else {
            // Middle chunk: rows only, no tags opened or closed.
            for (int i = lastHtmlRow + 1; i <= parsedRow; i++) {
                html.append(rows.get(i).toHtml());
            }
        }

        lastHtmlRow = parsedRow;
        return html.toString();
    }

    @Override
    public void release() {
        // Child objects release themselves before references are dropped; the row list and
        // hyperlink map are cleared but kept for reuse.
        sheetName = null;
        sheetFormat = null;
        if (cols != null) {
            cols.release();
            cols = null;
        }
        if (mergeCells != null) {
            mergeCells.release();
            mergeCells = null;
        }
        id = null;
        dimension = null;
        if (drawingRels != null) {
            drawingRels.release();
            drawingRels = null;
        }
        hyperlinks.clear();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).release();
        }
        rows.clear();
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setPaths(String packagePath, String sheetPath) {
        this.packagePath = packagePath;
        this.sheetPath = sheetPath;
    }

    private static String encodeAttribute(String value) {
        // String.valueOf turns null into the text "null" before htmlEncode escapes markup
        // characters.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private static void closeQuietly(InputStream stream) {
        // Close errors are ignored, so one failing close does not stop the other or replace an
        // exception already thrown.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // Do Nothing
            }
        }
    }
}
