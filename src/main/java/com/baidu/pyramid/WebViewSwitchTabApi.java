/*
 * Holds one constant JSON descriptor with url and startTime args, only startTime ending in '=';
 * unlike navigateBack it uses the dispatch method and url invoke mode.
 */
package com.baidu.pyramid;

public class WebViewSwitchTabApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"startTime\",\"value\":\"string=\"}],\"path\":\"/switchTab\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"webView.switchTab\",\"invoke\":\"swan.method.url\"}";
}
