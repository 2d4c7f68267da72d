/*
 * Holds one constant JSON descriptor listing five string-typed args, plus path, method, authority,
 * name and invoke mode; only frameSource and businessType have a type ending in '='.
 */
package com.baidu.pyramid;

public class EasyBrowserPerformanceFlowLogApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"actionId\",\"value\":\"string\"},{\"name\":\"operation\",\"value\":\"string\"},{\"name\":\"value\",\"value\":\"string\"},{\"name\":\"frameSource\",\"value\":\"string=\"},{\"name\":\"businessType\",\"value\":\"string=\"}],\"path\":\"/onPerformanceFlowEvent\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"easyBrowser.performanceFlowLog\",\"invoke\":\"method.bdboxURL\"}";
}
