/*
 * Reads the workbook part and keeps the "name" attribute of each "sheet" element, in document
 * order, in a static list. A later call replaces the list's contents.
 */
package com.baidu.netdisk.office.model.excelx;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 工作簿表格
 */
public class SheetNames {
    private static List<String> sheetNames = new ArrayList<String>();

    /**
     * 初始化表格名称
     * @param pi
     *            工作簿的InputStream
     * @throws Exception
     */
    public static void parse5(InputStream pi) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Rejects documents with a DOCTYPE declaration when the parser supports it.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // the platform parser does not support this feature
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(pi);
        sheetNames.clear();
        //获取各个表格名
        NodeList nodes = document.getDocumentElement().getElementsByTagName(
                "sheet");
        // A workbook with no sheets fails with a bare Exception, after the list has already been
        // emptied.
        if (nodes.getLength() <= 0) {
            throw new Exception();
        }
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            // A sheet without a name attribute contributes an empty string.
            sheetNames.add(e.getAttribute("name"));
        }
    }

    /**
     * 获取表格名
     * @return 表格名list
     */
    public static List<String> getSheetNames(){
        // Returns the static list itself, so a later parse5 changes what callers hold.
        return sheetNames;
    }
}
