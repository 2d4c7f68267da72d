/*
 * A name-only JSON constant for commonUI.showSoftInput, with no args, path, method or invoke keys.
 */
package com.baidu.pyramid;

public class CommonUiShowSoftInputSchema {


    public static final String lkp = "{\"name\":\"commonUI.showSoftInput\"}";
}
