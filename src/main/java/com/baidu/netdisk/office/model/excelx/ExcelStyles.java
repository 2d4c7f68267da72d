/*
 * Loads the workbook stylesheet into three static lists: fonts, fills and cell formats
 * (cellXfs/xf). Other parsers index these lists by position. parse3 must run before rows and cells
 * are parsed, since they call getCellStyle while parsing. Each call replaces the lists, which
 * every caller shares. A getter given an index out of range throws IndexOutOfBoundsException,
 * which ExcelCell catches to fall back to no style.
 */
package com.baidu.netdisk.office.model.excelx;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Excel表格样式
 */
public class ExcelStyles {
    private static List<CellFont> fonts = new ArrayList<CellFont>();
    private static List<CellFill> fills = new ArrayList<CellFill>();
    private static List<CellStyle> cellStyles = new ArrayList<CellStyle>();

    /**
     * 初始化工作簿样式
     * @param pi 样式表的InputStream
     * @throws Exception
     */
    public static void parse3(InputStream pi) throws Exception{
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Makes the parser reject documents that contain a DOCTYPE declaration; parsing still
            // proceeds if the platform lacks the feature.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // the platform parser does not support this feature
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(pi);
        // Clearing happens only after the document parses, so a malformed stream leaves the
        // previous lists in place.
        fonts.clear();
        fills.clear();
        cellStyles.clear();
        //初始化字体信息
        NodeList nodes = (NodeList)ExcelElement.xPath.evaluate("./fonts/font", document.getDocumentElement(), XPathConstants.NODESET);
        for(int i = 0; i < nodes.getLength(); i++){
            Element element = (Element)nodes.item(i);
            CellFont font = new CellFont();
            font.parse2(element);
            fonts.add(font);
        }
        //初始化填充信息
        nodes = (NodeList)ExcelElement.xPath.evaluate("./fills/fill", document.getDocumentElement(), XPathConstants.NODESET);
        for(int i = 0; i < nodes.getLength(); i++){
            Element element = (Element)nodes.item(i);
            CellFill fill = new CellFill();
            fill.parse2(element);
            fills.add(fill);
        }
        //初始化各个单元格样式信息
        nodes = (NodeList)ExcelElement.xPath.evaluate("./cellXfs/xf", document.getDocumentElement(), XPathConstants.NODESET);
        for(int i = 0; i < nodes.getLength(); i++){
            Element element = (Element)nodes.item(i);
            CellStyle cellStyle = new CellStyle();
            cellStyle.parse2(element);
            cellStyles.add(cellStyle);
        }
    }

    public static CellFont getFont(int i){
        return fonts.get(i);
    }
    public static CellFill getFill(int i){
        return fills.get(i);
    }
    /**
     * A cell with s="3" gets the fourth xf entry.
     */
    public static CellStyle getCellStyle(int i){
        return cellStyles.get(i);
    }
}
