/*
 * Holds the workbook's shared string table in a static NodeList so that cells can turn string
 * indexes into text. load must run before getString. Because the state is static, a later load
 * replaces the table for all callers.
 */
package com.baidu.netdisk.office.model.excelx;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 字符解析类
 */
public class SharedStrings {
    /** nodes 节点 */
    private static NodeList nodes;

    /**
     * 载入字符
     * 
     * @param is 文件输入类
     * @throws Exception
     */
    public static void load(InputStream is) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // the platform parser does not support this feature
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(is);
        Element rootElement = document.getDocumentElement();
        // Only si elements are kept, in document order, so a cell's index maps directly to its
        // position in this list.
        nodes = rootElement.getElementsByTagName("si");
    }

    /**
     * 获取字符
     * 
     * @param index 索引
     * @return 字符值
     */
    public static String getString(String index) {
        try {
            // index is decimal text. A non-numeric index, an index out of range, or a call before
            // load throws inside the try, and the method returns null.
            Element element = (Element) nodes.item(Integer.valueOf(index));
            if (!element.getTagName().equals("si")) {
                return null;
            }
            NodeList texts = element.getElementsByTagName("t");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < texts.getLength(); i++) {
                // t elements inside rPh phonetic runs are skipped, so only the visible runs are
                // joined. Runs Hello and World give HelloWorld.
                if ("rPh".equals(texts.item(i).getParentNode().getNodeName())) {
                    continue;
                }
                sb.append(texts.item(i).getTextContent());
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
