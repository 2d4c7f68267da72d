/*
 * Reads a cell format's font, fill and number-format ids and renders inline style text. Font and
 * fill are looked up by id through ExcelStyles, and toHtml joins the fill's text, the font's text
 * and a fixed black one-pixel border.
 */
package com.baidu.netdisk.office.model.excelx;

import org.w3c.dom.Element;

public class CellStyle extends ExcelElement
{
    private CellFont font;
    
    private int numFmtId = 0;

    private CellFill fill;

    @Override
    public void parse2(Element element) throws Exception
    {
        this.element = element;
        try
        {
            // A missing or non-numeric fontId makes Integer.valueOf throw NumberFormatException
            // and leaves no font; any other exception from the lookup leaves parse2.
            font = ExcelStyles.getFont(Integer.valueOf(this.element.getAttribute("fontId")));
        }
        catch (NumberFormatException e)
        {
            // not a number!
        	font = null;
        }
        try
        {
            fill = ExcelStyles.getFill(Integer.valueOf(this.element.getAttribute("fillId")));
        }
        catch (NumberFormatException e)
        {
            // not a number!
        	fill = null;
        }
        try
        {
            // Unlike the two lookups above, every exception is caught here and the id falls back
            // to 0.
            numFmtId = Integer.valueOf(this.element.getAttribute("numFmtId"));
        }
        catch (Exception e)
        {
            // not a number!
        	numFmtId = 0;
        }

    }

    @Override
    public String toHtml() throws Exception
    {
        StringBuilder builder = new StringBuilder();
        if (fill != null)
        {
            builder.append(fill.toHtml());
        }
        if (font != null)
        {
            builder.append(font.toHtml());
        }
        // Appended even when fill and font are null, so the result is never empty.
        builder.append("border:solid #000 1px;");
        return builder.toString();
    }

    public int getNumFmtId()
    {
        return numFmtId;
    }

    @Override
    public void release()
    {
    }
}
