/*
 * Edits one .xls file through the jxl library: open copies an existing workbook into a writable
 * one or creates an empty one, the sheet methods point currentSheet at a sheet and append, write
 * or read text cells on it, and close writes every change to the file. Calls go open, then
 * prepareSheet or selectSheet, then cell calls, then close. Before open or after close, each other
 * method returns early, false or null, because workbook and currentSheet are null.
 */
package com.bralatec.library.threadscheduler.android.log.utils;

import java.io.File;

import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

public class ExcelFileEditor implements IEditExcel {
    private final String filePath;
    private WritableWorkbook workbook;
    private WritableSheet currentSheet;
    /**
     * Read-only source workbook of an existing file, kept open until close has written the copy
     * built from it.
     */
    private Workbook template;


    public ExcelFileEditor(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void open() {
        if (workbook != null) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.exists()) {
                template = Workbook.getWorkbook(file);
                workbook = Workbook.createWorkbook(file, template);
            } else {
                workbook = Workbook.createWorkbook(file);
            }
            // A freshly created workbook has no sheets, so currentSheet stays null until
            // prepareSheet creates one.
            if (workbook.getSheets().length > 0) {
                currentSheet = workbook.getSheet(0);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void close() throws Exception {
        if (workbook == null) {
            return;
        }
        // Changes reach the file only through write, so it must run before close; clearing the
        // fields afterwards lets a later open start over.
        workbook.write();
        workbook.close();
        if (template != null) {
            template.close();
            template = null;
        }
        workbook = null;
        currentSheet = null;
    }


    @Override
    public void prepareSheet(String sheetName, String[] columnNames) throws Exception {
        if (workbook == null) {
            return;
        }
        WritableSheet[] writableSheets = workbook.getSheets();
        for (WritableSheet writableSheet : writableSheets) {
            // Matches by suffix, so a sheet named "AppLog" is reused for sheetName "Log", and a
            // reused sheet gets no header row.
            if (writableSheet.getName().endsWith(sheetName)) {
                currentSheet = writableSheet;
                return;
            }
        }
        // The new sheet goes after the last one; it has zero rows, so the header from columnNames
        // lands in row 0, which getColumnNames reads back.
        currentSheet = workbook.createSheet(sheetName, workbook.getSheets().length);
        appendRow(columnNames);
    }

    @Override
    public void selectSheet(int index) {

        if (workbook == null) {
            return;
        }
        currentSheet = workbook.getSheet(index);
    }

    @Override
    public boolean appendRow(String[] values) throws Exception {

        if (currentSheet != null && values != null) {
            // getRows counts the used rows, so it is also the index of the first free row: after a
            // header alone, rows is 1 and the values fill row 1, one column per element.
            int rows = currentSheet.getRows();
            for (int j = 0; j < values.length; j++) {
                Label label = new Label(j, rows, values[j]);
                currentSheet.addCell(label);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean writeCell(int rowIndex, int columnIndex, String values) {
        Label label = new Label(columnIndex, rowIndex, values);
        try {
            currentSheet.addCell(label);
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
        // This passes cellIndex as the column and rowIndex as the row, the same as readRow.
        return currentSheet.getCell(cellIndex, rowIndex).getContents();
    }

    @Override
    public String[] readRow(int row) {
        if (currentSheet == null) {
            return null;
        }

        // columns is the width of the whole sheet, so every returned array has that length.
        int columns = currentSheet.getColumns();
        int rows = currentSheet.getRows();

        if (columns <= 0 || rows <= 0) {
            return null;
        }

        if (row >= rows) {
            return null;
        }

        String[] results = new String[columns];
        for (int j = 0; j < columns; j++) {
            results[j] = currentSheet.getCell(j, row).getContents();
        }
        return results;
    }

    @Override
    public String[] getColumnNames() {
        return readRow(0);
    }

}
