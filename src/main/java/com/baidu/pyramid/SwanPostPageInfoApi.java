/*
 * Encodes, as one JSON string, the pageInfo.post bridge call, sent to /postPageInfo through the
 * Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url.
 */
package com.baidu.pyramid;

/**
 * type and url are required strings, while the pageInfo Object carries a trailing = and may be
 * omitted.
 */
public class SwanPostPageInfoApi {

    // Descriptor of the swan API "pageInfo.post"
    public static final String lkp =
    	"{" +
    		"\"args\":[" +
	    		"{" +
	    			"\"name\":\"pageInfo\"," +
	    			"\"value\":\"Object=\"" +
	    		"}," +
	    		"{" +
	    			"\"name\":\"type\"," +
	    			"\"value\":\"string\"" +
	    		"}," +
	    		"{" +
	    			"\"name\":\"url\"," +
	    			"\"value\":\"string\"" +
	    		"}" +
	    	"]," +
	        "\"path\":\"/postPageInfo\"," +
	        "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
	        "\"authority\":\"swanAPI\"," +
	        "\"name\":\"pageInfo.post\"," +
	        "\"invoke\":\"swan.method.url\"" +
        "}";
}
