/*
 * Loads the relationships of every worksheet in an archive into a static map keyed by sheet
 * number. getTarget then resolves a sheet's relationship id to its target path. open probes
 * sheet1, sheet2 and so on until an entry is missing, and must run before getTarget. Each call
 * discards the previous workbook's data.
 */
package com.baidu.netdisk.office.model.excelx;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.baidu.netdisk.office.util.OfficePaths;

/**
 * sheet 关系解析类
 */
public class SheetRelationships {
    /** 所有 Relationships 关系 */
    private static Map<String, Map<String, String>> sheetRelationships = new HashMap<String, Map<String, String>>();

    /**
     * 打开文件,获取所有关系
     * 
     * @throws Exception
     */
    public static void open(String basePath) throws Exception {
        sheetRelationships.clear();
        int i = 1;
        // Numbering must be contiguous: if sheet2 has no rels entry, sheet3 and later sheets are
        // not loaded even when they exist.
        while (true) {
            InputStream is = null;
            is = OfficePaths.openZipEntry(basePath, "xl/worksheets/_rels/sheet" + i + ".xml.rels");
            if (is == null) {
                return;
            }
            // The key is the decimal sheet number, which matches the String.valueOf(sheetIndex)
            // lookup in getTarget.
            parseRelationships(is, String.valueOf(i));
            is.close();
            i++;
        }
    }

    /**
     * 解析关系文件，保存该 sheet 的关系映射表
     * 
     * @param is
     * @param sheetName
     * @throws Exception
     */
    private static void parseRelationships(InputStream is, String sheetName) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // the platform parser does not support this feature
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(is);
        Element rootElement = document.getDocumentElement();
        // Only Relationship children of the root are read, through the XPath shared with
        // ExcelElement.
        NodeList nodeList = (NodeList) ExcelElement.xPath.evaluate("./Relationship", rootElement, XPathConstants.NODESET);
        Map<String, String> relationships = new HashMap<String, String>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Element element = (Element) nodeList.item(i);
            String id = element.getAttribute("Id");
            String target = element.getAttribute("Target");
            relationships.put(id, target);
        }

        // A repeated Id within one sheet keeps its last Target.
        sheetRelationships.put(sheetName, relationships);
    }

    /**
     * 根据 sheet 索引与 rId 获取目标路径
     * 
     * @param sheetIndex
     * @param rId
     */
    public static String getTarget(int sheetIndex, String rId) {
        String target = null;
        try {
            // For an unknown sheet the map is null and the resulting NullPointerException is
            // caught, giving null. A known sheet with an unknown rId also yields null.
            Map<String, String> relationships = sheetRelationships.get(String.valueOf(sheetIndex));
            target = relationships.get(rId);
        } catch (Exception e) {

            return null;
        }

        return target;
    }
}
