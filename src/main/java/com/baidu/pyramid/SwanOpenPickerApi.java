/*
 * Encodes, as one JSON string, the picker.insert bridge call, sent to
 * _naSwan._naInteraction.openPicker at /openPicker with invoke mode swan.method.jsonString under
 * the utils authority.
 */
package com.baidu.pyramid;

/**
 * Only cb is required; title, array and current are optional. current is a single string here,
 * unlike the Array that multiPicker.insert takes.
 */
public class SwanOpenPickerApi {

    // Descriptor of the swan API "picker.insert"
    public static final String lkp = 
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"title\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"array\"," +
                    "\"value\":\"Array=\"" +
                "}," +
                "{" +
                    "\"name\":\"current\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"cb\"," +
                    "\"value\":\"string\"" +
                "}" +
            "]," +
            "\"path\":\"/openPicker\"," +
            "\"method\":\"_naSwan._naInteraction.openPicker\"," +
            "\"authority\":\"utils\"," +
            "\"name\":\"picker.insert\"," +
            "\"invoke\":\"swan.method.jsonString\"" +
        "}";
};
