/*
 * Holds one constant JSON descriptor giving just the API name.
 */
package com.baidu.pyramid;

public class EasyBrowserOpenUrlApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.openURL\"}";
}
