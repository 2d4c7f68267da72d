/*
 * Holds one constant JSON descriptor with the same four args as navigateTo, url and cb lacking
 * '=', using a router method and jsonString invoke mode.
 */
package com.baidu.pyramid;

public class WebViewRedirectToApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"initData\",\"value\":\"Object=\"},{\"name\":\"startTime\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/redirectTo\",\"method\":\"_naRouter.redirectTo\",\"authority\":\"swanAPI\",\"name\":\"webView.redirectTo\",\"invoke\":\"swan.method.jsonString\"}";
}
