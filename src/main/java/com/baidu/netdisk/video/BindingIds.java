/*
 * Integer ids for the bindable variables isEditMode and videoMark, plus all.
 */
package com.baidu.netdisk.video;

public class BindingIds {
    public static final int all = 0;
    public static final int isEditMode = 1;
    public static final int videoMark = 2;
}
