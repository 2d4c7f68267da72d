/*
 * Turns a bar chart part into a chart script. parse2 reads the bar direction and every series
 * element, then buildChart picks the column or bar chart type, takes categories from the first
 * series and maps each series name to its values. toHtml returns the built script text, or an
 * empty string when none was built.
 */
package com.baidu.netdisk.office.model.excelx;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class BarChart extends Chart
{
    /**
     * Set only when c:barDir has val "col"; any other or missing direction leaves it false and
     * yields BasicBar.
     */
    private boolean isColumn = false;
    
    private List<ChartSeries> seriesList = new ArrayList<ChartSeries>();
    
    @Override
    public void parse2(Element element) throws Exception
    {
        this.element = element;
        // Chart passes the whole chart document root here, so getElementsByTagName searches every
        // descendant for c:barDir and c:ser, not just one plot element.
        nodeList = this.element.getElementsByTagName("c:barDir");
        if (nodeList.getLength() > 0)
        {
            childElement = (Element) nodeList.item(0);
            String direction = childElement.getAttribute("val");
            if ("col".equals(direction))
            {
                isColumn = true;
            }
        }
        nodeList = this.element.getElementsByTagName("c:ser");
        
        for (int index = 0; index < nodeList.getLength(); index++)
        {
            childElement = (Element) nodeList.item(index);
            ChartSeries series = new ChartSeries();
            series.parse2(childElement);
            seriesList.add(series);
        }
        
        // Must run after all series are parsed, since buildChart reads seriesList.
        buildChart();
    }

    public void buildChart()
    {
        if (isColumn)
        {
            chartType = ChartScript.ChartType.Bar;
        }
        else
        {
            chartType = ChartScript.ChartType.BasicBar;
        }
        
        // Categories come only from the first series; with no series they stay null and the script
        // gets an empty category list.
        List<String> categories = null;
        if (seriesList.size() > 0)
        {
            ChartSeries series = seriesList.get(0);
            categories = series.getCategories();
        }
        
        // LinkedHashMap keeps the series in document order in the generated script.
        Map<String, List<String>> datas = new LinkedHashMap<String, List<String>>();
        for (int index = 0; index < seriesList.size(); index++)
        {
            ChartSeries series = seriesList.get(index);
            String key = series.getName();
            String base = key == null ? "Series" : key;
            int suffix = index + 1;
            // Duplicate names get a numbered suffix starting at the series' 1-based position:
            // names Sales, Sales 2, Sales give keys Sales, Sales 2, Sales 3. A null name is used
            // once as a key; a later null name becomes Series plus a number, such as Series 2.
            while (datas.containsKey(key))
            {
                key = base + " " + suffix++;
            }
            datas.put(key, series.getValues());
        }

        script = new ChartScript.Builder().setId(mId).setCategories(categories).setData(datas).setChartType(chartType)
                .build();
    }
    
    @Override
    public String toHtml() throws Exception
    {
        // script stays null until parse2 has run buildChart.
        if (script != null)
        {
            return script.getScript();
        }
        return "";
    }

    @Override
    public void release()
    {   
    }
}
