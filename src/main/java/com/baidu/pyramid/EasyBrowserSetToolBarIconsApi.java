/*
 * Holds one constant JSON descriptor with a name and nothing else.
 */
package com.baidu.pyramid;

public class EasyBrowserSetToolBarIconsApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.setToolBarIcons\"}";
}
