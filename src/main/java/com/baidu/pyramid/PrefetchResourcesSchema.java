/*
 * JSON constant for prefetchResources taking image and video, each typed Array=, and calling the
 * _naPrefetch native method with jsonString invoke instead of the bridge dispatch.
 */
package com.baidu.pyramid;

public class PrefetchResourcesSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"image\",\"value\":\"Array=\"}," +
            "{\"name\":\"video\",\"value\":\"Array=\"}],\"path\":\"/prefetchResources\",\"method\":\"_naSwan" +
            "._naPrefetch.prefetchResources\",\"authority\":\"swanAPI\",\"name\":\"prefetchResources\"," +
            "\"invoke\":\"swan.method.jsonString\"}";




}
