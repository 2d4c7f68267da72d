/*
 * Reads a fill element's patternFill/fgColor child into a ColorValue and writes it back as a CSS
 * background-color declaration, so parse2 has to run before toHtml.
 */
package com.baidu.netdisk.office.model.excelx;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Element;

/**
 * Excel文件样式中的填充色解析类
 */
public class CellFill extends ExcelElement {
    /** 填充色对象 */
    private ColorValue fillColor;

    @Override
    public void parse2(Element element) throws Exception{
            this.element =element;

            // Only the foreground colour of the pattern fill is read. A fill without one leaves
            // fillColor null, and toHtml then returns an empty string.
            childElement = (Element)xPath.evaluate("./patternFill/fgColor", this.element, XPathConstants.NODE);
            if(childElement!=null){
                fillColor = new ColorValue();
                fillColor.parse2(childElement);
            }

    }

    @Override
    public String toHtml() throws Exception {
        StringBuilder builder = new StringBuilder();
        if (fillColor != null) {
            builder.append("background-color:");
            builder.append(fillColor.toHtml());
            builder.append(";");
        }
        return builder.toString();
    }

    @Override
    public void release() {
    }
}
