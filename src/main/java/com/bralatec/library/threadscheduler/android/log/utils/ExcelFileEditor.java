package com.bralatec.library.threadscheduler.android.log.utils;

import java.io.File;

import jxl.a_2;
import jxl.write.WritableSheet;
import jxl.write.g;
import jxl.write.r;

/**
 * Keeps one writable workbook per file path and one current sheet that the row and cell calls act
 * on.
 */
public class ExcelFileEditor implements IEditExcel {
    private final String filePath;
    private r workbook;
    private WritableSheet currentSheet;


    public ExcelFileEditor(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void open() {
        // Opening twice keeps the workbook already loaded.
        if (workbook != null) {
            return;
        }
        try {
            File file = new File(filePath);
            // An existing file is opened as a writable copy of itself so its rows stay; otherwise
            // a new empty workbook is made.
            if (file.exists()) {
                workbook = a_2.___9(file, a_2.cS(file));
            } else {
                workbook = a_2.cT(file);
            }
            // A workbook with no sheets leaves currentSheet null until prepareSheet or selectSheet
            // sets one.
            if (workbook.fHx().length > 0) {
                currentSheet = workbook.acw(0);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void close() throws Exception {
        if (workbook == null) {
            return;
        }
        // The workbook is written before it is closed, so changes since open are saved only here.
        workbook.fFu();
        workbook.close();
        workbook = null;
        currentSheet = null;
    }


    @Override
    public void prepareSheet(String sheetName, String[] columnNames) throws Exception {
        if (workbook == null) {
            return;
        }
        WritableSheet[] writableSheets = workbook.fHx();
        for (WritableSheet writableSheet : writableSheets) {
            // Matching is by suffix, so a sheet named "mylog" is reused for sheetName "log".
            if (writableSheet.getName().endsWith(sheetName)) {
                currentSheet = writableSheet;
                return;
            }
        }
        // A new sheet goes after all existing ones and gets the column names as its first row; a
        // reused sheet gets no header.
        currentSheet = workbook.cr(sheetName, workbook.fHx().length);
        appendRow(columnNames);
    }

    @Override
    public void selectSheet(int index) {

        if (workbook == null) {
            return;
        }
        currentSheet = workbook.acw(index);
    }

    @Override
    public boolean appendRow(String[] values) throws Exception {

        if (currentSheet != null && values != null) {
            // The row count is the index of the next free row, so a sheet with 3 rows gets values
            // in row 3.
            int rows = currentSheet.fBC();
            for (int j = 0; j < values.length; j++) {
                g label = new g(j, rows, values[j]);
                currentSheet.___14(label);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean writeCell(int rowIndex, int columnIndex, String values) {
        // The label takes column first and row second.
        g label = new g(columnIndex, rowIndex, values);
        try {
            currentSheet.___14(label);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String readCell(int rowIndex, int cellIndex) {
        if (currentSheet == null) {
            return null;
        }
        // This passes rowIndex as the column and cellIndex as the row, the reverse of readRow.
        return currentSheet.gH(rowIndex, cellIndex).fAP();
    }

    @Override
    public String[] readRow(int row) {
        if (currentSheet == null) {
            return null;
        }

        int columns = currentSheet.fBD();
        int rows = currentSheet.fBC();

        if (columns <= 0 || rows <= 0) {
            return null;
        }

        // Rows past the last written row return null instead of empty cells.
        if (row >= rows) {
            return null;
        }

        String[] results = new String[columns];
        for (int j = 0; j < columns; j++) {
            results[j] = currentSheet.gH(j, row).fAP();
        }
        return results;
    }

    @Override
    public String[] getColumnNames() {
        return readRow(0);
    }

}
