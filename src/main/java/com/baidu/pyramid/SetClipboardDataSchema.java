/*
 * JSON constant for setClipboardData taking one data string and calling _naSystem.setClipboardData
 * with jsonString invoke.
 */
package com.baidu.pyramid;

public class SetClipboardDataSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"data\",\"value\":\"string\"}]," +
            "\"path\":\"/setClipboardData\",\"method\":\"_naSwan._naSystem.setClipboardData\",\"authority\":" +
            "\"swanAPI\",\"name\":\"setClipboardData\",\"invoke\":\"swan.method.jsonString\"}";




}
