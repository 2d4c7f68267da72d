/*
 * Maps recommendedAppIds to a from string, launches an app id with a file, and reports entrance
 * readiness.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.external.SwanApi")
public interface SwanApiGen {
    String getFromByEntrance(String recommendedAppIds);
    void launchWithFiles(String appId, String srcTitle, String filePath);
    boolean swanEntranceOK();
}
