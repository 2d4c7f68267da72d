/*
 * Holds one constant JSON descriptor that carries only an API name.
 */
package com.baidu.pyramid;

public class EasyBrowserGetToolBarIconsApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.getToolBarIcons\"}";
}
