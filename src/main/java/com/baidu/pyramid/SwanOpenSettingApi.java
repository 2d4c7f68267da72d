/*
 * Encodes, as one JSON string, the openSetting bridge call: one required cb, sent to /openSetting
 * through the Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url.
 */
package com.baidu.pyramid;

public class SwanOpenSettingApi {

	// Descriptor of the swan API "openSetting"
	public static final String lkp =
	"{" +
		"\"args\":[" +
			"{" +
		        "\"name\":\"cb\"," +
		        "\"value\":\"string\"" +
		    "}" +
		"]," +
		"\"path\":\"/openSetting\"," +
		"\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
		"\"authority\":\"swanAPI\"," +
		"\"name\":\"openSetting\"," +
		"\"invoke\":\"swan.method.url\"" +
	"}";
}
