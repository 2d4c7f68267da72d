/*
 * Holds one constant JSON descriptor with empty args, a method, name and invoke mode.
 */
package com.baidu.pyramid;

public class EasyBrowserInjectJsApi {
    public static final String apiDescriptor = "{\"args\":[],\"method\":\"Bdbox_android_feed.injectJS\",\"name\":\"easyBrowser.injectJS\",\"invoke\":\"method.args-json+callback\"}";
}
