/*
 * Holds one constant JSON descriptor with four string args, every type ending in '=', plus path,
 * method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class WebViewRemoveApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},{\"name\":\"parentId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"}],\"path\":\"/removeWebView\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"webView.remove\",\"invoke\":\"swan.method.url\"}";
}
