/*
 * Generates an HTML script block that calls highcharts through jQuery on the element with the
 * given id. Builder collects the id, chart type, categories and a map from series name to value
 * strings. getScript chooses one of four generators by type: Bar gives a column chart, BasicBar a
 * horizontal bar chart, Line the default chart and Pie a pie chart. Text values go through
 * escapeJs and numbers through toJsNumber before being written.
 */
package com.baidu.netdisk.office.model.excelx;

import java.util.List;
import java.util.Map;

public class ChartScript
{
    public enum ChartType
    {
        /**
         * Only Bar, BasicBar, Pie and Line have a generator; ChartType makes getScript return an
         * empty string.
         */
        Bar, Line, Pie, ChartType, BasicBar
    }
    
    private String id;
    
    private ChartType chartType;
    
    private List<String> categories;
    
    private Map<String, List<String>> mData;
    
    private ChartScript()
    {
    }
    
    public String getScript()
    {
        // Returns an empty string unless id, type and data were all set on the Builder; categories
        // may stay null.
        if (id == null || chartType == null || mData == null)
        {
            return "";
        }
        
        switch (chartType)
        {
            case Bar:
                return buildColumnScript();
            case BasicBar:
                return buildBarScript();
            case Pie:
                return buildPieScript();
            case Line:
                return buildDefaultScript();
        }
        return "";
    }
    
    /**
     * Column charts get a shared HTML tooltip whose footer shows each value with one decimal and a
     * fixed mm unit, and columns with 0.2 point padding and no border.
     */
    private static final String COLUMN_OPTIONS = 
             "        tooltip: {\n            headerFormat: '<span style=\"font-size:10px\">{point.key}</span>',\n"
            +"            pointFormat: '' +\n                '',\n"
            +"            footerFormat: '<table><tbody><tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>{point.y:.1f} mm</b></td></tr></tbody></table>',\n"
            + "            shared: true,\n"
            + "            useHTML: true\n"
            + "        },\n"
            + "        plotOptions: {\n"
            + "            column: {\n"
            + "                pointPadding: 0.2,\n"
            + "                borderWidth: 0\n"
            + "            }\n"
            + "        },\n";
    
    /**
     * Shared by the bar, line and column scripts: a vertical legend at the right, centred
     * vertically, with no border.
     */
    private static final String LEGEND_OPTIONS = 
             "        legend: {\n            layout: 'vertical',\n"
            +"            align: 'right',\n"
            +"            verticalAlign: 'middle',\n"
            +"            borderWidth: 0\n"
            +"        },\n";
    
    /**
     * Pie tooltips and data labels show each slice as a percentage with one decimal.
     */
    private static final String PIE_OPTIONS = 
             "       tooltip: {\n"
            +"    \t    pointFormat: '{series.name}: <b>{point.percentage:.1f}%</b>'\n"
            +"        },\n" 
            +"        plotOptions: {\n"
            +"            pie: {\n"
            +"                dataLabels: {\n"
            +"                    format: '<b>{point.name}</b>: {point.percentage:.1f} %'\n"
            +"                }\n"
            +"            }\n"
            +"        },\n";

    // Makes document text safe inside a single-quoted JavaScript string within a <script> block
    private static String escapeJs(String text)
    {
        if (text == null)
        {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again. Quotes and line breaks are escaped to keep the single-quoted literal
        // on one line, and < becomes \x3c so text such as </script> does not close the script
        // element. Example: it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("<", "\\x3c");
    }

    // Writes a cached series value as a JavaScript number literal, or null when it is not a number
    private static String toJsNumber(String value)
    {
        if (value == null)
        {
            return "null";
        }
        try
        {
            // Double.parseDouble also accepts NaN and Infinity, which the check below turns into
            // null like any other non-number. Examples: " 12 " gives 12.0, 3.50 gives 3.5, and abc
            // or a null gap gives null.
            double number = Double.parseDouble(value.trim());
            if (Double.isNaN(number) || Double.isInfinite(number))
            {
                return "null";
            }
            return String.valueOf(number);
        }
        catch (NumberFormatException e)
        {
            return "null";
        }
    }

    /**
     * Each series becomes one slice, named by its key and sized by its first value only. Unlike
     * the other generators, the highcharts call is not wrapped in a jQuery ready function, so it
     * runs as soon as the script is read.
     */
    private String buildPieScript()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("<script>\n");
        builder.append("$('#" + id + "').highcharts({\n");
        builder.append("title: {\n" + "text: ''\n" + "},");
        builder.append(PIE_OPTIONS);
        builder.append("series: [{\n");
        builder.append("type:'pie',\n");
        builder.append("data:[\n");
        
        for (String name : mData.keySet())
        {
            List<String> values = mData.get(name);
            builder.append("['" + escapeJs(name) + "'," + toJsNumber(values.get(0)) + "],\n");
        }
        
        builder.append("]\n").append("}]\n").append("});\n").append("</script>\n");
        return builder.toString();
    }
    
    /**
     * Horizontal bars: categories go on the x axis, then one series object per map entry in map
     * order. Each category, value and series object is followed by a comma, including the last,
     * which JavaScript array and object literals accept.
     */
    private String buildBarScript()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("<script>\n");
        builder.append("$(function () {\n");
        builder.append("$('#" + id + "').highcharts({\n");
        builder.append("chart: {\n type: 'bar'\n},\n");
        builder.append("title: {\n" + "text: ''\n" + "},");
        builder.append("xAxis: {\n");
        builder.append("categories:[");
        
        if (categories != null)
        {
            for (int index = 0; index < categories.size(); index++)
            {
                builder.append("'" + escapeJs(categories.get(index)) + "',");
            }
        }
        
        builder.append("]\n");
        builder.append("},\n");
        builder.append("yAxis: {\n" + "title: {\n" + "text: ''\n" + "}\n" + "},");
        builder.append(LEGEND_OPTIONS);
        builder.append("series: [\n");
        
        // Example: an entry Sales with values 1 and x is written as { name:'Sales',
        // data:[1.0,null,] },.
        for (String name : mData.keySet())
        {
            builder.append("{ name:'" + escapeJs(name) + "',\n");
            builder.append("data:[");
            
            List<String> values = mData.get(name);
            for (int index = 0; index < values.size(); index++)
            {
                builder.append(toJsNumber(values.get(index)));
                builder.append(",");
            }
            builder.append("]\n");
            builder.append("},\n");
        }
        builder.append("]").append("});\n").append("});\n").append("</script>\n");
        return builder.toString();
    }
    
    /**
     * Same layout as buildBarScript but with no chart type option, so highcharts draws its default
     * line chart.
     */
    private String buildDefaultScript()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("<script>\n");
        builder.append("$(function () {\n");
        builder.append("$('#" + id + "').highcharts({\n");
        builder.append("title: {\n" + "text: ''\n" + "},");
        builder.append("xAxis: {\n");
        builder.append("categories:[");
        
        if (categories != null)
        {
            for (int index = 0; index < categories.size(); index++)
            {
                builder.append("'" + escapeJs(categories.get(index)) + "',");
            }
        }
        
        builder.append("]\n");
        builder.append("},\n");
        builder.append("yAxis: {\n" + "title: {\n" + "text: ''\n" + "}\n" + "},");
        builder.append(LEGEND_OPTIONS);
        builder.append("series: [\n");
        
        for (String name : mData.keySet())
        {
            builder.append("{ name:'" + escapeJs(name) + "',\n");
            builder.append("data:[");
            
            List<String> values = mData.get(name);
            for (int index = 0; index < values.size(); index++)
            {
                builder.append(toJsNumber(values.get(index)));
                builder.append(",");
            }
            builder.append("]\n");
            builder.append("},\n");
        }
        builder.append("]").append("});\n").append("});\n").append("</script>\n");
        return builder.toString();
    }
    
    /**
     * Same layout as buildBarScript, with chart type column and COLUMN_OPTIONS placed before the
     * legend.
     */
    private String buildColumnScript()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("<script>\n");
        builder.append("$(function () {\n");
        builder.append("$('#" + id + "').highcharts({\n");
        builder.append("chart: {\n type: 'column'\n},\n");
        builder.append("title: {\n" + "text: ''\n" + "},");
        builder.append("xAxis: {\n");
        builder.append("categories:[");
        
        if (categories != null)
        {
            for (int index = 0; index < categories.size(); index++)
            {
                builder.append("'" + escapeJs(categories.get(index)) + "',");
            }
        }
        
        builder.append("]\n");
        builder.append("},\n");
        builder.append("yAxis: {\n" + "title: {\n" + "text: ''\n" + "}\n" + "},");
        builder.append(COLUMN_OPTIONS);
        builder.append(LEGEND_OPTIONS);
        builder.append("series: [\n");
        
        for (String name : mData.keySet())
        {
            builder.append("{ name:'" + escapeJs(name) + "',\n");
            builder.append("data:[");
            
            List<String> values = mData.get(name);
            for (int index = 0; index < values.size(); index++)
            {
                builder.append(toJsNumber(values.get(index)));
                builder.append(",");
            }
            builder.append("]\n");
            builder.append("},\n");
        }
        builder.append("]").append("});\n").append("});\n").append("</script>\n");
        return builder.toString();
    }
    
    /**
     * Fluent setters return the builder for chaining; any field left unset stays null.
     */
    public static class Builder{
        
        private String id;
        
        private ChartType chartType = null;
        
        private List<String> categories = null;
        
        private Map<String, List<String>> data = null;  
        
        /**
         * The list and map are stored by reference, not copied, so changing them after build
         * changes the generated script.
         */
        public ChartScript build(){
            ChartScript script = new ChartScript();
            script.id = id;
            script.chartType = chartType;
            script.categories = categories;
            script.mData = data;
            return script;
        }
        
        public Builder setId(String id){
            this.id = id;
            return this;
        }
        
        public Builder setChartType(ChartType chartType){
            this.chartType = chartType;
            return this;
        }
        
        public Builder setCategories(List<String> categories){
            this.categories = categories;
            return this;
        }
        
        public Builder setData(Map<String, List<String>> data){
            this.data = data;
            return this;
        }
    }
}
