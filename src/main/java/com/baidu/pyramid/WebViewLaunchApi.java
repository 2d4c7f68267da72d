/*
 * Holds one constant JSON descriptor with six args where appid alone lacks '=' and extraData
 * allows string or Object, plus path, method, authority and invoke mode.
 */
package com.baidu.pyramid;

public class WebViewLaunchApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"appid\",\"value\":\"string\"},{\"name\":\"url\",\"value\":\"string=\"},{\"name\":\"navi\",\"value\":\"string=\"},{\"name\":\"from\",\"value\":\"string=\"},{\"name\":\"extraData\",\"value\":\"string|Object=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/launch\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"webView.launch\",\"invoke\":\"swan.method.url\"}";
}
