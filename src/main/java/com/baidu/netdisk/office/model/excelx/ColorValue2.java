/*
 * Reads a colour element's child: an srgbClr's val attribute becomes the colour text. toHtml
 * returns that text as it is, or an empty string when no colour was set.
 */
package com.baidu.netdisk.office.model.excelx;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 颜色值解析类 (srgbClr / sysClr)
 */
public class ColorValue2 extends ExcelElement {
    /** 颜色值 */
    private String color;

    @Override
    public void parse2(Element element) throws Exception{
        this.element = element;

        // The first srgbClr wins and the method returns at once, so a sysClr sibling is not looked
        // at.
        nodeList = (NodeList)xPath.evaluate("./srgbClr", this.element,XPathConstants.NODESET);
        if(nodeList.getLength()>0){
            childElement = (Element) nodeList.item(0);
            color =  childElement.getAttribute("val");
            return;
        }

        // A sysClr alone leaves the colour null, so toHtml gives an empty string for it.
        childElement = (Element)xPath.evaluate("./sysClr", this.element,XPathConstants.NODE);
        if(childElement!=null){
            color = null;
        }
    }

    @Override
    public String toHtml() throws Exception
    {
        return color != null ? color : "";
    }

    @Override
    public void release()
    {
    }
}
