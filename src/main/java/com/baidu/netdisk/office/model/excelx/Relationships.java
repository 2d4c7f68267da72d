/*
 * Parses a relationships part into a map from each Relationship's Id to its Target, which drawings
 * and anchors query through getTarget to resolve pictures and charts.
 */
package com.baidu.netdisk.office.model.excelx;

import java.util.HashMap;
import java.util.Map;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Excel文件的xml文件中的关系解析类
 */
public class Relationships extends ExcelElement {
    /** Id 到 Target 的映射 */
    private Map<String, String> targets = new HashMap<String, String>();

    @Override
    public void parse2(Element element) throws Exception
    {
        this.element = element;
        nodeList = (NodeList)xPath.evaluate("./Relationship",this.element,XPathConstants.NODESET);
        for (int i = 0; i < nodeList.getLength(); i++) {
            childElement = (Element) nodeList.item(i);
            // A repeated Id keeps the last Target seen.
            targets.put(childElement.getAttribute("Id"), childElement.getAttribute("Target"));
        }
    }

    @Override
    public String toHtml()  throws Exception
    {
        return null;
    }

    @Override
    public void release()
    {
        targets.clear();
    }

    public String getTarget(String id)
    {
        // Returns null for an unknown id, and for every id after release.
        return targets.get(id);
    }
}
