/*
 * Holds one private constant naming the ALS event; being private, only this class can read it.
 */
package com.baidu.searchbox.ad.jsbridge;

public class AlsEventNames {
    private static final String ALS_EVENT_NAME = "adAlsEvent";
}
