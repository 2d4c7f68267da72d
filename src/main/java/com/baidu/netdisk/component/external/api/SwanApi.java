/*
 * Forwards Swan mini-program launches and entrance lookups to a SwanApiGen proxy from
 * CommunicationManager. When the proxy is null, launches are dropped, swanEntranceOK returns false
 * and getFromByEntrance returns null.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Swan对外提供的api
 */
public final class SwanApi {
    /**
     * 打开Swan小程序
     */
    public static void launchWithFiles(String appId, String schemeParam, String from) {
        SwanApiGen swanApiGen = getSwanApiGen();
        if (null != swanApiGen) {
            swanApiGen.launchWithFiles(appId, schemeParam, from);
        }
    }

    public static boolean swanEntranceOK() {
        SwanApiGen swanApiGen = getSwanApiGen();
        if (null != swanApiGen) {
            return swanApiGen.swanEntranceOK();
        }
        return false;
    }

    /**
     * Callers must handle a null result, which comes back at least whenever no proxy is reachable.
     */
    public static String getFromByEntrance(String entrance) {
        SwanApiGen swanApiGen = getSwanApiGen();
        if (null != swanApiGen) {
            return swanApiGen.getFromByEntrance(entrance);
        }
        return null;
    }

    private static SwanApiGen getSwanApiGen() {
        return CommunicationManager.getInstance().getProxy().create(SwanApiGen.class);
    }
}
