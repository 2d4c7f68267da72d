/*
 * Reads one cached chart point: the idx attribute gives its position and the first c:v descendant
 * gives its text, which ChartSeries places into its category and value lists.
 */
package com.baidu.netdisk.office.model.excelx;

import org.w3c.dom.Element;

public class SeriesPoint extends ExcelElement
{
    private int index;
    
    private String content;

    @Override
    public void parse2(Element element) throws Exception
    {
        this.element = element;
        String indexStr = this.element.getAttribute("idx");
        // A missing or non-numeric idx throws NumberFormatException out of parse2.
        index = Integer.valueOf(indexStr);
        
        nodeList = this.element.getElementsByTagName("c:v");
        // With no c:v the content stays null.
        if (nodeList.getLength() > 0)
        {
            childElement = (Element) nodeList.item(0);
            content = childElement.getTextContent();
        }
    }
    
    public int getIndex()
    {
        return index;
    }
    
    public String getContent()
    {
        return content;
    }
    
    @Override
    public String toHtml() throws Exception
    {
        return null;
    }

    @Override
    public void release()
    {   
    }
}
