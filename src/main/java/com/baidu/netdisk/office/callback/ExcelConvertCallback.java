/*
 * Marks a conversion callback for spreadsheets and adds nothing to IConvertCallback.
 */
package com.baidu.netdisk.office.callback;

public interface ExcelConvertCallback extends IConvertCallback {
    ;
}
