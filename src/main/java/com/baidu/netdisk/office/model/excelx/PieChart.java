/*
 * Parses a pie chart element's c:ser series and builds the same kind of ChartScript as the line
 * chart, with the pie type set in the constructor. parse2 gathers every series and then calls
 * buildChart. toHtml returns the built script text, or an empty string if there is none.
 */
package com.baidu.netdisk.office.model.excelx;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * PieChart.java 饼图
 */
public class PieChart extends Chart {
    /** 元素集合 */
    private List<ChartSeries> series = new ArrayList<ChartSeries>();

    public PieChart() {
        chartType = ChartScript.ChartType.Pie;
    }

    @Override
    public void parse2(Element element) throws Exception{
        this.element = element;
        nodeList = this.element.getElementsByTagName("c:ser");
        for (int i = 0; i < nodeList.getLength(); i++) {
            childElement = (Element) nodeList.item(i);
            ChartSeries chartSeries = new ChartSeries();
            chartSeries.parse2(childElement);
            series.add(chartSeries);
        }
        buildChart();
    }

    /**
     * 合并饼图对象
     */
    public void buildChart() {
        List<String> categories = null;
        if (series.size() > 0) {
            // Categories come from the first series only. With no series, categories stay null and
            // the data map is empty.
            categories = series.get(0).getCategories();
        }

        Map<String, List<String>> _series = new LinkedHashMap<String, List<String>>();
        for (int i = 0; i < series.size(); i++) {
            ChartSeries chartSeries = series.get(i);
            String key = chartSeries.getName();
            String base = key == null ? "" : key;
            // Duplicate names are numbered from 2, so Q1, Q1, Q1 become Q1, Q1 2 and Q1 3. The
            // LinkedHashMap keeps the series in document order.
            for (int n = 2; _series.containsKey(key); n++) {
                key = base + " " + n;
            }
            _series.put(key, chartSeries.getValues());
        }

        ChartScript.Builder builder = new ChartScript.Builder();
        script = builder.setId(mId).setCategories(categories).setData(_series).setChartType(chartType).build();
    }

    @Override
    public String toHtml() throws Exception{

        if (script != null) {
            return script.getScript();
        }
        return "";
    }

    @Override
    public void release() {
    }
}
