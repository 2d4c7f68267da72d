/*
 * Names the ubc.report route in a JSON string with no other keys.
 */
package com.baidu.pyramid;

/**
 * UbcReportRoute route define
 **/
public class UbcReportRoute {
    public static final String lkp = "{" +
            "\"name\":\"ubc.report\"" +
        "}";
}
