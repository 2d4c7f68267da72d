/*
 * Encodes, as one JSON string, the pageScrollTo bridge call, sent to
 * _naSwan._naInteraction.pageScrollTo at /pageScrollTo with invoke mode swan.method.jsonString.
 */
package com.baidu.pyramid;

/**
 * Its types use the union string|number, so the required scrollTop and the optional duration may
 * each be given as either a string or a number.
 */
public class SwanPageScrollToApi {

    // Descriptor of the swan API "pageScrollTo"
    public static final String lkp =
    "{" +
        "\"args\":[" +
            "{" +
                "\"name\":\"scrollTop\"," +
                "\"value\":\"string|number\"" +
            "}," +
            "{" +
		        "\"name\":\"duration\"," +
		        "\"value\":\"string|number=\"" +
            "}" +
        "]," + 
        "\"path\":\"/pageScrollTo\"," +
        "\"method\":\"_naSwan._naInteraction.pageScrollTo\"," +
        "\"authority\":\"swanAPI\"," +
        "\"name\":\"pageScrollTo\"," +
        "\"invoke\":\"swan.method.jsonString\"" +
     "}";
}
