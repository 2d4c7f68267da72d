package com.bralatec.library.threadscheduler.android.log.utils;

/**
 * Edits one sheet of a spreadsheet file; open must run before the sheet calls, and close writes
 * the changes out.
 */
public interface IEditExcel {
    /**
     * 准备Sheet
     *
     * @param sheetName
     * @param columnNames
     */
    void prepareSheet(String sheetName, String[] columnNames) throws Exception;

    /**
     * 选择Sheet
     *
     * @param index
     */
    void selectSheet(int index);

    /**
     * 读取行
     *
     * @param row
     */
    String[] readRow(int row);

    /**
     * 追加行
     *
     * @param values
     */
    boolean appendRow(String[] values) throws Exception;

    /**
     * 写入单元格
     *
     * @param rowIndex
     * @param cellIndex
     * @param values
     */
    boolean writeCell(int rowIndex, int cellIndex, String values);

    /**
     * 打开
     */
    void open() throws Exception;

    /**
     * 关闭
     */
    void close() throws Exception;

    /**
     * 读取列名
     */

    String[] getColumnNames();

    /**
     * 读取单元格内容
     *
     * @param rowIndex
     * @param cellIndex
     */
    String readCell(int rowIndex, int cellIndex);


}
