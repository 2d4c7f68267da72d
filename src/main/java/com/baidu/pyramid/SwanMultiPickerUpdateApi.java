/*
 * Encodes, as one JSON string, the multiPicker.update bridge call, sent to
 * _naSwan._naInteraction.updateMultiPicker at /updateMultiPicker with invoke mode
 * swan.method.jsonString under the utils authority.
 */
package com.baidu.pyramid;

/**
 * column, array and current are optional and cb is required; column and current are typed as
 * strings, while array is an Array.
 */
public class SwanMultiPickerUpdateApi {

    // Descriptor of the swan API "multiPicker.update"
    public static final String lkp = 
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"column\"," +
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
            "\"path\":\"/updateMultiPicker\"," +
            "\"method\":\"_naSwan._naInteraction.updateMultiPicker\"," +
            "\"authority\":\"utils\"," +
            "\"name\":\"multiPicker.update\"," +
            "\"invoke\":\"swan.method.jsonString\"" +
        "}";
}
