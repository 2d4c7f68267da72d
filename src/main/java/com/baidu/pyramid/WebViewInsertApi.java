/*
 * Holds one constant JSON descriptor with ten args, every type ending in '=', mixing string,
 * boolean and Array types, plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class WebViewInsertApi {
    /**
     * Its args list matches the update descriptor exactly; only path and name differ.
     */
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"parentId\",\"value\":\"string=\"},{\"name\":\"hide\",\"value\":\"boolean=\"},{\"name\":\"src\",\"value\":\"string=\"},{\"name\":\"userAgent\",\"value\":\"string=\"},{\"name\":\"type\",\"value\":\"string=\"},{\"name\":\"targetUrls\",\"value\":\"Array=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/insertWebView\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"webView.insert\",\"invoke\":\"swan.method.url\"}";
}
