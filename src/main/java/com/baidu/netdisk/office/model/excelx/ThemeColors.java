/*
 * Loads the theme's color-scheme entries into a static list, one per child element of clrScheme,
 * in document order. getColor is 1-based, so index 1 is the first entry. Each parse4 call replaces
 * the list, which every caller shares.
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 工作簿样式颜色
 */
public class ThemeColors {
    private static List<ColorValue2> colors = new ArrayList<ColorValue2>();

    /**
     * 初始化样式颜色
     * @param pi 主题的InputStream
     * @throws Exception
     */
    public static void parse4(InputStream pi) throws Exception{
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // the platform parser does not support this feature
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(pi);
        // Cleared before the scheme lookup, so a theme without a clrScheme leaves the list empty
        // when the next line fails on a null node.
        colors.clear();
        //获取各种颜色
        Node node = (Node)ExcelElement.xPath.evaluate("./themeElements/clrScheme", document.getDocumentElement(), XPathConstants.NODE);
        NodeList nl = node.getChildNodes();
        for(int i = 0; i < nl.getLength(); i++){
            // Skips whitespace text and comments so only element children become colors.
            if(nl.item(i).getNodeType() != Node.ELEMENT_NODE){
                continue;
            }
            Element e = (Element)nl.item(i);
            ColorValue2 cv = new ColorValue2();
            cv.parse2(e);
            colors.add(cv);
        }
    }

    public static ColorValue2 getColor(int i){
        // Index 1 reads the first entry; 0 or a value past the list size throws
        // IndexOutOfBoundsException.
        return colors.get(i - 1);
    }
}
