/*
 * Parses a drawing part's twoCellAnchor children into DrawingAnchor objects and joins their HTML
 * in document order. loadRelationships must come first, and column widths and rows should be set
 * before parse2. Each anchor is handed these shared objects to resolve its picture or chart target
 * and its position. release frees the relationships and anchors and drops the shared references.
 */
package com.baidu.netdisk.office.model.excelx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.baidu.netdisk.office.util.OfficePaths;

/**
 * Excel文件中绘图信息解析类
 */
public class Drawing extends ExcelElement {
    /** 所有锚点对象 */
    private List<DrawingAnchor> anchors = new ArrayList<DrawingAnchor>();
    /** 关系对象 */
    private Relationships relationships;
    /** 列宽 */
    private ColumnWidths columns;
    /** 行集合 */
    private List<ExcelRow> rows;

    @Override
    public void parse2(Element element) throws Exception
    {
        this.element = element;
        // Without relationships no anchor could resolve its picture or chart id, so parsing stops
        // with a bare Exception.
        if (relationships == null)
        {
            throw new Exception();
        }

        nodeList = (NodeList) xPath.evaluate("./twoCellAnchor", this.element, XPathConstants.NODESET);
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            childElement = (Element) (nodeList.item(i));
            DrawingAnchor anchor = new DrawingAnchor();
            // These setters must run before anchor.parse2, which reads them while parsing.
            anchor.setRelationships(relationships);
            anchor.setColumns(columns);
            anchor.setRows(rows);
            anchor.setBasePath(basePath);
            anchor.parse2(childElement);
            anchors.add(anchor);
        }
    }

    @Override
    public String toHtml() throws Exception {
        //获取所有锚点对象的网页形式
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < anchors.size(); i++) {
            builder.append(anchors.get(i).toHtml());
        }
        return builder.toString();
    }

    @Override
    public void release() {
        if (relationships != null) {
            relationships.release();
            relationships = null;
        }
        for (int i = 0; i < anchors.size(); i++) {
            anchors.get(i).release();
        }
        anchors.clear();
        columns = null;
        rows = null;
    }
    /**
     * 传入文件路径，加载关系
     */
    public void loadRelationships(String path) throws Exception {
        //加载XML
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Refusing DOCTYPE declarations keeps external entities out where the parser supports
            // the feature. Otherwise the factory defaults stay in place.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // the platform parser does not support this feature
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        // path names an entry inside the archive opened from basePath.
        Document document = builder.parse(OfficePaths.openZipEntry(basePath, path));
        relationships = new Relationships();
        relationships.parse2(document.getDocumentElement());
    }

    public void setColumns(ColumnWidths columns)
    {
        this.columns = columns;
    }

    public void setRows(List<ExcelRow> rows)
    {
        this.rows = rows;
    }

}
