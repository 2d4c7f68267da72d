/*
 * JSON constant for removeComponentFromFullScreenSync with componentId as Array= and slaveId as
 * string=. It names the Bdbox_aiapps_jsbridge dispatch instead of the Android jsbridge that most
 * schemas here use.
 */
package com.baidu.pyramid;

public class RemoveComponentFromFullScreenSyncSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"componentId\",\"value\":\"Array=\"}," +
            "{\"name\":\"slaveId\",\"value\":\"string=\"}],\"path\":\"/removeComponentFromFullScreenSync\"," +
            "\"method\":\"_naSwan.Bdbox_aiapps_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":" +
            "\"removeComponentFromFullScreenSync\",\"invoke\":\"swan.method.url\"}";




}
