/*
 * Holds one constant JSON descriptor with ten args, every type ending in '=', mixing string,
 * boolean and Array types, plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class WebViewUpdateApi {
    /**
     * Its args list matches the insert descriptor exactly; only path and name differ.
     */
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"parentId\",\"value\":\"string=\"},{\"name\":\"hide\",\"value\":\"boolean=\"},{\"name\":\"src\",\"value\":\"string=\"},{\"name\":\"userAgent\",\"value\":\"string=\"},{\"name\":\"type\",\"value\":\"string=\"},{\"name\":\"targetUrls\",\"value\":\"Array=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/updateWebView\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"webView.update\",\"invoke\":\"swan.method.url\"}";
}
