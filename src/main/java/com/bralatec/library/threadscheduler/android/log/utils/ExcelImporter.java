/*
 * Copies a delimited text file into an .xls sheet, one row per line. It checks the destination
 * extension, opens the editor, prepares the sheet with its header, appends each split line, and
 * then closes the editor and the scanner in finally blocks. A missing source file returns before
 * any workbook is opened.
 */
package com.bralatec.library.threadscheduler.android.log.utils;

import java.io.File;
import java.util.Scanner;

/**
 * 导入文本文件
 */
public class ExcelImporter {

    public static void importFile(String fileName, String excelFilePath, String sheetName, String[] columnNames, String separator) throws Exception {

        File file = new File(fileName);
        if (!file.exists()) {
            return;
        }
        Scanner scanner = new Scanner(file);
        try {

        File dest = new File(excelFilePath);
        String fileName2 = dest.getName();
        int index = fileName2.lastIndexOf(".");
        // "log.xls" passes, while ".xls", "log." and "log" fail, and so does "log.XLS" below,
        // because the comparison is case-sensitive.
        if (index <= 0 || (index + 1) >= fileName2.length()) {
            throw new IllegalArgumentException("only allow xls file current:" + fileName2);
        }
        String exName = fileName2.substring(index + 1, fileName2.length());

        if (!exName.equals("xls")) {
            throw new IllegalArgumentException("only allow xls file current:" + fileName2);
        }


        IEditExcel excelEditor = new ExcelFileEditor(excelFilePath);
        excelEditor.open();
        try {
        excelEditor.prepareSheet(sheetName, columnNames);

        while (scanner.hasNext()) {
            String line = scanner.nextLine();
            excelEditor.appendRow(splitLine(line, columnNames.length, separator));
        }
        } finally {
            excelEditor.close();
        }
        } finally {
            scanner.close();
        }


    }

    private static String[] splitLine(String line, int columns, String separator) {

        // split treats separator as a regex, and the -1 limit keeps trailing empty fields; a line
        // with the wrong field count becomes null, which appendRow rejects, so that line is
        // skipped.
        String[] strs = line.split(separator, -1);

        if (strs.length != columns) {
            return null;
        }

        return strs;
    }

}
