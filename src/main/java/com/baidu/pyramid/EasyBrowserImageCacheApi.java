/*
 * Holds one constant JSON descriptor whose sole field is the name.
 */
package com.baidu.pyramid;

public class EasyBrowserImageCacheApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.imageCache\"}";
}
