/*
 * Holds one column's width as a public, mutable float.
 */
package com.baidu.netdisk.office.model.excelx;

public class ColumnInfo {
    public float width;
}
