/*
 * Holds one constant JSON descriptor with a name and nothing else.
 */
package com.baidu.pyramid;

public class EasyBrowserProfilePerformanceFlowLogApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.profilePerformanceFlowLog\"}";
}
