/*
 * Holds one constant JSON descriptor with no args, plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class WebViewExitApi {
    public static final String apiDescriptor = "{\"args\":[],\"path\":\"/exit\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"webView.exit\",\"invoke\":\"swan.method.url\"}";
}
