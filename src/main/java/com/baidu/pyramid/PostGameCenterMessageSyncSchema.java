/*
 * Same layout as the async game-center schema but without the cb argument: only api (string) and
 * params (Object=), with path /postGameCenterMessageSync and jsonString invoke.
 */
package com.baidu.pyramid;

public class PostGameCenterMessageSyncSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"api\",\"value\":\"string\"}," +
            "{\"name\":\"params\",\"value\":\"Object=\"}],\"path\":\"/postGameCenterMessageSync\",\"method\":\"_naSwan" +
            "._naGameCenter.postGameCenterMessageSync\",\"authority\":\"swanAPI\",\"name\":" +
            "\"postGameCenterMessageSync\",\"invoke\":\"swan.method.jsonString\"}";




}
