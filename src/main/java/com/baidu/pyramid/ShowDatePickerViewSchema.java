/*
 * Describes a date picker call whose public name, datePicker.insert, differs from its route
 * /showDatePickerView.
 */
package com.baidu.pyramid;

public class ShowDatePickerViewSchema {
    /**
     * All five picker settings are optional strings, so start, end and value are passed as text,
     * while cb is required. Like getCommonSysInfoSync, it uses the utils authority and a dedicated
     * method with the jsonString invoke mode.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"start\",\"value\":\"string=\"}," +
                    "{\"name\":\"end\",\"value\":\"string=\"}," +
                    "{\"name\":\"mode\",\"value\":\"string=\"}," +
                    "{\"name\":\"value\",\"value\":\"string=\"}," +
                    "{\"name\":\"fields\",\"value\":\"string=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/showDatePickerView\"," +
            "\"method\":\"_naSwan._naInteraction.showDatePickerView\"," +
            "\"authority\":\"utils\"," +
            "\"name\":\"datePicker.insert\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}

/*function datePicker.insert (
        start: string=,
        end: string=,
        mode: string=,
        value: string=,
        fields: string=,
        cb: string
        );*/
