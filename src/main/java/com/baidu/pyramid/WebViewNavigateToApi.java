/*
 * Holds one constant JSON descriptor with url, initData, startTime and cb args, where url and cb
 * lack '=', using a router method and the jsonString invoke mode.
 */
package com.baidu.pyramid;

public class WebViewNavigateToApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"initData\",\"value\":\"Object=\"},{\"name\":\"startTime\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/navigateTo\",\"method\":\"_naRouter.navigateTo\",\"authority\":\"swanAPI\",\"name\":\"webView.navigateTo\",\"invoke\":\"swan.method.jsonString\"}";
}
