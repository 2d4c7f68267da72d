/*
 * Holds one constant JSON descriptor giving just the API name.
 */
package com.baidu.pyramid;

public class EasyBrowserSetPageTitleApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.setPageTitle\"}";
}
