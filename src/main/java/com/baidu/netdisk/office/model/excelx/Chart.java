/*
 * Loads a chart part and hands it to a type-specific chart. open parses the XML entry found from
 * basePath and chartPath, parse2 picks a BarChart, LineChart or PieChart from the plot element it
 * finds and passes it the whole root, and toHtml and release forward to that delegate. The id must
 * be set before parsing, because it is copied into the delegate when the delegate is created.
 */
package com.baidu.netdisk.office.model.excelx;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.baidu.netdisk.office.util.OfficePaths;

public class Chart extends ExcelElement
{
    protected ChartScript.ChartType chartType;
    
    protected String mId;
    
    protected ChartScript script;
    
    private Chart delegate;

    public void open(String chartPath) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try
        {
            // Asks the parser to reject documents with a DOCTYPE; a parser without this feature
            // throws ParserConfigurationException, which is ignored, so parsing still goes ahead.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException e)
        {
            // the platform parser does not support this feature
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.parse(OfficePaths.openZipEntry(this.basePath, chartPath));
        Element root = doc.getDocumentElement();
        parse2(root);
    }
    
    @Override
    public void parse2(Element element) throws Exception
    {
        this.element = element;
        
        // Checks run in the order bar, line, pie: a part holding more than one kind is handled by
        // the first match only, and a part with none leaves delegate null, so toHtml returns an
        // empty string.
        nodeList = this.element.getElementsByTagName("c:barChart");
        if (nodeList.getLength() > 0)
        {
            delegate = new BarChart();
            delegate.setId(mId);
            delegate.parse2(this.element);
            return;
        }
        
        nodeList = this.element.getElementsByTagName("c:lineChart");
        if (nodeList.getLength() > 0)
        {
            delegate = new LineChart();
            delegate.setId(mId);
            delegate.parse2(this.element);
            return;
        }
        
        nodeList = this.element.getElementsByTagName("c:pieChart");
        if (nodeList.getLength() > 0)
        {
            delegate = new PieChart();
            delegate.setId(mId);
            delegate.parse2(this.element);
        }
    }
    
    @Override
    public String toHtml() throws Exception
    {
        if (delegate != null)
        {
            return delegate.toHtml();
        }
        return "";
    }

    @Override
    public void release()
    {   
        if (delegate != null)
        {
            delegate.release();
        }
    }
    
    public void setId(String mId)
    {
        this.mId = mId;
    }
    
    public String getId()
    {
        return mId;
    }
}
