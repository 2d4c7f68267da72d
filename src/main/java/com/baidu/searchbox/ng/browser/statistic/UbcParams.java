/*
 * Holds the string constants shared by the UBC statistic builders: the tool event ID, the JSON
 * keys, and the values used for "type" and "from".
 */
package com.baidu.searchbox.ng.browser.statistic;

/**
 * UBC 统计参数常量
 */
public class UbcParams {

    // UBC ID
    public static final String UBC_ID_TOOL = "810";

    // common
    public static final String TYPE = "type";
    public static final String FROM = "from";
    public static final String VALUE = "value";
    public static final String PAGE = "page";
    public static final String SOURCE = "source";
    public static final String EXT = "ext";

    // type
    public static final String SHOW = "show";

    // value
    public static final String VALUE_TOOL = "tool";

    /**
     * ToolStatistic writes this under TYPE for click events, alongside SHOW for show events.
     */
    public static final String VALUE_CLICK = "click";
}
