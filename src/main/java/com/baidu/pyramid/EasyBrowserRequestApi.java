/*
 * Holds one constant JSON descriptor with seven string-typed args, where only data and header end
 * their type in '=', plus a method and invoke mode but no path or authority.
 */
package com.baidu.pyramid;

public class EasyBrowserRequestApi {
    public static final String apiDescriptor = "{\"args\":[{\"name\":\"refresh\",\"value\":\"string\"},{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"method\",\"value\":\"string\"},{\"name\":\"data\",\"value\":\"string=\"},{\"name\":\"cache\",\"value\":\"string\"},{\"name\":\"pu\",\"value\":\"string\"},{\"name\":\"header\",\"value\":\"string=\"}],\"method\":\"Bdbox_android_net.request\",\"name\":\"easyBrowser.request\",\"invoke\":\"method.args-json+callback\"}";
}
