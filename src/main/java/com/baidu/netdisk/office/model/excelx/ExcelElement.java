/*
 * Base for parsed spreadsheet parts: subclasses receive a DOM element in parse2, render it with
 * toHtml and free resources in release. They share one XPath instance and keep scratch fields for
 * the current node list and child element.
 */
package com.baidu.netdisk.office.model.excelx;

import java.io.InputStream;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

public abstract class ExcelElement
{
    protected static final XPath xPath =
            XPathFactory.newInstance().newXPath();
            
    protected String tagName;

    protected NodeList nodeList;
    
    protected Element element;
    
    protected Element childElement;
    
    protected String basePath;
    
    public void setBasePath(String basePath)
    {
        this.basePath = basePath;
    }
    
    public abstract void parse2(Element childElement) throws Exception;
    
    /**
     * Has an empty default body; subclasses that do not override it ignore the call.
     */
    public void parseStream(XmlPullParser xmlParser, InputStream inputStream, String tag) throws Exception 
    {
        
    }
    
    public abstract String toHtml() throws Exception;
    
    public abstract void release();
}
