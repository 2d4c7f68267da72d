/*
 * Reads a font element's size, colour and bold, italic and underline markers, then turns them into
 * a run of CSS declarations for an inline style. parse2 fills the fields from the element's
 * children and toHtml reads them back. Each declaration is added only when its value was found.
 */
package com.baidu.netdisk.office.model.excelx;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Element;

/**
 * Excel文件样式中的字体解析类
 */
public class CellFont extends ExcelElement {
    /** 是否加粗 */
    private boolean bold;
    /** 是否斜体 */
    private boolean italic;
    /** 是否有下划线 */
    private boolean underline;
    /** 字体颜色 */
    private ColorValue color;
    /** 字体大小 */
    private String size;

    @Override
    public void parse2(Element element) throws Exception{
        this.element = element;

        childElement = (Element)xPath.evaluate("./sz", this.element,XPathConstants.NODE);
        if(childElement!=null){
            size =  childElement.getAttribute("val");
        }
        childElement = (Element)xPath.evaluate("./color", this.element,XPathConstants.NODE);
        if(childElement!=null){
            color = new ColorValue();
            color.parse2(childElement);
        }
        // getElementsByTagName searches all descendants and ignores the val attribute, so any b
        // element beneath the font, whatever its value, sets bold.
        nodeList = this.element.getElementsByTagName("b");
        if(nodeList.getLength()>0){
            bold = true;
        }
        nodeList = this.element.getElementsByTagName("i");
        if(nodeList.getLength()>0){
            italic = true;
        }
        nodeList = this.element.getElementsByTagName("u");
        if(nodeList.getLength()>0){
            underline = true;
        }
    }

    @Override
    public String toHtml() throws Exception
    {
        //返回网页格式的字体
        StringBuilder builder = new StringBuilder();
        // The size is copied as the raw val text with a pt unit, so val 11 gives font-size:11pt;.
        if (size != null)
        {
            builder.append("font-size:");
            builder.append(size);
            builder.append("pt;");
        }
        if (color != null)
        {
            builder.append("color:");
            builder.append(color.toHtml());
            builder.append(";");
        }
        if (bold)
        {
            builder.append("font-weight:bold;");
        }
        if (italic)
        {
            builder.append("font-style:italic;");
        }
        if (underline)
        {
            builder.append("text-decoration:underline;");
        }
        // Declarations come out in a fixed order. Bold and italic alone give
        // font-weight:bold;font-style:italic;, and a font with nothing set gives an empty string.
        return builder.toString();
    }

    @Override
    public void release() {
    }
}
