/*
 * Holds a minimal JSON description that gives only the call name, with no args, path or method.
 */
package com.baidu.pyramid;

public class OpenPickerSchema {
    public static final String lkp = "{\"name\":\"commonUI.openPicker\"}";
}
