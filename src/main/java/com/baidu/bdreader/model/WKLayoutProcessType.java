/*
 * Holds two int codes for the layout process: PAGE as 0 and BROWSER as 1.
 */
package com.baidu.bdreader.model;

public class WKLayoutProcessType {

    public static final int WKLayoutProcessType_PAGE = 0;
    public static final int WKLayoutProcessType_BROWSER = 1;
}
