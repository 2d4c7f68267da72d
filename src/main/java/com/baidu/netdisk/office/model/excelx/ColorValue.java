/*
 * Turns a spreadsheet colour element into CSS colour text. A direct rgb attribute is converted as
 * is; otherwise a theme index is looked up through ThemeColors and may get a two-digit prefix
 * computed from tint. resolveColor turns six hex digits into rgb(...) and eight into rgba(...),
 * and toHtml returns the result or an empty string.
 */
package com.baidu.netdisk.office.model.excelx;

import android.text.TextUtils;

import org.w3c.dom.Element;

public class ColorValue extends ExcelElement
{
    private String colorValue;
    
    @Override
    public void parse2(Element element) throws Exception
    {
        this.element = element;
        colorValue = this.element.getAttribute("rgb");
        // An absent rgb attribute sends parsing to the theme branch; with no theme either, no
        // conversion happens.
        if (TextUtils.isEmpty(colorValue))
        {
            colorValue = this.element.getAttribute("theme");
            if (!TextUtils.isEmpty(colorValue))
            {
                try
                {
                    colorValue = ThemeColors.getColor(Integer.valueOf(colorValue)).toHtml();
                    String value = this.element.getAttribute("tint");
                    if (value != null)
                    {
                        try
                        {
                            float val = Float.valueOf(value);
                            // Maps tint to a byte: 0 gives 255 - 127 = 128 (80), -0.5 gives 192
                            // (c0), 0.5 gives 64 (40), 1 gives 0 (written 00). At -1 the result is
                            // 256, whose three hex digits match neither branch, so no prefix is
                            // added. An absent tint fails to parse and also adds no prefix.
                            float nVal = 255 - ((((1f + val) * 128)) - 1);
                            String vStr = Integer.toHexString((int) nVal);
                            if (vStr.length() == 1)
                            {
                                colorValue = "0" + vStr + colorValue;
                            }
                            else if (vStr.length() == 2)
                            {
                                colorValue = vStr + colorValue;
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            // pass
                        }
                    }
                    // With a six-digit theme colour, the prefix makes eight digits, which
                    // resolveColor reads with alpha first.
                    colorValue = resolveColor(colorValue);
                }
                catch (Exception e)
                {
                    // Any exception in the theme branch leaves no colour, so toHtml gives an empty
                    // string.
                    colorValue = null;
                }
            }
        }
        else
        {
           colorValue = resolveColor(colorValue);
        }
    }
    
    @Override
    public String toHtml() throws Exception
    {
        if (colorValue != null)
        {
            return colorValue;
        }
        return "";
    }

    private String resolveColor(String color)
    {
        // Six digits are read as RRGGBB: FF0000 gives rgb(255,0,0).
        if (color.length() == 6)
        {
            try
            {
                String hex = color.substring(0, 2);
                String hex2 = color.substring(2, 4);
                String hex3 = color.substring(4, 6);
                int rgbValue = Integer.parseInt(hex, 16);
                int rgbValue2 = Integer.parseInt(hex2, 16);
                int rgbValue3 = Integer.parseInt(hex3, 16);
                return "rgb(" + rgbValue + "," + rgbValue2 + ","
                        + rgbValue3 + ")";
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        else if (color.length() == 8)
        {
            try
            {
                // Eight digits are read as AARRGGBB with alpha scaled to 0..1: 80FF0000 gives
                // rgba(255,0,0,0.5019607843137255).
                String blankstr = color.substring(0, 2);
                String hex = color.substring(2, 4);
                String hex2 = color.substring(4, 6);
                String hex3 = color.substring(6, 8);
                int rgbValue = Integer.parseInt(hex, 16);
                int rgbValue2 = Integer.parseInt(hex2, 16);
                int rgbValue3 = Integer.parseInt(hex3, 16);
                int alphaVal = Integer.parseInt(blankstr, 16);
                double val = 1.0 * alphaVal / 255.0;
                return "rgba(" + rgbValue + "," + rgbValue2 + ","
                        + rgbValue3 + "," + val + ")";
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        // Any other length, like a non-hex digit above, returns null.
        return null;
    }

    @Override
    public void release()
    {   
    }
}
