/*
 * Holds one constant JSON descriptor whose four args match navigateTo's, with url and cb lacking
 * '=', using a router method and jsonString invoke mode.
 */
package com.baidu.pyramid;

public class WebViewReLaunchApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"initData\",\"value\":\"Object=\"},{\"name\":\"startTime\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/reLaunch\",\"method\":\"_naRouter.reLaunch\",\"authority\":\"swanAPI\",\"name\":\"webView.reLaunch\",\"invoke\":\"swan.method.jsonString\"}";
}
