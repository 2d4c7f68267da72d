/*
 * Names the ubc.duration.report route in a JSON string holding just a name.
 */
package com.baidu.pyramid;

/**
 * DurationReportRoute route define
 **/
public class DurationReportRoute {
    public static final String lkp = "{" +
            "\"name\":\"ubc.duration.report\"" +
        "}";
}
