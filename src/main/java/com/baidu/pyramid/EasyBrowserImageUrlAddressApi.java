/*
 * Holds one constant JSON descriptor with a name and nothing else.
 */
package com.baidu.pyramid;

public class EasyBrowserImageUrlAddressApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.imageUrlAddress\"}";
}
