/*
 * Holds one constant JSON descriptor whose sole field is the name.
 */
package com.baidu.pyramid;

public class EasyBrowserOpenCommonApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.openCommon\"}";
}
