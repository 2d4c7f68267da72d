/*
 * Dotted file extensions of the six Office formats, as string constants.
 */
package com.baidu.netdisk.office.constant;

public interface OfficeType {
    String DOC = ".doc";
    String DOCX = ".docx";
    String XLS = ".xls";
    String XLSX = ".xlsx";
    String PPT = ".ppt";
    String PPTX = ".pptx";

}
