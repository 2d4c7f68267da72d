/*
 * JSON constant named removeTabBarBadge whose path is /closeTabBarBadge; its one index argument is
 * typed string.
 */
package com.baidu.pyramid;

public class RemoveTabBarBadgeSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"index\",\"value\":\"string\"}]," +
            "\"path\":\"/closeTabBarBadge\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":" +
            "\"swanAPI\",\"name\":\"removeTabBarBadge\",\"invoke\":\"swan.method.url\"}";




}
