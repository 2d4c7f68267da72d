/*
 * Holds one constant JSON descriptor giving just the API name.
 */
package com.baidu.pyramid;

public class EasyBrowserImageSaveApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.image.save\"}";
}
