/*
 * Holds three int codes for a spot within a page: BEGINOFPAGE as 0, MIDDLEOFPAGE as 1 and
 * ENDOFPAGE as 2.
 */
package com.baidu.bdreader.model;

public class WKPageStates {

    public static final int BEGINOFPAGE = 0;
    public static final int MIDDLEOFPAGE = 1;
    public static final int ENDOFPAGE = 2;
}
