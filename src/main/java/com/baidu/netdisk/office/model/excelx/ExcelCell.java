/*
 * Turns one worksheet cell element into an HTML table cell. The cell can be read from a
 * pull-parser stream (parseStream) or from a DOM element (parse2). Both read the reference into
 * row and column numbers and pick up a style through ExcelStyles. They then resolve the "v" text:
 * type "s" goes through SharedStrings, any other non-empty type keeps the raw text, and an untyped
 * value with a style goes through NumberFormatter. ExcelStyles must already be loaded when parsing
 * runs, and toHtml needs the merged-region and hyperlink maps the owning row sets first.
 */
package com.baidu.netdisk.office.model.excelx;

import android.graphics.Point;
import android.text.TextUtils;

import com.baidu.netdisk.office.util.OfficePaths;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;

/**
 * Excel单元格
 */
public class ExcelCell extends ExcelElement {
    /**
     * Value of the "t" attribute; null or empty means the value is untyped.
     */
    private String type;
    private String ref;
    /**
     * rowNum and colSpan are the x and y of the point OfficePaths.parseCellRef returns; ExcelRow
     * reads colSpan as this cell's column position.
     */
    protected int rowNum;
    protected int colSpan;
    private CellStyle style;
    private String content;
    protected MergedCells mergedRegions;
    /**
     * Replaced by setHyperlinks with the row's shared map, which is keyed by cell reference.
     */
    private Map<String, String> hyperlinks = new HashMap<String, String>();

    @Override
    public void parseStream(XmlPullParser xpp, InputStream pi, String tagName) throws Exception {
        this.tagName = tagName;
        // Expects the parser on this cell's start tag and stops on the matching end tag, leaving
        // the caller's next() to move past it.
        FLAG: while(true){
            int eventType = xpp.getEventType();
            switch(eventType){
            case XmlPullParser.START_TAG:
                // Attributes of the enclosing start tag were read on an earlier pass, so type and
                // style are already known when the "v" text arrives.
                if(xpp.getName().equals("v")){
                    String ret = xpp.nextText();
                    if(!TextUtils.isEmpty(type)){
                        if(type.equals("s")){
                            content = SharedStrings.getString(ret);
                        }else{
                            content = ret;
                        }
                    }else if(style == null){
                        content = ret;
                    }else{
                        content = NumberFormatter.formatValue(ret, style.getNumFmtId());
                    }
                }else{
                    // 其余起始标签都读取 r、s、t 属性
                    for(int i = 0; i < xpp.getAttributeCount(); i++){
                        String name = xpp.getAttributeName(i);
                        if("r".equals(name)){
                            ref = xpp.getAttributeValue(i);
                            if(!TextUtils.isEmpty(ref)){
                                Point rc = OfficePaths.parseCellRef(ref);
                                rowNum = rc.x;
                                colSpan = rc.y;
                            }
                        }else if("s".equals(name)){
                            // A missing or non-numeric "s" makes Integer.valueOf throw, and an
                            // index past the style list makes getCellStyle throw; either way the
                            // value is shown unformatted.
                            try{
                                style = ExcelStyles.getCellStyle(Integer.valueOf(xpp.getAttributeValue(i)));
                            }catch(Exception e){
                                style = null;
                            }
                        }else if("t".equals(name)){
                            type = xpp.getAttributeValue(i);
                        }
                    }
                }
                break;
            case XmlPullParser.END_TAG:
                if(xpp.getName().equals(this.tagName)){
                    break FLAG;
                }
                break;
            }
            xpp.next();
        }
    }

    @Override
    public void parse2(Element e) throws Exception {
        element = e;
        // DOM getAttribute yields an empty string for a missing attribute, hence the emptiness
        // checks rather than null checks.
        ref = element.getAttribute("r");
        if(!TextUtils.isEmpty(ref)){
            Point rc = OfficePaths.parseCellRef(ref);
            rowNum = rc.x;
            colSpan = rc.y;
        }

        try{
            style = ExcelStyles.getCellStyle(Integer.valueOf(element.getAttribute("s")));
        }catch(Exception exc){
            style = null;
        }
        type = element.getAttribute("t");
        // Matches "v" at any depth and uses only the first; with none, content stays null and
        // toHtml renders empty text.
        nodeList = element.getElementsByTagName("v");
        if(nodeList.getLength() > 0){
            childElement = (Element)nodeList.item(0);
            if(TextUtils.isEmpty(type)){
                if(style != null){
                    content = NumberFormatter.formatValue(childElement.getTextContent(), style.getNumFmtId());
                }else{
                    content = childElement.getTextContent();
                }
            }else{
                if(type.equals("s")){
                    content = SharedStrings.getString(childElement.getTextContent());
                }else{
                    content = childElement.getTextContent();
                }
            }
        }
    }

    @Override
    public String toHtml() throws Exception {
        // A non-null size marks this cell as the top-left of a merge; a null size for a cell
        // inside a merge yields null, so the row emits no td and the anchor's spans cover it.
        Point size = mergedRegions.getMergedSize(rowNum, colSpan);
        if(size == null){
            if(mergedRegions.containsCell(rowNum, colSpan)){
                return null;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<td ");
        if(style != null){
            sb.append("style=\"");
            sb.append(style.toHtml());
            sb.append("\" ");
        }
        // The size's x becomes rowspan and its y colspan, e.g. (2,3) gives rowspan="2"
        // colspan="3".
        if(size != null){
            sb.append("rowspan=\"");
            sb.append(size.x);
            sb.append("\" colspan=\"");
            sb.append(size.y);
            sb.append("\"");
        }
        sb.append(">");
        sb.append("\n");
        // Replaces a null value with an empty string before it is HTML-encoded, so a cell without
        // a value renders as an empty td.
        if(content == null){
            content ="";
        }
        String link = null;
        // The link is found by the cell's own reference; both the URL and the text are
        // HTML-encoded before output.
        if(ref != null){
            link = hyperlinks.get(ref);
        }
        if(link != null){
            sb.append("<a href=\"");
            sb.append(TextUtils.htmlEncode(link));
            sb.append("\">\n");
            sb.append(TextUtils.htmlEncode(content));
            sb.append("\n</a>\n");
        }else{
            sb.append(TextUtils.htmlEncode(content));
            sb.append("\n");
        }
        sb.append("</td>\n");

        return sb.toString();
    }

    @Override
    public void release(){
        type = null;
        style = null;
        content = null;
        mergedRegions = null;
        hyperlinks = null;
        ref = null;
    }

    public void setMergedRegions(MergedCells mergedRegions){
        this.mergedRegions = mergedRegions;
    }

    public void setHyperlinks(Map<String, String> hyperlinks) {
        this.hyperlinks = hyperlinks;
    }

    public int getColSpan(){
        return colSpan;
    }
}
