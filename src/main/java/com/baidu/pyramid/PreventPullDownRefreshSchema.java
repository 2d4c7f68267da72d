/*
 * JSON constant for /preventPullDownRefresh with slaveId (string) and prevent (boolean). Its name
 * field is preventPullDownRefresh.insert rather than the bare path name.
 */
package com.baidu.pyramid;

public class PreventPullDownRefreshSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"}," +
            "{\"name\":\"prevent\",\"value\":\"boolean\"}],\"path\":\"/preventPullDownRefresh\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":" +
            "\"preventPullDownRefresh.insert\",\"invoke\":\"swan.method.url\"}";




}
