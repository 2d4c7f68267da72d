/*
 * Describes the addToDesktop call as a JSON string with a single cb argument.
 */
package com.baidu.pyramid;

/**
 * AddToDesktopRoute route define
 **/
public class AddToDesktopRoute {
    /**
     * Unlike the url-style routes, its path is just "/" and its invoke style is jsonString, with
     * the method naming an addToDesktop function rather than a dispatch entry.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/\"," +
            "\"method\":\"_naSwan._naUtils.addToDesktop\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"addToDesktop\"," +
            "\"invoke\":\"swan.method.jsonString\"" +
        "}";
}
