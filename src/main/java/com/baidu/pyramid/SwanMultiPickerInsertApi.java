/*
 * Encodes, as one JSON string, the multiPicker.insert bridge call, sent to
 * _naSwan._naInteraction.openMultiPicker at path /openMultiPicker with invoke mode
 * swan.method.jsonString, under the utils authority rather than swanAPI.
 */
package com.baidu.pyramid;

/**
 * Only cb is required; title, array, current and type are optional. current is an Array here,
 * whereas multiPicker.update declares current as a string.
 */
public class SwanMultiPickerInsertApi {

    // Descriptor of the swan API "multiPicker.insert"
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
                    "\"value\":\"Array=\"" +
                "}," +
                "{" +
                    "\"name\":\"type\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"cb\"," +
                    "\"value\":\"string\"" +
                "}" +
            "]," +
            "\"path\":\"/openMultiPicker\"," +
            "\"method\":\"_naSwan._naInteraction.openMultiPicker\"," +
            "\"authority\":\"utils\"," +
            "\"name\":\"multiPicker.insert\"," +
            "\"invoke\":\"swan.method.jsonString\"" +
        "}";
}
