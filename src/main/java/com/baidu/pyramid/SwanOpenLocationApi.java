/*
 * Encodes, as one JSON string, the openLocation bridge call, sent to /map/openLocation through the
 * Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url under the swanAPI
 * authority.
 */
package com.baidu.pyramid;

/**
 * latitude and longitude are required and typed as strings, so coordinates travel as text; name,
 * address, scale and the ignoredApps Array are optional.
 */
public class SwanOpenLocationApi {
	
	// Descriptor of the swan API "openLocation"
	public static final String lkp = 
		"{" +
			"\"args\":[" +
		        "{" +
					"\"name\":\"latitude\"," +
					"\"value\":\"string\"" +
		        "}," +
		        "{" +
		            "\"name\":\"longitude\"," +
		            "\"value\":\"string\"" +
		        "}," +
		        "{" +
		            "\"name\":\"name\"," +
		            "\"value\":\"string=\"" +
		        "}," +
		        "{" +
		            "\"name\":\"address\"," +
		            "\"value\":\"string=\"" +
		        "}," +
		        "{" +
		            "\"name\":\"scale\"," +
		            "\"value\":\"string=\"" +
		        "}," +
		        "{" +
		            "\"name\":\"ignoredApps\"," +
		            "\"value\":\"Array=\"" +
		        "}" +
		    "]," +
		    "\"path\":\"/map/openLocation\"," +
		    "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
		    "\"authority\":\"swanAPI\"," +
		    "\"name\":\"openLocation\"," +
		    "\"invoke\":\"swan.method.url\"" +
		"}";
}
