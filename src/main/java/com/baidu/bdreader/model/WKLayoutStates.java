/*
 * Holds the two int state codes: LOCALSTATE as 0 and ONLINESTATE as 1.
 */
package com.baidu.bdreader.model;

/**
 * 在线状态还是本地状态
 *
 */
public class WKLayoutStates {

    public static final int LOCALSTATE = 0;
    public static final int ONLINESTATE = 1;
}
