/*
 * Converts each sheet of an HSSF workbook into a standalone HTML page, writes it to a per-sheet
 * file, and reports progress to the callback on the main thread. convertWorkbook walks the sheets
 * in order and calls writeSheet for each one. writeSheet assembles the page in a StringBuilder:
 * header, a sized div, table rows from appendRow and appendCell, a colgroup, image tags for
 * pictures registered with setSheetImages, then the footer. Cell CSS comes from buildStyle, which
 * combines alignment, fill, border and font rules. sheetCount is set by convertWorkbook and read
 * by the posted callbacks, and images appear only if setSheetImages was called before conversion.
 */
package com.baidu.netdisk.office.model.excel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.netdisk.document.util.ContextUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.office.callback.IConvertCallback;
import com.baidu.netdisk.office.util.OfficePaths;
import com.baidu.netdisk.office.util.ScreenMetrics;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import org.apache.poi.hssf.converter.AbstractExcelUtils;
import org.apache.poi.hssf.converter.ExcelToHtmlUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelToHtmlConverter {

    private static final String TAG = "ExcelToHtmlConverter";

    /**
     * Built once, when the class is initialised, from the asset base path; every sheet page loads
     * jQuery, the excel script and the default stylesheet from there.
     */
    private static final String HTML_HEADER = "<html>\n"
            + "<head>\n"
            + "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\"/>\n"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=2.0,minimum-scale=0.3,user-scalable=yes\">"
            + "<script type=\"text/javascript\" src=\""
            + OfficePaths.getAssetBasePath()
            + "/jquery-1.11.3.min.js\"></script>\n"
            + "<script type=\"text/javascript\" src=\""
            + OfficePaths.getAssetBasePath()
            + "/excel/excelscript.js\"></script>\n"

            + "<link rel=\"stylesheet\" type=\"text/css\" href=\""
            + OfficePaths.getAssetBasePath()
            + "/excel/defaultexcelstyle.css\">"
            + "</head>\n" + "<body>\n";
    private static final String HTML_FOOTER = "</body>\n" + "</html>";

    private IConvertCallback callback;
    private String mFilePath;

    public ExcelToHtmlConverter(String filePath, IConvertCallback callback) {
        mFilePath = filePath;
        this.callback = callback;
    }

    /**
     * Set by convertWorkbook and read later on the main thread inside each posted callback, so it
     * holds the sheet count of the most recent workbook converted.
     */
    private int sheetCount = 0;

    /**
     * Stops at the first sheet that cannot be written and returns false; files and callbacks for
     * earlier sheets are already done by then. A workbook with no sheets returns true and triggers
     * no callbacks.
     */
    public boolean convertWorkbook(HSSFWorkbook workbook) {
        sheetCount = workbook.getNumberOfSheets();
        int i = 0;
        for (; i < sheetCount; ++i) {
            if (!writeSheet(workbook.getSheetAt(i), i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Matched to each sheet by sheet name in writeSheet; when null, no image tags are emitted.
     */
    private List<PictureInfo> sheetImages;

    public void setSheetImages(List<PictureInfo> sheetImages) {
        this.sheetImages = sheetImages;
    }

    private boolean writeSheet(HSSFSheet sheet, int id) {
        int totalWidth = computeTableWidth(sheet);

        // The larger of the two widths is used for the container calculation below.
        int screenWidth = ScreenMetrics.getScreenWidth(ContextUtils.getContext());
        int realWidth = ScreenMetrics.getDisplayWidth(ContextUtils.getContext());
        if (realWidth > screenWidth) {
            screenWidth = realWidth;
        }

        float density = ScreenMetrics.getDensity(ContextUtils.getContext());
        // The container is widened to fill the screen; the table keeps its own width.
        int divWidth = totalWidth;
        // 0.3 is the same factor as minimum-scale in the header's viewport. Example: totalWidth
        // 500, density 2, screen 1080 gives 500*2*0.3=300 < 1080, so divWidth = 1080/2/0.3 = 1800.
        if (totalWidth * density * 0.3 < screenWidth) {
            divWidth = (int) (screenWidth/density/0.3);
        }

        StringBuilder html = new StringBuilder();
        html.append(HTML_HEADER);
        // The sheet name is HTML-encoded because it is placed inside an attribute value.
        html.append("<div id=\""
                + TextUtils.htmlEncode(sheet.getSheetName())
                + "\" style=\"display:block; position:relative; width:"
                + divWidth + "\">\n");

        html.append("<table border=\"1\" style=\"border-collapse:collapse;border-spacing:0;\"" + " width=\"" + totalWidth + "\">\n");
        html.append("<tbody>\n");

        // Maps each row/column position to its merged range, so appendRow can tell which positions
        // a merge covers.
        CellRangeAddress[][] mergedRanges = ExcelToHtmlUtils
                .buildMergedRangesMap(sheet);

        // Set the total number of columns.
        int totalColumns = 1;
        // Null and zero-height rows produce no tr. totalColumns ends as the largest column count
        // returned by appendRow, and is never below 1.
        for (int r = sheet.getFirstRowNum(); r <= sheet.getLastRowNum(); r++) {
            HSSFRow row = sheet.getRow(r);

            if (null == row || row.getZeroHeight())
                continue;

            // Set the total number of columns to maximum value.
            totalColumns = Math.max(
                    appendRow(mergedRanges, row, html),
                    totalColumns);
        }
        html.append("</tbody>\n");

        // The colgroup is written after tbody but still inside the table, covering only the first
        // totalColumns columns.
        appendColGroup(sheet, totalColumns, html);

        // Images are matched by sheet name and placed absolutely, using the CSS from PictureInfo.
        // An exception while building them stops adding images, but the sheet is still written.
        if(sheetImages!=null) {
            try {
                for (PictureInfo picture : sheetImages) {
                    if (picture.sheet.getSheetName().equals(sheet.getSheetName())) {
                        html.append("<img src=\"123\" ");
                        String positionStyle = picture.getPositionStyle();
                        html.append("style=\"position:absolute;" + positionStyle + "\">\n");
                    }
                }
            } catch (Exception e) {
            }
        }


        html.append("</table>\n");
        html.append("</div>\n");
        html.append(HTML_FOOTER);

        OutputStreamWriter writer = null;
        try {
            // The file is opened in overwrite mode. If the file already exists, its current content
            // is replaced by the new HTML.
            writer = new OutputStreamWriter(
                    new FileOutputStream(OfficePaths.getSheetHtmlPath(mFilePath,
                            id, "xls"), false));
            writer.write(html.toString());
            writer.flush();
            Logger2.d(TAG, "write sheet " + id + " success");

            // Posting to the main looper makes onPartComplete run on the UI thread whichever
            // thread does the conversion; it receives the zero-based sheet index and the total
            // count.
            Handler handler = new Handler(Looper.getMainLooper());
            final int finalI = id;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPartComplete(finalI, sheetCount);
                }
            });

        } catch (FileNotFoundException e) {
            Logger2.e(TAG, e.getMessage(), e);
            return false;
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
            return false;
        } finally {
            // Closed in finally so the stream is released on both success and failure; a close
            // error is only logged and does not change the result.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                }
            }
        }
        return true;
    }

    /**
     * The colgroup's width attribute is the sum of the same per-column pixel widths written to
     * each col element.
     */
    private void appendColGroup(HSSFSheet sheet, int totalColumns,
                                StringBuilder html) {
        html.append("<colgroup ");
        int tblWidth = 0;

        StringBuilder builderCols = new StringBuilder();

        for (int i = 0; i < totalColumns; i++) {
            tblWidth += getColumnWidth(sheet, i);
            builderCols.append("<col width=\"" + getColumnWidth(sheet, i)
                    + "\">\n");
        }

        html.append("width=\"" + tblWidth + "\">\n");
        html.append(builderCols);
        html.append("</colgroup>\n");
    }

    /**
     * POI reports column width in 1/256 of a character width; AbstractExcelUtils converts that
     * into pixels.
     */
    protected static int getColumnWidth(HSSFSheet sheet, int columnIndex) {
        int charWidth = sheet.getColumnWidth(columnIndex);
        return AbstractExcelUtils.getColumnWidthInPx(charWidth);
    }

    /**
     * Emits one tr and returns one more than the index of the last column whose text is non-empty,
     * or 1 if there is none. Example: cells "a" at 0, "" at 2 and "b" at 3 give lastCol 3, so it
     * returns 4.
     */
    private int appendRow(CellRangeAddress[][] mergedRanges,
                          HSSFRow row, StringBuilder html) {
        // Row height is stored in 1/20 point, so 300 becomes 15.0pt.
        html.append("<tr style=" + "\"height:" + (row.getHeight() / 20f) + "pt;\"" + ">\n");

        int lastCol = 0;
        for (int i = 0; i < row.getLastCellNum(); i++) {

            // Skip hidden columns.
            if (row.getSheet().isColumnHidden(i))
                continue;

            CellRangeAddress range = AbstractExcelUtils.getMergedRange(mergedRanges,
                    row.getRowNum(), i);

            // Only the top-left position of a merged range emits a td, carrying the spans. The
            // other positions it covers are skipped so the HTML grid stays aligned.
            if (range != null) {
                if (range.getFirstColumn() != i
                        || range.getFirstRow() != row.getRowNum())
                    continue;
            }

            // Remember the last column that holds non-empty content.
            if (!appendCell(row.getCell(i), html, range)) {
                lastCol = i;
            }
        }
        html.append("</tr>\n");
        return lastCol + 1;
    }

    /**
     * Writes one td and returns true when the cell is null or its trimmed text is empty. A null
     * cell gets an empty td with no style.
     */
    private boolean appendCell(HSSFCell cell,
                               StringBuilder html, CellRangeAddress range) {
        html.append("<td ");

        if (cell == null) {
            html.append("></td>\n");
            return true;
        }

        final HSSFCellStyle cellStyle = cell.getCellStyle();
        html.append("style=\"");
        final String explicitStyle = buildStyle(cell.getRow().getSheet()
                .getWorkbook(), cellStyle);
        html.append(explicitStyle);
        html.append("\" ");

        // Spans are inclusive counts: a merge over columns 2 to 4 gives colspan 3, and single-row
        // or single-column ranges get no span attribute.
        if (range != null) {
            if (range.getFirstColumn() != range.getLastColumn()) {
                html.append("colspan=\""
                        + (range.getLastColumn() - range.getFirstColumn() + 1)
                        + "\" ");
            }
            if (range.getFirstRow() != range.getLastRow()) {
                html.append("rowspan=\""
                        + (range.getLastRow() - range.getFirstRow() + 1)
                        + "\" ");
            }
        }

        html.append(">");

        String value;
        // Formulas are not re-evaluated; their cached result type decides how the text is
        // produced.
        switch (cell.getCellType()) {
            case HSSFCell.CELL_TYPE_STRING:
                value = cell.getRichStringCellValue().getString();
                break;
            case HSSFCell.CELL_TYPE_NUMERIC:
                value = new HSSFDataFormatter().formatCellValue(cell);
                break;
            case HSSFCell.CELL_TYPE_FORMULA:
                switch (cell.getCachedFormulaResultType()) {
                    case HSSFCell.CELL_TYPE_STRING:
                        HSSFRichTextString str = cell.getRichStringCellValue();
                        if (str != null && str.length() > 0) {
                            value = (str.toString());
                        } else {
                            value = "";
                        }
                        break;
                    case HSSFCell.CELL_TYPE_NUMERIC:
                        // Numeric formula results are formatted with the cell style's data format
                        // index and format string.
                        if (explicitStyle != null) {
                            HSSFDataFormatter df = new HSSFDataFormatter();
                            value = df.formatRawCellContents(cell.getNumericCellValue(),
                                    cellStyle.getDataFormat(), cellStyle.getDataFormatString());
                        } else {
                            value = String.valueOf(cell.getNumericCellValue());
                        }
                        break;
                    case HSSFCell.CELL_TYPE_BOOLEAN:
                        value = String.valueOf(cell.getBooleanCellValue());
                        break;
                    case HSSFCell.CELL_TYPE_ERROR:
                        value = ErrorEval.getText(cell.getErrorCellValue());
                        break;
                    default:
                        value = "";
                }
                break;
            case HSSFCell.CELL_TYPE_BOOLEAN:
                value = String.valueOf(cell.getBooleanCellValue());
                break;
            case HSSFCell.CELL_TYPE_ERROR:
                value = ErrorEval.getText(cell.getErrorCellValue());
                break;
            case HSSFCell.CELL_TYPE_BLANK:
                value = "";
                break;
            default:
                return true;
        }

        // Trimming happens before encoding and before the emptiness test, so a whitespace-only
        // cell counts as empty.
        value = value.trim();

        html.append(TextUtils.htmlEncode(value));
        html.append("</td>\n");

        return TextUtils.isEmpty(value);
    }

    /**
     * Always starts with white-space:pre-wrap so spaces and line breaks in cell text survive;
     * alignment, fill, the four borders and font rules follow in that order.
     */
    protected String buildStyle(HSSFWorkbook wb, HSSFCellStyle cellStyle) {
        StringBuilder style = new StringBuilder();

        style.append("white-space:pre-wrap;");
        ExcelToHtmlUtils.appendAlign(style, cellStyle.getAlignment());

        // Fill
        if (cellStyle.getFillPattern() != HSSFCellStyle.NO_FILL) {
            // A solid fill uses the foreground colour. Any other pattern is shown as the flat
            // background colour, and no colour is written when the style returns null.
            if (cellStyle.getFillPattern() == HSSFCellStyle.SOLID_FOREGROUND) {
                HSSFColor bgColor = cellStyle.getFillForegroundColorColor();
                if (bgColor != null) {
                    String bgColorStr = AbstractExcelUtils.getColor(bgColor);
                    style.append("background-color:" + bgColorStr + ";");
                }
            } else {
                HSSFColor bgColor = cellStyle.getFillBackgroundColorColor();
                if (bgColor != null) {
                    String bgColorStr = AbstractExcelUtils.getColor(bgColor);
                    style.append("background-color:" + bgColorStr + ";");
                }
            }
        }

        appendBorder(wb, style, "top", cellStyle.getBorderTop(),
                cellStyle.getTopBorderColor());
        appendBorder(wb, style, "right", cellStyle.getBorderRight(),
                cellStyle.getRightBorderColor());
        appendBorder(wb, style, "bottom", cellStyle.getBorderBottom(),
                cellStyle.getBottomBorderColor());
        appendBorder(wb, style, "left", cellStyle.getBorderLeft(),
                cellStyle.getLeftBorderColor());

        // Font
        final HSSFFont font = cellStyle.getFont(wb);
        appendFont(wb, style, font);

        return style.toString();
    }

    /**
     * Writes nothing for BORDER_NONE; otherwise emits "border-<type>:<width> <style>[ <color>];",
     * leaving out the colour when the custom palette has no entry for the index.
     */
    private void appendBorder(HSSFWorkbook hssfWorkbook, StringBuilder style,
                              String type, short border, short colorIndex) {
        if (border != HSSFCellStyle.BORDER_NONE) {
            StringBuilder borderStyle = new StringBuilder();
            borderStyle.append(AbstractExcelUtils.getBorderWidth(border));
            borderStyle.append(' ');
            borderStyle.append(AbstractExcelUtils.getBorderStyle(border));
            HSSFColor customHSSFColor = hssfWorkbook.getCustomPalette().getColor(colorIndex);
            if (customHSSFColor != null) {
                borderStyle.append(' ');
                borderStyle
                        .append(AbstractExcelUtils.getColor(customHSSFColor));
            }
            style.append("border-" + type + ":" + borderStyle + ";");
        }
    }

    /**
     * Adds bold, palette colour, point size (only when non-zero) and italic; any font property
     * left at its default adds no rule.
     */
    void appendFont(HSSFWorkbook hssfWorkbook, StringBuilder style, HSSFFont font) {
        if (font.getBoldweight() == HSSFFont.BOLDWEIGHT_BOLD) {
            style.append("font-weight:bold;");
        }

        HSSFColor customHSSFColor = hssfWorkbook.getCustomPalette().getColor(font.getColor());
        if (customHSSFColor != null) {
            style.append("color: " + AbstractExcelUtils.getColor(customHSSFColor) + "; ");
        }

        if (font.getFontHeightInPoints() != 0) {
            style.append("font-size:" + font.getFontHeightInPoints() + "pt;");
        }
        if (font.getItalic()) {
            style.append("font-style:italic;");
        }
    }

    /**
     * Calculate the total table width so that HTML exporter is able to set table cells' width according to Excel Sheet,
     * which have a great affect on final layout.
     *
     * @return the total table width
     */
    public int computeTableWidth(HSSFSheet sheet)
    {
        Logger2.d(TAG, "findTotalTableWidth getPhysicalNumberOfRows:" + sheet.getPhysicalNumberOfRows());
        // 1. find the max column number of Excel Sheet.
        int i = 0;
        int maxClumns = 0;
        // Iterates row indices from 0 up to and including the last row number.
        for (i = 0;i<=sheet.getLastRowNum();i++)
        {
            HSSFRow row = sheet.getRow(i);
            if (row == null)
            {
                continue;
            }
            int maxCell = 0;
            int j;
            // maxCell holds the highest index of a non-null cell. After the increment, a row with
            // cells at 0 and 4 counts as 5 columns, and a row with no non-null cells still counts
            // as 1.
            for (j = 0;j<row.getLastCellNum();j++)
            {
                if (row.getCell(j)!= null)
                {
                    maxCell = j;
                }
            }
            maxCell++;
            maxClumns = Math.max(maxClumns, maxCell);
        }
        Logger2.d(TAG, "maxClumns:" + maxClumns);
        // 2. find the total table width
        int totalWidth = 0;
        // Columns are summed with the same pixel conversion that appendColGroup uses, so the table
        // width and colgroup agree for the same column count.
        for (i = 0; i < maxClumns; i++)
        {
            totalWidth += getColumnWidth(sheet, i);
        }
        Logger2.d(TAG, "findTotalTableWidth total width:" + totalWidth);
        return totalWidth;
    }
}
