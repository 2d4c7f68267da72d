/*
 * Holds one constant JSON descriptor with delta and startTime args; unlike the dispatch-based
 * descriptors it names a router method and the jsonString invoke mode.
 */
package com.baidu.pyramid;

public class WebViewNavigateBackApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"delta\",\"value\":\"string\"},{\"name\":\"startTime\",\"value\":\"string=\"}],\"path\":\"/navigateBack\",\"method\":\"_naRouter.navigateBack\",\"authority\":\"swanAPI\",\"name\":\"webView.navigateBack\",\"invoke\":\"swan.method.jsonString\"}";
}
