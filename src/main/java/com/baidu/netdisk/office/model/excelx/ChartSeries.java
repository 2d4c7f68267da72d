/*
 * Reads one chart series: its name from the cached series text, its category labels from every
 * level of a multi-level string cache, and its values from the numeric cache. Points are placed at
 * their idx, so the lists are padded with null where indices are skipped. getCategories joins the
 * levels into one label per position, and getValues exposes the values list.
 */
package com.baidu.netdisk.office.model.excelx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ChartSeries extends ExcelElement
{
    private String name;
    
    private List<String> values;
    
    /**
     * Used only as an initial list capacity; ptCount overwrites it when present, and it never
     * limits how many points are kept.
     */
    private int pointCount = 100;
    
    private List<List<SeriesPoint>> categoryLevels = new ArrayList<List<SeriesPoint>>();
    
    @Override
    public void parse2(Element element) throws Exception
    {
        this.element = element;
        
        nodeList = (NodeList) xPath.evaluate("./tx/strRef/strCache/pt/v", this.element, XPathConstants.NODESET);
        if (nodeList.getLength() > 0)
        {
            // Only the first cached text becomes the name; with none the name stays null and
            // BarChart gives the series a generated key.
            name = nodeList.item(0).getTextContent();
        }
        
        childElement = (Element) xPath.evaluate("./cat/multiLvlStrRef/multiLvlStrCache/ptCount", this.element, XPathConstants.NODE);
        if (childElement != null)
        {
            // A non-numeric val throws NumberFormatException out of parse2.
            pointCount = Integer.valueOf(childElement.getAttribute("val"));
        }
        
        nodeList = (NodeList) xPath.evaluate("./cat/multiLvlStrRef/multiLvlStrCache/lvl", this.element, XPathConstants.NODESET);
        for (int index = 0; index < nodeList.getLength(); index++)
        {
            childElement = (Element) nodeList.item(index);
            NodeList pointList = childElement.getElementsByTagName("c:pt");
            
            List<SeriesPoint> pointsList = new ArrayList<SeriesPoint>(pointCount);
            for (int i = 0; i < pointList.getLength(); i++)
            {
                Element pointElement = (Element) pointList.item(i);
                SeriesPoint point = new SeriesPoint();
                point.parse2(pointElement);
                // Pads with null up to the point's idx so it lands at that position: points with
                // idx 0 and 3 give [p0, null, null, p3].
                while (pointsList.size() < point.getIndex())
                {
                    pointsList.add(null);
                }
                pointsList.add(point.getIndex(), point);
            }
            categoryLevels.add(pointsList);
        }
        
        nodeList = (NodeList) xPath.evaluate("./val/numRef/numCache/pt", this.element, XPathConstants.NODESET);
        values = new ArrayList<String>(pointCount);
        for (int index = 0; index < nodeList.getLength(); index++)
        {
            childElement = (Element) nodeList.item(index);
            SeriesPoint point = new SeriesPoint();
            point.parse2(childElement);
            while (values.size() < point.getIndex())
            {
                values.add(null);
            }
            // Values use the same padding; a skipped index stays null and ChartScript writes it as
            // null.
            values.add(point.getIndex(), point.getContent());
        }
    }
    
    public String getName()
    {
        return name;
    }
    
    public List<String> getCategories()
    {
        // Without category levels this returns null, and BarChart then writes an empty category
        // list.
        if (categoryLevels.size() <= 0)
        {
            return null;
        }
        List<String> categories = new ArrayList<String>();
        
        List<SeriesPoint> firstLevelList = categoryLevels.get(0);
        // The first level sets how many labels there are; each label concatenates the content
        // found at that position in every level, with no separator, skipping null positions.
        // Example: levels [A, B] and [X] give AX and B.
        for (int index = 0; index < firstLevelList.size(); index++)
        {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < categoryLevels.size(); i++)
            {
                List<SeriesPoint> list = categoryLevels.get(i);
                SeriesPoint point = index < list.size() ? list.get(index) : null;
                if (point != null)
                {
                    builder.append(point.getContent());
                }
            }
            categories.add(builder.toString());
        }
        return categories;
    }
    
    public List<String> getValues()
    {
        // Returns the internal list itself, so the map built by BarChart shares it.
        return values;
    }

    @Override
    public String toHtml() throws Exception
    {
        // A series has no HTML of its own; it is only read through the getters.
        return null;
    }

    @Override
    public void release()
    {   
    }
}
