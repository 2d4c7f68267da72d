/*
 * JSON constant for the request call at /request, bound to _naNetwork.request. It is the only
 * schema here with invoke mode swan.method.json. url is the only arg without a trailing =, and
 * data accepts string|object=.
 */
package com.baidu.pyramid;

public class RequestSchema {

    /**
     * The argument named method in the args list is separate from the top-level method key, which
     * names _naNetwork.request.
     */
    public static final String lkp = "{\"args\":[{\"name\":\"url\",\"value\":\"string\"}," +
            "{\"name\":\"ext\",\"value\":\"object=\"},{\"name\":\"data\",\"value\":\"string|object=\"}," +
            "{\"name\":\"header\",\"value\":\"object=\"},{\"name\":\"method\",\"value\":\"string=\"}," +
            "{\"name\":\"dataType\",\"value\":\"string=\"},{\"name\":\"responseType\",\"value\":\"string=\"}," +
            "{\"name\":\"ping\",\"value\":\"boolean=\"},{\"name\":\"__plugin__\",\"value\":\"string=\"}," +
            "{\"name\":\"cb\",\"value\":\"string=\"},{\"name\":\"__requestDataType__\",\"value\":\"string=\"}]," +
            "\"path\":\"/request\",\"method\":\"_naSwan._naNetwork.request\",\"authority\":\"swanAPI\",\"name\":" +
            "\"request\",\"invoke\":\"swan.method.json\"}";




}
